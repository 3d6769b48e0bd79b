/*
 * Shows a title, a message, two labeled buttons and a close icon, and reports which button was
 * pressed through an OnDialogOnClickListener. Title and message replace the layout's text only
 * when non-empty. The left and right buttons close the dialog only after notifying a listener, so
 * without one they leave it open, and only the close icon or the back key dismisses it.
 */
package com.jf.my.Module.common.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jf.my.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CustomDialog10 extends Dialog {

    private String title;
    private String leftText;
    private String rightText;
    private Context context;
    private TextView titleView;
    private TextView messageView;
    private TextView leftButton;
    private TextView rightButton;
    private ImageView closeButton;
    private String message;

    /**
     * The strings are kept in fields and applied to the views in onCreate.
     */
    public CustomDialog10(Context context, String title,String message,String leftText,String rightText){
        super(context, R.style.dialog);
        this.context = context;
        this.title = title;
        this.leftText = leftText;
        this.rightText = rightText;
        this.message = message;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom10);
        setCanceledOnTouchOutside(false);
        initViews();
    }

    private void initViews() {
        leftButton = findViewById(R.id.btn_left);
        rightButton = findViewById(R.id.btn_right);
        titleView = findViewById(R.id.tv_title);
        messageView = findViewById(R.id.tv_message);
        closeButton = findViewById(R.id.iv_close);
        if(!TextUtils.isEmpty(title)){
            titleView.setText(title);
        }
        if(!TextUtils.isEmpty(message)){
            messageView.setText(message);
        }
        leftButton.setText(leftText);
        rightButton.setText(rightText);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Dismissal sits inside the null check, so with no listener a tap leaves the
                // dialog open.
                if(clickListener !=null){
                    clickListener.onLeftClick(v);
                    dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if(clickListener !=null){
                    clickListener.onRightClick(v);
                    dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Works only after onCreate has found the views; before that, or with an empty message, the
     * call is ignored and not remembered.
     */
    public void setMessage(String message){
        if(!TextUtils.isEmpty(message)){
            if(messageView != null){
                messageView.setText(message);
            }
        }
    }

    public interface OnDialogOnClickListener{
        void onLeftClick(View v);
        void onRightClick(View v);
    }

    /**
     * Read at click time, so setDialogClickListener can be called before or after the dialog is
     * shown.
     */
    private OnDialogOnClickListener clickListener;

    public void setDialogClickListener(OnDialogOnClickListener listener){
        this.clickListener = listener;
    }

}
