/*
 * Shows a confirm/cancel dialog, which neither the back key nor an outside tap can close, and
 * displays an account string passed to the constructor. onCreate first binds the views and button
 * handlers, then showAccount writes the account into the content view. Both buttons dismiss the
 * dialog and report to the optional OnSureListener, in a different order on each path.
 */
package com.jf.my.Module.common.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jf.my.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BindAlipayDialog extends Dialog{

    private Context context;

    private TextView titleText;
    private TextView contentText;
    private TextView extraText;
    private TextView confirmButton;
    private TextView cancelButton;

    private String alipayAccount;

    private OnSureListener listener;

    public BindAlipayDialog(Context context,String account) {
        super(context,R.style.dialog);
        this.context = context;
        this.alipayAccount = account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bindalipay);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        bindViews();
        showAccount();
    }

    private void bindViews() {
        titleText = findViewById(2131298504);
        contentText = findViewById(2131298285);
        extraText = findViewById(2131298436);
        confirmButton = findViewById(2131298264);
        cancelButton = findViewById(2131298282);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Confirm calls the listener before dismissing, while cancel dismisses first. A
                // listener that checks isShowing therefore sees the dialog still showing on
                // confirm and already dismissed on cancel.
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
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

    private void showAccount() {
        // An empty or null account leaves the layout's own text in place instead of clearing it.
        if (!TextUtils.isEmpty(alipayAccount)) {
            contentText.setText(alipayAccount);
        }
    }

    /**
     * The handlers read this field when a button is clicked, so it may be set at any time before
     * the user taps.
     */
    public void setOnSureListener(OnSureListener sureListener) {
        this.listener = sureListener;
    }

    public interface OnSureListener {
        void onConfirm();

        void onCancel();

    }
}
