/*
 * Sets a new password for a phone's account, proved by an SMS code. start packs the type, phone
 * and area code into extras; onCreate reads them back with defaults and wires the back, send and
 * next buttons. sendCode asks for a code and starts a 60-second countdown that keeps the send
 * button disabled. submit checks the code and the password length, then calls updatePassword with
 * the same digits-only phone and area code, keeping a loading dialog up until the call ends.
 * mTimer is shared with onDestroy, which cancels it.
 */
package com.jf.my.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.Module.common.dialog.LoadingHelper;
import com.jf.my.R;
import com.jf.my.login.model.LoginModel;
import com.jf.my.network.BaseResponse;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.AreaCodeBean;
import com.jf.my.utils.AreaCodeUtils;
import com.jf.my.utils.ToastUtils;
import com.jf.my.utils.netWork.NetworkUtil;

/**
 * 找回（修改）密码：a new password for the phone's account, proved by an SMS code.
 */
public class ModifyPasswordActivity extends BaseActivity {

    /** type 2: the password is forgotten (找回密码). */
    public static final int TYPE_FIND_PASSWORD = 2;
    /**
     * Both bounds are inclusive: 6 and 16 characters pass, 5 and 17 are rejected.
     */
    private static final int MIN_LENGTH = 6, MAX_LENGTH = 16;
    private static final int RESEND_SECONDS = 60;

    private final LoginModel mModel = new LoginModel();
    /**
     * Defaults to TYPE_FIND_PASSWORD when the extra is absent; any other value titles the page
     * 修改密码 and is still passed on unchanged with the code request.
     */
    private int mType;
    private AreaCodeBean mAreaCode;
    private EditText mEtPhone;
    private EditText mEtCode;
    private EditText mEtPassword;
    private TextView mTvSend;
    private CountDownTimer mTimer;

    /**
     * type is sent with the SMS code request; the phone is filled in.
     */
    public static void start(Activity activity, int type, String phone, AreaCodeBean areaCode) {
        Intent intent = new Intent(activity, ModifyPasswordActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("phone", phone);
        intent.putExtra("areaCode", areaCode);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        mType = getIntent().getIntExtra("type", TYPE_FIND_PASSWORD);
        mAreaCode = (AreaCodeBean) getIntent().getSerializableExtra("areaCode");
        // Falling back to the default area code keeps mAreaCode non-null for both the code request
        // and the password update.
        if (mAreaCode == null) {
            mAreaCode = AreaCodeUtils.getDefaultAreaCode();
        }
        mEtPhone = findViewById(R.id.et_phone);
        mEtCode = findViewById(R.id.et_verification_code);
        mEtPassword = findViewById(R.id.et_password);
        mTvSend = findViewById(R.id.tv_send);
        ((TextView) findViewById(R.id.title)).setText(mType == TYPE_FIND_PASSWORD ? "找回密码" : "修改密码");
        mEtPhone.setText(getIntent().getStringExtra("phone"));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        mTvSend.setOnClickListener(v -> sendCode());
        findViewById(R.id.tv_next).setOnClickListener(v -> submit());
    }

    private String phone() {
        // Removes every non-digit, e.g. "138 0013-8000" becomes "13800138000"; input with no
        // digits becomes empty and sendCode rejects it.
        return mEtPhone.getText().toString().replaceAll("\\D", "");
    }

    private void sendCode() {
        if (TextUtils.isEmpty(phone())) {
            ToastUtils.showToast(this, getString(R.string.please_input_mobile));
            return;
        }
        mModel.sendCode(phone(), mType, mAreaCode.getAreaCode())
                .compose(this.<BaseResponse<String>>bindToLifecycle())
                .subscribe(new DataObserver<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        startCountdown();
                    }

                    @Override
                    protected void onError(String code, String msg) {
                        super.onError(code, msg);
                        // Certain error codes still count as "message sent", so the countdown also
                        // starts there, after the base error handling has run.
                        if (NetworkUtil.isSendSuccess(code)) {
                            startCountdown();
                        }
                    }
                });
    }

    private void startCountdown() {
        // The button is disabled before the first tick, so a second tap cannot request another
        // code while one is pending.
        mTvSend.setEnabled(false);
        // 60 * 1000L gives 60000 ms of total time, ticking every 1000 ms; the L suffix makes the
        // product a long.
        mTimer = new CountDownTimer(RESEND_SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 59 500 ms left shows "59s后重新发送".
                mTvSend.setText(String.format("%ds后重新发送", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Only the timer's finish re-enables sending, after the full 60 seconds have
                // passed.
                mTvSend.setEnabled(true);
                mTvSend.setText("获取验证码");
            }
        }.start();
    }

    /**
     * A password has 6 to 16 characters.
     */
    private void submit() {
        String code = mEtCode.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(this, "请输入验证码");
            return;
        }
        // The length is counted after trimming, so spaces at either end neither count nor get
        // sent.
        if (password.length() < MIN_LENGTH || password.length() > MAX_LENGTH) {
            ToastUtils.showToast(this, "密码须为6-16位");
            return;
        }
        LoadingHelper.showLoading(this);
        mModel.updatePassword(phone(), code, password, mAreaCode.getAreaCode())
                .compose(this.<BaseResponse<String>>bindToLifecycle())
                .doFinally(LoadingHelper::dismissLoading)
                .subscribe(new DataObserver<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        ToastUtils.showSuccessToast(ModifyPasswordActivity.this, "密码已修改，请用新密码登录");
                        finish();
                    }

                    @Override
                    protected void onDataNull() {
                        // An answer without data is treated as success as well, so the page shows
                        // the same toast and closes.
                        onSuccess("");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Without this cancel the timer would keep ticking and update the views of a destroyed
        // activity.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }
}
