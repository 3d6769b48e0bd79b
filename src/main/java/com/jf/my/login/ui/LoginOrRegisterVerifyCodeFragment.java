/*
 * Lets the user enter the SMS code sent to a phone and logs in with it through
 * LoginMobilePresenter, with resending allowed after a 60-second countdown. Everything the screen
 * needs arrives as fragment arguments written by srart and read in initData, which also starts the
 * first countdown. Next is enabled only while the code entry is complete, and logging in needs
 * either the privacy box ticked or agreement in a dialog. The presenter answers through the view
 * callbacks: success finishes the login activities, a phone needing an invite code moves on to the
 * invite screen with the entered code, and any other error clears the entry.
 */
package com.jf.my.login.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.jf.my.R;
import com.jf.my.login.contract.InputVerifyCodeContract;
import com.jf.my.login.presenter.LoginMobilePresenter;
import com.jf.my.main.ui.fragment.BaseLoginFragment;
import com.jf.my.mvp.base.base.BaseView;
import com.jf.my.pojo.AreaCodeBean;
import com.jf.my.pojo.UserInfo;
import com.jf.my.pojo.WeixinInfo;
import com.jf.my.utils.AreaCodeUtils;
import com.jf.my.utils.ClickUtils;
import com.jf.my.utils.FragmentLauncher;
import com.jf.my.utils.SelectorUtil;
import com.jf.my.utils.ToastUtils;
import com.jf.my.utils.ViewUtils;
import com.jf.my.utils.activity.ActivityStack;
import com.jf.my.utils.netWork.NetworkUtil;
import com.jf.my.view.LoginPrivacyPolicyDialog;
import com.jkb.vcedittext.VerificationAction;
import com.jkb.vcedittext.VerificationCodeEditText;

/**
 * 输入短信验证码：登录；没有账号的手机号转去填写邀请码注册。
 */
