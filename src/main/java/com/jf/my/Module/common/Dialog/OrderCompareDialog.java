/*
 * A single-button information dialog. It shows a title, content and button label that are passed
 * to the constructor and applied in `initViews` during `onCreate`. The button only dismisses the
 * dialog and notifies no one, and outside taps do not close it.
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

public class OrderCompareDialog extends Dialog {
    private Context context;
    private TextView confirmButton;
    private TextView titleView;
    private TextView contentView;
    private String title;
    private String content;
    private String buttonText;

    /**
     * Title and content fall back to the layout's text when null or empty. `buttonText` does not.
     */
    public OrderCompareDialog(Context context, String title, String content, String buttonText) {
        super(context, R.style.dialog);
        this.context = context;
        this.title = title;
        this.buttonText = buttonText;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_compare);
        setCanceledOnTouchOutside(false);
        initViews();
    }

    private void initViews() {
        confirmButton = findViewById(R.id.btn_confirm);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
        // This is applied without an emptiness check, so a null `buttonText` leaves the button
        // with empty text.
        confirmButton.setText(buttonText);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public interface OnCancelListner {
        void onCancel(View view);
    }

    public interface OnOkListener {
        void onOk(View view);
    }
}
