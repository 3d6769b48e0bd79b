/*
 * A BaseDialog whose window sits at the bottom of the screen at full width; initView fills in the
 * agreement text and wires the two buttons. The agree button dismisses first and then calls the
 * OnSureListener, while cancel only dismisses. The caller's login therefore continues only through
 * onSure.
 */
package com.jf.my.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.jf.my.Module.common.Dialog.BaseDialog;
import com.jf.my.R;
import com.jf.my.utils.ViewUtils;

/**
 * Bottom sheet shown when the user logs in without ticking the agreements: the two agreements as
 * links; "agree" closes it and goes on with the login through the listener.
 */
public class LoginPrivacyPolicyDialog extends BaseDialog {

    /**
     * May be null; the agree button then only closes the dialog.
     */
    private OnSureListener listener;

    public LoginPrivacyPolicyDialog(Context context) {
        super(context, R.style.dialog);
    }

    /**
     * Returns the dialog so the setter can be chained before show().
     */
    public LoginPrivacyPolicyDialog setOnSureListener(OnSureListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.dialog_login_privacy_policy;
    }

    @Override
    protected void initView() {
        // Bottom gravity with MATCH_PARENT width makes the dialog span the bottom edge of the
        // screen; getWindow is checked because it may return null.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The lead-in line is followed by the two bracketed agreement titles joined by the
        // connector text, all passed to ViewUtils.setLinkText together with the two flags.
        ViewUtils.setLinkText(getContext(), (TextView) findViewById(R.id.tv_privacy_links), "登录即表示您已阅读并同意\n",
                "《星禾用户协议》", "《个人信息保护政策》", "和", false, true);
        findViewById(R.id.tv_privacy_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onSure();
                }
            }
        });
        findViewById(R.id.tv_privacy_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Nothing to load; all content is set in initView.
     */
    @Override
    protected void initData() {
    }

    public interface OnSureListener {
        void onSure();
    }
}