public class LoginOrRegisterVerifyCodeFragment extends BaseLoginFragment<LoginMobilePresenter> implements InputVerifyCodeContract.View {
    @BindView(R.id.et_verification_code)
    VerificationCodeEditText mVerificationCodeEditText;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tv_mobile)
    TextView mTextSend;
    @BindView(R.id.tv_send)
    TextView mBtnSend;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.tv_register_protocol)
    TextView mTvRegisterProtocol;
    @BindView(R.id.cb_privacy_policy)
    CheckBox cb_privacy_policy;

    /** Seconds before the code may be sent again. */
    private static final int RESEND_SECONDS = 60;

    private int mType;
    private String mPhone;
    /**
     * Only passed on to the invite screen; this screen never uses it for logging in.
     */
    private String mPassword;
    /**
     * May be null; it is sent with every code login and passed on to the invite screen.
     */
    private WeixinInfo mWeixinInfo;
    private AreaCodeBean mAreaCode;
    /**
     * Only changes the title.
     */
    private boolean isRegister;
    /**
     * At most one countdown runs at a time: startCountdown cancels the previous timer, and
     * onDestroyView cancels the last one.
     */
    private CountDownTimer mTimer;

    /**
     * Opens the code entry for the phone the code was sent to (type as sent, 1 = login).
     */
    public static void srart(Activity activity, int type, String phone, String password, WeixinInfo weixinInfo, AreaCodeBean areaCode, boolean isRegister) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        // Spaces are stripped here, so a phone typed as "123 4567" is stored, shown and sent as
        // "1234567".
        args.putString("phone", ClickUtils.removeSpaces(phone));
        args.putString("PASSWORD", password);
        args.putSerializable("OAUTH_WX", weixinInfo);
        args.putSerializable("areaCode", areaCode);
        args.putBoolean("IS_REGISTER", isRegister);
        FragmentLauncher.start(activity, LoginOrRegisterVerifyCodeFragment.class.getName(), args);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_login_verify_code;
    }

    @Override
    protected void initView(View view) {
        ViewUtils.setLinkText(getActivity(), mTvRegisterProtocol, "登录代表您已详细阅读，理解并同意", "《示例用户协议》", "《个人信息保护政策》", "和", true, false);
        SelectorUtil.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999),
                ContextCompat.getColor(getActivity(), R.color.color_333333), mTvNext);
        // Starts disabled. The listener below turns it on when the entry reports complete and off
        // on any change, so a partial code cannot be submitted.
        mTvNext.setEnabled(false);
        mVerificationCodeEditText.setOnVerificationCodeChangedListener(new VerificationAction.OnVerificationCodeChangedListener() {
            @Override
            public void onVerCodeChanged(CharSequence s, int start, int before, int count) {
                mTvNext.setEnabled(false);
            }

            @Override
            public void onInputCompleted(CharSequence s) {
                mTvNext.setEnabled(true);
            }
        });
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The defaults apply only to keys missing from the bundle: type 1 (login), and an
            // empty phone and password.
            mType = arguments.getInt("type", 1);
            mPhone = arguments.getString("phone", "");
            mPassword = arguments.getString("PASSWORD", "");
            mWeixinInfo = (WeixinInfo) arguments.getSerializable("OAUTH_WX");
            mAreaCode = (AreaCodeBean) arguments.getSerializable("areaCode");
            isRegister = arguments.getBoolean("IS_REGISTER");
        }
        // A missing area code, from a null bundle or a null argument, falls back to the default,
        // so later calls can use mAreaCode without a null check.
        if (mAreaCode == null) {
            mAreaCode = AreaCodeUtils.getDefaultAreaCode();
        }
        mTitle.setText(isRegister ? "注册" : "输入验证码");
        mTextSend.setText(String.format("验证码已发送至 +%s %s", mAreaCode.getAreaCode(), mPhone));
        // The code was sent before this screen opened, so the countdown starts right away.
        startCountdown();
    }

    private void startCountdown() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        // Resend stays disabled while counting down and is enabled again only in onFinish.
        mBtnSend.setEnabled(false);
        mTimer = new CountDownTimer(RESEND_SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the remaining time; for example, 42 700 ms shows
                // "42s后重新发送".
                mBtnSend.setText(String.format("%ds后重新发送", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                mBtnSend.setEnabled(true);
                mBtnSend.setText("重新发送");
            }
        }.start();
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                // Resends with the type and area code this screen was opened with. The countdown
                // restarts only when the presenter reports back.
                mPresenter.resendVerifyCode(this, mPhone, mType, mAreaCode.getAreaCode());
                break;
            case R.id.tv_next:
                final String code = mVerificationCodeEditText.getText().toString().trim();
                // Next is enabled only on a complete entry, but this check still guards against an
                // empty field.
                if (TextUtils.isEmpty(code)) {
                    return;
                }
                // Without the box ticked the login goes on once the user agrees in the dialog.
                if (!cb_privacy_policy.isChecked()) {
                    ToastUtils.hideKeyboard(getActivity(), mVerificationCodeEditText);
                    new LoginPrivacyPolicyDialog(getActivity()).setOnSureListener(new LoginPrivacyPolicyDialog.OnSureListener() {
                        @Override
                        public void onSure() {
                            // Uses the code captured when Next was tapped, even if the entry
                            // changes while the dialog is open.
                            login(code);
                        }
                    }).show();
                    return;
                }
                login(code);
                break;
        }
    }

    private void login(String code) {
        // mWeixinInfo, possibly null, is sent with every code login.
        mPresenter.loginWithCode(this, mPhone, code, mAreaCode.getAreaCode(), mWeixinInfo);
    }

    void back() {
        getActivity().finish();
    }

    @Override
    public void sendCodeSuccess(String data) {
        startCountdown();
    }

    @Override
    public void sendCodeFail(String code) {
        // NetworkUtil.isSendSuccess marks failure codes that still count as sent, and only those
        // restart the countdown; otherwise the resend button keeps its current state.
        if (NetworkUtil.isSendSuccess(code)) {
            startCountdown();
        }
    }

    @Override
    public void loginSucceed(String token) {
        ToastUtils.showSuccessToast(getActivity(), getString(R.string.login_success));
        // Closes the JVerification login authorisation page, then finishes every
        // LoginSinglePaneActivity in the activity stack.
        JVerificationInterface.dismissLoginAuthActivity();
        ActivityStack.getInstance().finishAllOfClass(LoginSinglePaneActivity.class);
    }

    /**
     * A phone without an account goes on to the invite code, keeping the code for the
     * registration.
     */
    @Override
    public void loginError(String code) {
        if (NetworkUtil.needsInviteCode(code)) {
            // The code is read from the entry again here, so the entry must not be cleared before
            // this point.
            LoginEditInviteFragment.start(getActivity(), mPhone, mWeixinInfo, mAreaCode, mPassword,
                    mVerificationCodeEditText.getText().toString().trim());
        } else {
            // Any other error empties the entry for a fresh attempt.
            mVerificationCodeEditText.setText("");
        }
    }

    @Override
    public void goToRegister() {
    }

    @Override
    public void showData(String msg) {
    }

    @Override
    public void showFailureMessage(String errorMsg) {
    }

    @Override
    public void showFinally() {
    }

    @Override
    public void showRegisterData(UserInfo userInfo) {
    }

    @Override
    public void showRegisterFailure(String errCode) {
    }

    @Override
    public void showRegisterFinally() {
    }

    @Override
    public void phoneIsLogout(boolean isLogout, boolean isRegister) {
    }

    @Override
    public BaseView getBaseView() {
        return this;
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown so that its ticks cannot reach views that are gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroyView();
    }
}
