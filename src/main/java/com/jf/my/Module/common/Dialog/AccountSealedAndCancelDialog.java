/*
 * Shows a dialog that cannot close on its own and displays an account string with a hint text. It
 * lets the user copy the account to the clipboard or close the dialog. The caller passes the hint
 * to the constructor and must call setAccount before initView runs, because initView copies both
 * fields into the text views. BaseDialog supplies the layout through getViewLayout. Both buttons
 * dismiss the dialog first and then fire the single OnCallBack, so the caller hears about a copy
 * and a close in the same way.
 */
package com.jf.my.Module.common.Dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jf.my.R;
import com.jf.my.utils.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 自定义dialog布局 微信账号封停 和 安全性注销提示框， 可以根据判断提示类型更新文案
 */
public class AccountSealedAndCancelDialog extends BaseDialog {

    /**
     * The copy handler casts this to Activity, so the dialog must be built with an Activity
     * context or a copy click throws ClassCastException.
     */
    private Context context;
    private TextView accountText;
    private TextView hintText;
    private TextView copyButton;
    private ImageButton cancelButton;
    private OnCallBack callback;

    private String hint;//提示文案
    private String account;//微信账号

    public AccountSealedAndCancelDialog(Context context, String hint) {
        super(context, R.style.dialog);
        this.context = context;
        this.hint = hint;
    }

    /**
     * 不会自动取消
     */
    @Override
    public boolean isAutoClose() {
        return false;
    }

    /**
     * 返回 XML 指定的布局
     */
    @Override
    protected int getViewLayout() {
        return R.layout.dialog_account_sealed_and_cancel;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        accountText = findViewById(R.id.tv_wechat_account);
        copyButton = findViewById(R.id.tv_copy);
        cancelButton = findViewById(R.id.ib_cancel);
        hintText = findViewById(R.id.tv_hint);

        // Only this line copies the account field into the view, so a later call to setAccount
        // does not change the text already shown.
        accountText.setText(account);
        copyButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Copies what the view shows rather than the field; the two match only because the
                // line above set the view from the field.
                ToastUtils.copyText((Activity) context, accountText.getText().toString(), "复制成功");
                dismiss();
                if (callback != null) {
                    callback.onAction();
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onAction();
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        hintText.setText(hint);
    }

    /**
     * 设置绑定账号
     */
    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * The handlers read this field when a button is clicked, so it can be set at any time before
     * the user taps.
     */
    public void setCallBack(OnCallBack li) {
        this.callback = li;
    }

    //自定义接口，完成回调
    public interface OnCallBack {
        public void onAction();
    }
}
