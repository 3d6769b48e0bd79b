/*
 * Runs the SMS code login for an InputVerifyCodeContract.View. requestVerifyCode and
 * requestWeixinVerifyCode check the phone, requestVerifyCodeWithLoading and resendVerifyCode send
 * the code, and loginWithCode logs in or binds WeChat. Each request goes through the shared
 * LoginModel, is bound to the fragment's lifecycle, and usually shows a loading dialog. doFinally
 * closes that dialog in every case except the phone check, where the view closes it. Results reach
 * the view only while getView() is non-null, and NetworkUtil codes decide whether the base error
 * handling runs first.
 */
package com.jf.my.login.presenter;

import com.jf.my.Module.common.dialog.LoadingHelper;
import com.jf.my.login.contract.InputVerifyCodeContract;
import com.jf.my.login.model.LoginModel;
import com.jf.my.mvp.base.frame.BasePresenter2;
import com.jf.my.network.BaseResponse;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.UserInfo;
import com.jf.my.pojo.WeixinInfo;
import com.jf.my.utils.LoginUtils;
import com.jf.my.utils.netWork.NetworkUtil;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.Observable;

/**
 * The SMS code login: checks the phone, sends the code and logs in with it.
 */
public class LoginMobilePresenter extends BasePresenter2<LoginModel, InputVerifyCodeContract.View> {

    /**
     * Checks the phone under a loading dialog that the view closes. The view gets the answer's
     * code through loginError: a phone with an account goes on as a login that still lacks its
     * code or password (CODE_VERIFY_CODE_INVALID).
     */
    public void requestVerifyCode(RxFragment fragment, String phone, int type, String areaCode) {
        checkPhone(fragment, phone, areaCode, null);
    }

    /**
     * As requestVerifyCode, for a phone that is to be bound to the WeChat account.
     */
    public void requestWeixinVerifyCode(RxFragment fragment, String phone, int type, String areaCode, WeixinInfo weixinInfo) {
        checkPhone(fragment, phone, areaCode, weixinInfo);
    }

    private void checkPhone(RxFragment fragment, String phone, String areaCode, WeixinInfo weixinInfo) {
        // There is no doFinally here, so the dialog stays up through the answer. The view's
        // loginError handling closes it, or this observer does when the view is gone.
        LoadingHelper.showLoading(fragment.getActivity());
        model.checkPhone(phone, areaCode, weixinInfo)
                .compose(fragment.<BaseResponse<String>>bindToLifecycle())
                .subscribe(new DataObserver<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        // Routing a success through onError gives the view one entry point,
                        // loginError, for every outcome of the check.
                        onError(NetworkUtil.CODE_VERIFY_CODE_INVALID, "");
                    }

                    @Override
                    protected void onError(String code, String msg) {
                        // A phone without an account goes on to the registration unasked.
                        if (!NetworkUtil.isPhoneNotRegistered(code)) {
                            // Skipped for an unregistered phone, so that case reaches loginError
                            // without the base error handling.
                            super.onError(code, msg);
                        }
                        if (getView() != null) {
                            getView().loginError(code);
                        } else {
                            // With no view to close the dialog, it is closed here so it does not
                            // stay up.
                            LoadingHelper.dismissLoading();
                        }
                    }
                });
    }

    /**
     * Sends the SMS code (after the captcha); showLoading shows a loading dialog meanwhile.
     */
    public void requestVerifyCodeWithLoading(RxFragment fragment, String phone, int type, String areaCode, final boolean showLoading) {
        // showLoading is final because the doFinally lambda reads it; the dialog is closed only if
        // this call opened it.
        if (showLoading) {
            LoadingHelper.showLoading(fragment.getActivity());
        }
        model.sendCode(phone, type, areaCode)
                .compose(fragment.<BaseResponse<String>>bindToLifecycle())
                .doFinally(() -> {
                    if (showLoading) {
                        LoadingHelper.dismissLoading();
                    }
                })
                .subscribe(new DataObserver<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        if (getView() != null) {
                            getView().sendCodeSuccess(data);
                        }
                    }

                    @Override
                    protected void onError(String code, String msg) {
                        // Unlike in the phone check, a failed send always gets the base handling
                        // before the view hears the code.
                        super.onError(code, msg);
                        if (getView() != null) {
                            getView().sendCodeFail(code);
                        }
                    }
                });
    }

    /**
     * Sends the SMS code again (after the image captcha, or from the code screen).
     */
    public void resendVerifyCode(RxFragment fragment, String phone, int type, String areaCode) {
        // Always shows the dialog; callers that want none call requestVerifyCodeWithLoading with
        // false.
        requestVerifyCodeWithLoading(fragment, phone, type, areaCode, true);
    }

    /**
     * Logs in with the SMS code; with WeChat data the phone's account is bound to that WeChat
     * account. A phone without an account answers NetworkUtil.CODE_INVITE_CODE_REQUIRED.
     */
    public void loginWithCode(final RxFragment fragment, String phone, String code, String areaCode, WeixinInfo weixinInfo) {
        LoadingHelper.showLoading(fragment.getActivity());
        // WeChat data selects the bind request, which goes out with a null invite code. An invite
        // code is then requested only if the answer calls for one.
        Observable<BaseResponse<UserInfo>> request = weixinInfo == null
                ? model.loginWithCode(phone, code, areaCode)
                : model.registerWeixin(phone, code, null, areaCode, weixinInfo);
        request.compose(fragment.<BaseResponse<UserInfo>>bindToLifecycle())
                .doFinally(LoadingHelper::dismissLoading)
                .subscribe(new DataObserver<UserInfo>() {
                    @Override
                    protected void onSuccess(UserInfo data) {
                        // LoginUtils.loginSuccess runs before, and regardless of, the view check,
                        // so the login is handled even when the view is gone.
                        LoginUtils.loginSuccess(data, fragment.getActivity(), true);
                        if (getView() != null) {
                            // The view receives only the token, not the whole UserInfo.
                            getView().loginSucceed(data.getToken());
                        }
                    }

                    @Override
                    protected void onError(String code, String msg) {
                        // A required invite code is treated as the next step rather than a
                        // failure, so it skips the base handling and goes straight to loginError.
                        if (!NetworkUtil.needsInviteCode(code)) {
                            super.onError(code, msg);
                        }
                        if (getView() != null) {
                            getView().loginError(code);
                        }
                    }
                });
    }
}
