/*
 * A privacy-setting dialog whose content depends on `type`. With 0 it asks for confirmation and
 * shows cancel and sure buttons. With 1 it reports success with a single acknowledge button. Views
 * are looked up in `initViews` and then filled by `updateContent`, both during `onCreate`. Every
 * button dismisses the dialog, and only the sure button then calls the optional listener.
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

public class OrderPrivacySettingDialog extends Dialog {

    /**
     * Only 0 and 1 are handled. Any other value leaves titles, texts and button visibility as the
     * layout defines them.
     */
    private int type;
    private TextView titleView;
    private TextView messageView;
    private TextView cancelButton;
    private TextView sureButton;
    private TextView successView;

    private OnSureListener sureListener;

    public interface OnSureListener {
        void onSure();
    }

    public OrderPrivacySettingDialog(Context context, int type) {
        super(context, R.style.dialog);
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_privacy_setting_tip);
        setCanceledOnTouchOutside(false);
        initViews();
        // This must follow `initViews`, because `updateContent` writes to the views it looks up.
        updateContent();
    }

    private void initViews() {
        titleView = findViewById(R.id.tv_title);
        messageView = findViewById(R.id.tv_content);
        cancelButton = findViewById(R.id.tv_cancel);
        sureButton = findViewById(R.id.tv_confirm);
        successView = findViewById(R.id.tv_confirm_success);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The dialog is dismissed first, so `onSure` runs while it is already closing.
                dismiss();
                if (sureListener != null) {
                    sureListener.onSure();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        successView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void updateContent() {
        // Type 0 shows the cancel and sure pair and hides the success button.
        if (type == 0) {
            titleView.setText("提示");
            messageView.setText("确定关闭隐私保护功能吗？\n关闭后支付的订单将不会被加密哟！");
            cancelButton.setVisibility(View.VISIBLE);
            sureButton.setVisibility(View.VISIBLE);
            successView.setVisibility(View.GONE);
        } else if (type == 1) {
            titleView.setText("设置成功");
            messageView.setText("开启后所支付的订单将得到隐私保护");
            cancelButton.setVisibility(View.GONE);
            sureButton.setVisibility(View.GONE);
            successView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the sure button, which is visible with type 0, reaches this listener.
     */
    public void setOnSureListener(OnSureListener l) {
        this.sureListener = l;
    }
}
