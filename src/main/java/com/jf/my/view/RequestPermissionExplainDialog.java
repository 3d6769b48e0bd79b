/*
 * Dialog that explains a permission request, with a title, a message and up to two buttons whose
 * clicks are passed to an OnCallBack. The constructors store the texts. initView finds the views
 * and sets the button labels and click listeners, then initData fills in the title and message.
 * Because of this, initView must run before initData.
 */
package com.jf.my.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jf.my.Module.common.Dialog.BaseDialog;
import com.jf.my.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.jetbrains.annotations.NotNull;

/**
 * des : 申请权限说明弹窗
 **/
public class RequestPermissionExplainDialog extends BaseDialog {

    public RequestPermissionExplainDialog(@NotNull Context context, String message) {
        // Passes the defaults 提示, 取消 and 确定 into the full constructor's title, positiveButtonText
        // and negativeButtonText parameters, in that order.
        this(context, "提示", message, "取消", "确定");
    }

    public RequestPermissionExplainDialog(@NotNull Context context, String title, String message) {
        this(context, title, message, "取消", "确定");
    }

    public RequestPermissionExplainDialog(@NotNull Context context, String message, String positiveButtonText, @NotNull String negativeButtonText) {
        this(context, "提示", message, positiveButtonText, negativeButtonText);
    }

    public RequestPermissionExplainDialog(@NotNull Context context, String title, String message, String positiveButtonText, @NotNull String negativeButtonText) {
        super(context);
        this.title = title;
        this.message = message;
        this.positiveText = positiveButtonText;
        this.negativeText = negativeButtonText;
    }

    private OnCallBack callBack;
    private String title;
    private String message;
    private String positiveText;
    private String negativeText;
    private TextView titleView;
    private TextView messageView;
    private TextView positiveButton;
    private TextView negativeButton;

    @Override
    protected int getViewLayout() {
        return R.layout.dialog_request_permission_explain;
    }

    @Override
    protected void initView() {
        titleView = findViewById(R.id.tv_title);
        messageView = findViewById(R.id.tv_message);
        positiveButton = findViewById(R.id.btn_positive);
        negativeButton = findViewById(R.id.btn_negative);
        positiveButton.setText(positiveText);
        negativeButton.setText(negativeText);
        // An empty or null positive text hides that button, while the negative button always stays
        // visible, even with an empty label.
        if (TextUtils.isEmpty(positiveText)) {
            positiveButton.setVisibility(View.GONE);
        }
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // With no callback set, a click only records the tracking event and the dialog
                // stays open.
                if (callBack != null) callBack.onNegative(RequestPermissionExplainDialog.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (callBack != null) callBack.onPositive(RequestPermissionExplainDialog.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    protected void initData() {
        titleView.setText(title);
        messageView.setText(message);
    }

    /**
     * Returns this dialog so calls can be chained. A callback set after showing still applies,
     * because the listeners read the field on each click.
     */
    public Dialog setCallBack(OnCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /**
     * Subclasses must handle the negative button; the positive button dismisses the dialog unless
     * onPositive is overridden.
     */
    public static abstract class OnCallBack {

        public abstract void onNegative(Dialog dialog);

        public void onPositive(Dialog dialog) {
            dialog.dismiss();
        }
    }
}
