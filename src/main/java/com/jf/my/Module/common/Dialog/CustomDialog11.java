/*
 * Shows a title, a message, one confirm button and a close icon, and reports the result through
 * its own OnOkListener and OnCancelListner interfaces. Title and message override the layout's
 * text only when non-empty. Both listeners are read at click time, so they can be set before or
 * after the dialog is shown.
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

public class CustomDialog11 extends Dialog {

    private String title;
    private String confirmText;
    private Context context;
    private TextView titleView;
    private TextView messageView;
    private TextView confirmButton;
    private ImageView closeButton;
    private String message;
    private CustomDialog11.OnOkListener okListener;
    private CustomDialog11.OnCancelListner cancelListener;


    public CustomDialog11(Context context, String title,String message,String confirmText){
        super(context, R.style.dialog);
        this.context = context;
        this.title = title;
        this.confirmText = confirmText;
        this.message = message;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom11);
        setCanceledOnTouchOutside(false);
        initViews();
    }

    private void initViews() {
        confirmButton = findViewById(R.id.btn_confirm);
        titleView = findViewById(R.id.tv_title);
        messageView = findViewById(R.id.tv_message);
        closeButton = findViewById(R.id.iv_close);
        if(!TextUtils.isEmpty(title)){
            titleView.setText(title);
        }
        if(!TextUtils.isEmpty(message)){
            messageView.setText(message);
        }
        confirmButton.setText(confirmText);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Dismissal is inside the null check, so without an ok listener the confirm button
                // leaves the dialog open.
                if(okListener != null){
                    okListener.onOk(v);
                    dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The close icon calls cancelListener, if set, and dismisses.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if(cancelListener != null){
                    cancelListener.onCancel(v);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setOnOkListener(CustomDialog11.OnOkListener onOkListener){
        this.okListener = onOkListener;
    }

    /**
     * This overloads Dialog.setOnCancelListener rather than overriding it, because the parameter
     * type differs. The platform cancel listener is separate and is not called by the close icon,
     * which uses dismiss. This listener is not called when the back key cancels.
     */
    public void setOnCancelListener(CustomDialog11.OnCancelListner cancelListener){
        this.cancelListener = cancelListener;
    }

    public interface OnOkListener{
        void onOk(View v);
    }

    public interface OnCancelListner{
        void onCancel(View v);
    }
}
