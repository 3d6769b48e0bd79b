/*
 * Shows a withdrawal error with a title, a message and a single confirm button. The four-argument
 * constructor supplies the theme, title and message. The RxAppCompatActivity constructor uses the
 * default dialog style and leaves both texts null, so the layout's own texts remain. Confirm calls
 * the optional OK listener and then closes the dialog.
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
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

public class WithdrawErrorDialog extends Dialog {
    private TextView confirmButton;
    private OnCancelListner cancelListener;
    private OnOkListener okListener;
    private ClearSDdataDialog.OnOkListener clearDataListener;
    private TextView titleView;
    private TextView messageView;
    private String title;
    private String message;
    private Context context;

    public WithdrawErrorDialog(RxAppCompatActivity context) {
        super(context, R.style.dialog);
    }

    /**
     * Title goes to tv_message and message to tv_content in initViews. Null or empty values keep
     * whatever text the layout defines.
     */
    public WithdrawErrorDialog(Context context, int themeResId, String title, String message) {
        super(context, themeResId);
        this.context = context;
        this.title = title;
        this.message = message;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_withdraw);
        setCanceledOnTouchOutside(false);
        initViews();
    }

    private void initViews() {
        confirmButton = findViewById(R.id.btn_confirm);
        titleView = findViewById(R.id.tv_message);
        messageView = findViewById(R.id.tv_content);
        if (!TextUtils.isEmpty(title))
            titleView.setText(title);
        if (!TextUtils.isEmpty(message))
            messageView.setText(message);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // dismiss() sits inside the null check, so confirm closes the dialog only once an
                // OK listener has been set. With none set, taps are tracked but the dialog stays.
                if (okListener != null) {
                    okListener.onOk(v);
                    dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    /**
     * Must be set before the user taps confirm for the button to close the dialog.
     */
    public void setOnOkListener(OnOkListener listener) {
        okListener = listener;
    }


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
