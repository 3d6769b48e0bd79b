/*
 * Lets a newly registered user set a login password, typed twice, and then moves on to the
 * exclusive WeChat page. submit checks the length and the match, showing an error line under
 * whichever entry fails, and only then sends the password through LoginModel with a loading
 * indicator. Success, including an answer with no data, shows a toast and calls
 * backToExclusiveWeChat, which opens that page and finishes this activity. A toggle shows or masks
 * both entries together.
 */
package com.jf.my.login.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.jf.my.Module.common.Fragment.BaseFragment;
import com.jf.my.Module.common.dialog.LoadingHelper;
import com.jf.my.R;
import com.jf.my.login.model.LoginModel;
import com.jf.my.network.BaseResponse;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.utils.FragmentLauncher;
import com.jf.my.utils.ToastUtils;
import com.jf.my.view.ClearEditText;

/**
 * 注册后设置登录密码；设置或返回后进入专属微信页。
 */
public class SetPasswordFragment extends BaseFragment {
    @BindView(R.id.edt_password)
    ClearEditText mEdtPassword;
    @BindView(R.id.edt_password2)
    ClearEditText mEdtPassword2;
    @BindView(R.id.register_set_password)
    TextView mSetPassword;
    @BindView(R.id.showPwIv)
    ImageView showPwIv;
    @BindView(R.id.errorPw)
    TextView errorPw;
    @BindView(R.id.errorRePw)
    TextView errorRePw;
    @BindView(R.id.lh_head)
    LoginHeadView loginHeadView;

    /**
     * Inclusive bounds on the trimmed password length.
     */
    private static final int MIN_LENGTH = 6, MAX_LENGTH = 16;

    /**
     * The fragment calls LoginModel directly, with no presenter in between.
     */
    private final LoginModel mModel = new LoginModel();
    private boolean isShowPw;

    public static void start(Activity activity) {
        FragmentLauncher.start(activity, SetPasswordFragment.class.getName(), null);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_set_password, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loginHeadView.tv_head.setText("设置登录密码");
        showPwIv.setOnClickListener(v -> {
            // A single flag drives both entries, so they are always shown or masked together.
            isShowPw = !isShowPw;
            showPwIv.setImageResource(isShowPw ? R.drawable.icon_login_pw_visiable : R.drawable.icon_login_pw_invisiable);
            TransformationMethod method = isShowPw ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance();
            mEdtPassword.setTransformationMethod(method);
            mEdtPassword2.setTransformationMethod(method);
            // Only the first entry's cursor is moved back to the end of its text.
            mEdtPassword.setSelection(mEdtPassword.getText().length());
        });
        mSetPassword.setOnClickListener(v -> submit());
    }

    /**
     * A password has 6 to 16 characters, and the second entry must repeat it.
     */
    private void submit() {
        // Both entries are trimmed, so leading and trailing spaces neither count toward the length
        // nor make the two entries differ.
        String password = mEdtPassword.getText().toString().trim();
        String again = mEdtPassword2.getText().toString().trim();
        boolean valid = password.length() >= MIN_LENGTH && password.length() <= MAX_LENGTH;
        errorPw.setVisibility(valid ? View.GONE : View.VISIBLE);
        // The mismatch error shows only when the length is valid, so at most one error line
        // appears at a time. For example, "abc12" shows only the length error, and "abc123"
        // against "abc124" shows only the mismatch.
        errorRePw.setVisibility(!valid || password.equals(again) ? View.GONE : View.VISIBLE);
        if (!valid || !password.equals(again)) {
            return;
        }
        LoadingHelper.showLoading(getActivity());
        mModel.setPassword(password)
                .compose(this.<BaseResponse<String>>bindToLifecycle())
                .doFinally(LoadingHelper::dismissLoading)
                .subscribe(new DataObserver<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        ToastUtils.showSuccessToast(getActivity(), "密码设置成功");
                        backToExclusiveWeChat();
                    }

                    @Override
                    protected void onDataNull() {
                        onSuccess("");
                    }
                });
    }

    /**
     * Leaves the password unset (or set) and goes on to the exclusive WeChat page.
     */
    public void backToExclusiveWeChat() {
        Activity activity = getActivity();
        // If the fragment is already detached, there is nothing to start or finish.
        if (activity == null) {
            return;
        }
        ExclusiveWeChatFragment.start(activity);
        // The new page is started before the host activity finishes, so the user lands on it
        // rather than on the screen beneath.
        activity.finish();
    }
}
