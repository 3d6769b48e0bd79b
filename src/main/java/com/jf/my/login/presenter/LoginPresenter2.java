/*
 * Runs the WeChat sign-in for the login entry screen through ThirdPartyLogin and turns its single
 * result into a view callback. A null result means the account is logged in, so the current user
 * goes to LoginUtils and the view hears loginSucceed with an empty token. Any WeChat data that
 * comes back is treated as an unbound account: it is kept in loginError, where the phone login can
 * read it through getLoginError.
 */
package com.jf.my.login.presenter;

import android.app.Activity;

import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.login.contract.LoginMainContract;
import com.jf.my.login.model.LoginModel;
import com.jf.my.login.thirdparty.ThirdPartyLogin;
import com.jf.my.mvp.base.frame.BasePresenter2;
import com.jf.my.pojo.WeixinInfo;
import com.jf.my.user.UserSession;
import com.jf.my.utils.LoginUtils;
import com.jf.my.utils.action.MyAction;
import com.jf.my.utils.netWork.NetworkUtil;
import com.trello.rxlifecycle3.components.support.RxFragment;

/**
 * The WeChat login of the login entry.
 */
public class LoginPresenter2 extends BasePresenter2<LoginModel, LoginMainContract.View> {

    /** The WeChat account of the last WeChat login that did not go through, for the phone login. */
    private WeixinInfo loginError;

    /**
     * Holds the data from the latest not-bound result. It is null until the first failure, and a
     * later successful login does not clear it.
     */
    public WeixinInfo getLoginError() {
        return loginError;
    }

    /**
     * Signs in with WeChat and logs in its account. An account that the server does not know (or
     * a failed request) is reported as loginError with the WeChat data kept in getLoginError().
     */
    public void requestWechatLogin(RxFragment fragment) {
        final Activity activity = fragment.getActivity();
        // ThirdPartyLogin needs a BaseActivity. On any other host, or when the fragment is
        // detached and getActivity is null, nothing happens and the view gets no callback.
        if (!(activity instanceof BaseActivity)) {
            return;
        }
        new ThirdPartyLogin().login((BaseActivity) activity, new MyAction.OnResult<WeixinInfo>() {
            @Override
            public void onResult(WeixinInfo weixinInfo) {
                if (weixinInfo == null) {
                    // Logged in: ThirdPartyLogin stored the user.
                    LoginUtils.loginSuccess(UserSession.getCurrentUser(), activity, true);
                    if (getView() != null) {
                        // The token is empty because this path has none to pass.
                        getView().loginSucceed("");
                    }
                    return;
                }
                loginError = weixinInfo;
                if (getView() != null) {
                    getView().loginError(NetworkUtil.CODE_WECHAT_NOT_BOUND);
                }
            }

            @Override
            public void onResult() {
            }
        });
    }
}
