/*
 * A two-button prompt with an optional message and confirm label. These are set through the
 * constructor and applied once in `initViews` during `onCreate`. Cancel calls `onCancel` and
 * confirm calls `onSure` on the optional listener, and then either button dismisses. The dialog
 * still closes without a listener, and outside taps are ignored.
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

public class OneClickShareDialog extends Dialog {
    private String title;
    private String confirmText;
    private TextView titleView;
    private TextView cancelButton;
    private TextView confirmButton;
    private OnSureListener sureListener;

    public interface OnSureListener {
        void onSure();

        void onCancel();
    }

    /**
     * A null or empty title or `confirmText` leaves the layout's own text for that view.
     */
    public OneClickShareDialog(Context context, String title, String confirmText) {
        super(context, R.style.dialog);
        this.title = title;
        this.confirmText = confirmText;
    }

    /**
     * With this constructor, both texts come from the layout's defaults.
     */
    public OneClickShareDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_one_click_share_login);
        setCanceledOnTouchOutside(false);
        initViews();
    }

    private void initViews() {
        cancelButton = findViewById(R.id.tv_cancel);
        confirmButton = findViewById(R.id.tv_confirm);
        // The title string is shown in the `tv_content` view.
        titleView = findViewById(R.id.tv_content);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Cancel calls sureListener.onCancel() when a listener is set; then dismiss
                // follows.
                if (sureListener != null) {
                    sureListener.onCancel();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // As with cancel, the listener is called before `dismiss`.
                if (sureListener != null) {
                    sureListener.onSure();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    /**
     * Can be set at any time before a tap, because both click handlers read the field when the tap
     * happens.
     */
    public void setOnSureListener(OnSureListener l) {
        this.sureListener = l;
    }
}
