/*
 * Shows a message dialog with a single confirm button; back presses and outside taps cannot close
 * it. Pressing the button closes the dialog and then calls the optional confirm callback.
 */
package com.jf.my.Module.common.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jf.my.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class JumpKsAppDialog extends Dialog {

    /**
     * Passed in the constructor and shown in the title view when the views are set up.
     */
    private String message;
    private TextView titleView;
    private TextView confirmButton;
    private OnCallBack callBack;

    public JumpKsAppDialog(@NonNull Context context, String message) {
        super(context, R.style.dialog);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_app_jump_ks);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initViews();
    }

    private void initViews() {
        titleView = findViewById(R.id.tv_title);
        confirmButton = findViewById(R.id.btn_i_know_close);
        titleView.setText(message);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Dismisses first, then calls back, so onConfirm runs after the dialog has been
                // told to close.
                dismiss();
                if (callBack != null) {
                    callBack.onConfirm();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Optional; it is read at click time, so it may also be set after show().
     */
    public void setCallBack(OnCallBack callBack) {
        this.callBack = callBack;
    }

    public interface OnCallBack {
        void onConfirm();
    }
}
