/*
 * Shows a confirm/cancel dialog with a message supplied by the caller, which neither the back key
 * nor an outside tap can close. The message is held until onCreate, where bindContent turns
 * literal backslash-n pairs into real line breaks. bindContent then fills the text view and wires
 * the two buttons. Each button dismisses the dialog and then reports to the optional
 * OnSureListener.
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

public class AgreementHintDialog extends Dialog {

    private Context context;

    private String content;

    private OnSureListener listener;

    public AgreementHintDialog(Context context, String content) {
        super(context, R.style.dialog);
        this.context = context;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement_hint);
        setCanceledOnTouchOutside(false);
        // With the back key and outside taps both disabled, the two buttons below are the only way
        // out, and each one reaches the listener.
        setCancelable(false);
        bindContent();
    }

    private void bindContent() {
        if (content != null) {
            // Turns the two-character sequence backslash followed by n into a newline, so "a\\nb"
            // becomes two lines. A null content skips the replacement and the view shows empty
            // text.
            content = content.replace("\\n", "\n");
        }
        TextView contentTv = (TextView) findViewById(2131298285);
        contentTv.setText(content);
        View confirmBtn = findViewById(2131298264);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        View cancelBtn = findViewById(2131298282);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * The click handlers read the field when a button is clicked, so it may be set before or after
     * the dialog is shown.
     */
    public void setOnSureListener(OnSureListener sureListener) {
        this.listener = sureListener;
    }

    public interface OnSureListener {
        void onConfirm();

        void onCancel();
    }
}
