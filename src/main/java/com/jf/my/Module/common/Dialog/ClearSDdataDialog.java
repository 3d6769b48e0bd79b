/*
 * A confirm/cancel dialog whose message, button labels, colors and button visibility are set
 * before display and applied once in onCreate. Each button calls its own listener interface, if
 * set, and then dismisses. The button setters only change fields, so they must run before the
 * dialog is first shown. setTitleText is the one setter that writes to a view, and it works only
 * after onCreate.
 */
package com.jf.my.Module.common.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jf.my.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ClearSDdataDialog extends Dialog implements View.OnClickListener {
    private String title;
    private String message;
    private Context context;
    private TextView titleView;
    private TextView messageView;
    private TextView cancelButton;
    private TextView okButton;
    /**
     * The custom cancel callback for the cancel button, separate from the platform
     * DialogInterface.OnCancelListener that the protected constructor takes.
     */
    private OnCancelListner cancelListener;
    private OnOkListener ohokListon;
    private String subtitle = "";
    /**
     * Holds a color resource id, not a color value; initViews resolves it through
     * ContextCompat.getColor.
     */
    private int okTextColor = R.color.color_808080;
    private String okText = "确定";
    private int cancelTextColor = R.color.color_808080;
    private String cancelText = "取消";
    /**
     * Both visibility flags are read only in initViews, so hideOkButton and hideCancelButton take
     * effect only if called before onCreate.
     */
    private boolean showOkButton = true;
    private boolean showCancelButton = true;

    public ClearSDdataDialog(Context context) {
        super(context);
        this.context = context;
    }

    public ClearSDdataDialog(Context context, int themeResId,String title) {
        super(context, themeResId);
        this.context = context;
        this.title = title;
    }

    public ClearSDdataDialog(Context context, int themeResId,String title,String message) {
        super(context, themeResId);
        this.context = context;
        this.title = title;
        this.message = message;
    }
    public ClearSDdataDialog(Context context, int themeResId,String title,String message,OnOkListener okListener) {
        super(context, themeResId);
        this.context = context;
        this.title = title;
        this.message = message;
        this.ohokListon = okListener;
    }

    public ClearSDdataDialog(Context context, int themeResId,String title,String message,String subtitle,OnOkListener okListener) {
        super(context, themeResId);
        this.context = context;
        this.title = title;
        this.message = message;
        this.subtitle = subtitle;
        this.ohokListon = okListener;
    }

    protected ClearSDdataDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }
    public void setCancelListener(OnCancelListner cancelListener){
        this.cancelListener = cancelListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_clearsddata);
        setCanceledOnTouchOutside(false);
        initViews();
    }

    /**
     * Writes straight to the view, so a call made before the dialog is created does nothing and is
     * not remembered.
     */
    public void setTitleText(String title){
        if(titleView != null){
            titleView.setText(title);
        }
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.title_tv);
        messageView = (TextView) findViewById(R.id.edtext);
        // An empty or null message leaves whatever text the layout defines.
        if(!TextUtils.isEmpty(message)){
            messageView.setText(message);
        }
        cancelButton = (TextView) findViewById(R.id.cancel);
        okButton = (TextView) findViewById(R.id.ok);
        // A hidden button is set to GONE and gets no click listener, so its branch in onClick
        // cannot fire.
        if(showOkButton){
            okButton.setOnClickListener(this);
            okButton.setTextColor(ContextCompat.getColor(context,okTextColor));
            okButton.setText(okText);
            okButton.setVisibility(View.VISIBLE);
        }else{
            okButton.setVisibility(View.GONE);
        }
        if(showCancelButton){
            cancelButton.setOnClickListener(this);
            cancelButton.setText(cancelText);
            cancelButton.setTextColor(ContextCompat.getColor(context,cancelTextColor));
            cancelButton.setVisibility(View.VISIBLE);
        }else{
            cancelButton.setVisibility(View.GONE);
        }
    }

    public void setMessage(String message) {
    }

    //设定是否展现下面的按钮
    public void hideOkButton(){
        showOkButton = false;
    }

    public void hideCancelButton(){
        showCancelButton = false;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Each branch calls its listener first, with an empty string as the second argument, and
        // then dismisses; without a listener the dialog still dismisses.
        switch (view.getId()) {
            case R.id.cancel:
                if(cancelListener != null){
                    cancelListener.onCancel(view,"");
                }
                dismiss();
                break;
            case R.id.ok:
                if(ohokListon != null){
                    ohokListon.onOk(view,"");
                }
                dismiss();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    //设置下面按钮的文字和颜色
    public void setOkButton(int okTextColor,String okText) {
        // Resource ids are positive, so 0 or a negative value keeps the current color, and an
        // empty or null text keeps the current label. Changes reach the button only if made before
        // onCreate.
        if(okTextColor>0)
            this.okTextColor = okTextColor;
        if(!TextUtils.isEmpty(okText))
            this.okText = okText;
    }
    //设置下面按钮的文字和颜色
    public void setCancelButton(int cancelTextColor,String cancelText) {
        // Follows the same rules as setOkButton: non-positive color ids and empty text are
        // ignored.
        if(cancelTextColor>0)
            this.cancelTextColor = cancelTextColor;
        if(!TextUtils.isEmpty(cancelText))
            this.cancelText = cancelText;
    }

    public interface OnCancelListner{
        /**
         * When called from this class, the second argument is always an empty string.
         */
        void onCancel(View v,String patient);
    }


    public interface OnOkListener{
        void onOk(View v,String patient);
    }

}
