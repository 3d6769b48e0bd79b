/*
 * Asks the user to confirm unbinding, using the dialog_unbinding_wx layout with confirm and cancel
 * buttons. Each button closes the dialog first and then notifies its optional listener with the
 * tapped view, so listeners run after dismissal. Outside taps do not close it. The constructor
 * accepts only an RxAppCompatActivity.
 */
package com.jf.my.Module.common.Dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jf.my.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

public class UnBingdingWechatDialog extends Dialog {
    private TextView cancelButton;
    private TextView confirmButton;
    private OnCancelListner cancelListener;
    private OnOkListener okListener;
    private ClearSDdataDialog.OnOkListener clearDataListener;

    public UnBingdingWechatDialog(RxAppCompatActivity context) {
        super(context, R.style.dialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_unbinding_wx);
        setCanceledOnTouchOutside(false);
        initViews();
    }

    private void initViews() {
        confirmButton = findViewById(R.id.btn_confirm);
        cancelButton = findViewById(R.id.btn_cancel);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Dismissing before the callback ensures the dialog is already gone even if the
                // listener opens another screen or throws.
                dismiss();
                if (okListener != null) {
                    okListener.onOk(v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                // Without a listener, cancel just closes the dialog.
                if (cancelListener != null) {
                    cancelListener.onCancel(v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    public void setOnOkListener(OnOkListener listener) {
        okListener = listener;
    }


    /**
     * This is an overload of Dialog.setOnCancelListener, not an override. It takes this class's
     * own interface and fires only from the cancel button, not from the back key.
     */
    public void setOnCancelListener(OnCancelListner listener) {
        cancelListener = listener;
    }


    public interface OnCancelListner {
        void onCancel(View v);
    }

    public interface OnOkListener {
        void onOk(View v);
    }
}
