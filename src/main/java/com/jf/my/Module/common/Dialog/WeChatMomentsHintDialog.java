/*
 * Shows the dialog_wechat_moments hint with confirm and cancel buttons, each of which reports the
 * tapped view to an optional listener. Here the listener is called before dismiss(), so it runs
 * while the dialog is still showing. Outside taps do not close it.
 */
package com.jf.my.Module.common.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jf.my.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class WeChatMomentsHintDialog extends Dialog {
    private TextView cancelButton;
    private TextView confirmButton;
    private OnCancelListner cancelListener;
    private OnOkListener okListener;
    private ClearSDdataDialog.OnOkListener clearDataListener;

    public WeChatMomentsHintDialog(Context context) {
        super(context, R.style.dialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wechat_moments);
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
                // Listener first, then dismiss: if the listener throws, the dialog stays open.
                if (okListener != null) {
                    okListener.onOk(v);
                }

                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Same order as confirm; with no listener set, cancel only closes the dialog.
                if (cancelListener != null) {
                    cancelListener.onCancel(v);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    public void setOnOkListener(OnOkListener listener) {
        okListener = listener;
    }

    /**
     * This is an overload of Dialog.setOnCancelListener taking this class's own interface. It
     * fires only from the cancel button, not from back-key cancellation.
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
