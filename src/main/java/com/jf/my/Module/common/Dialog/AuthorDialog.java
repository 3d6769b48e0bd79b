/*
 * Shows a two-button confirm/cancel dialog whose layout comes from a resource and which an outside
 * tap cannot close. Each button calls its own listener with the clicked view and then dismisses
 * the dialog. The dismiss happens only inside the null check, so the dialog stays open after a tap
 * on a button that has no listener set.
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

/**
 * 确定取消
 */
public class AuthorDialog extends Dialog {

    private ClearSDdataDialog.OnOkListener clearDataOkListener;

    private OnOkListener okListener;
    private OnCancelListner cancelListener;
    private TextView confirmButton, cancelButton;


    public AuthorDialog(RxAppCompatActivity context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_author);
        // Only outside taps are blocked; setCancelable is never called, so the back key can still
        // cancel the dialog under Dialog's default.
        setCanceledOnTouchOutside(false);

        setupButtons();
    }

    private void setupButtons() {
        confirmButton = (TextView) findViewById(R.id.btn_confirm);
        cancelButton = (TextView) findViewById(R.id.btn_cancel);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (okListener != null) {
                    // The listener runs before dismiss, so it sees the dialog still showing and
                    // receives the tapped view.
                    okListener.onConfirm(v);
                    dismiss();
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onCancel(v);
                    dismiss();
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    public void setOnOkListener(OnOkListener okListener) {
        this.okListener = okListener;
    }

    /**
     * This overload takes the class's own OnCancelListner, not DialogInterface.OnCancelListener,
     * so it affects only the cancel button and not a back-key cancel.
     */
    public void setOnCancelListener(OnCancelListner cancelListener) {
        this.cancelListener = cancelListener;
    }


    public interface OnOkListener {
        void onConfirm(View v);

    }

    public interface OnCancelListner {
        void onCancel(View v);
    }
}
