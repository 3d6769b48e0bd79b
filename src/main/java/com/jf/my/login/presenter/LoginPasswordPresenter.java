/*
 * Logs a user in with phone, password and area code: a loading indicator is shown, the request
 * goes through LoginModel bound to the fragment's lifecycle, and the indicator is dismissed
 * however the request ends. On success the user is passed to LoginUtils before the view hears
 * loginSucceed with the token. On failure the view gets only the error code, and every view
 * callback is skipped once the view has detached.
 */
package com.jf.my.login.presenter;

import com.jf.my.Module.common.dialog.LoadingHelper;
import com.jf.my.login.contract.LoginPasswordContract;
import com.jf.my.login.model.LoginModel;
import com.jf.my.mvp.base.frame.BasePresenter2;
import com.jf.my.network.BaseResponse;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.UserInfo;
import com.jf.my.utils.LoginUtils;
import com.trello.rxlifecycle3.components.support.RxFragment;

/**
 * The password login.
 */
public class LoginPasswordPresenter extends BasePresenter2<LoginModel, LoginPasswordContract.View> {

    /**
     * The fragment supplies both the activity that hosts the loading indicator and the lifecycle
     * that ends the request.
     */
    public void login(final RxFragment fragment, String phone, String password, String areaCode) {
        LoadingHelper.showLoading(fragment.getActivity());
        model.loginWithPassword(phone, password, areaCode)
                .compose(fragment.<BaseResponse<UserInfo>>bindToLifecycle())
                .doFinally(LoadingHelper::dismissLoading)
                .subscribe(new DataObserver<UserInfo>() {
                    @Override
                    protected void onSuccess(UserInfo data) {
                        // LoginUtils.loginSuccess runs whether or not a view is still attached, so
                        // the login takes effect even if the screen has gone.
                        LoginUtils.loginSuccess(data, fragment.getActivity(), true);
                        if (getView() != null) {
                            getView().loginSucceed(data.getToken());
                        }
                    }

                    @Override
                    protected void onError(String code, String msg) {
                        // The base handling runs first; the view then gets the error code, not the
                        // message, to choose its reaction.
                        super.onError(code, msg);
                        if (getView() != null) {
                            getView().loginError(code);
                        }
                    }
                });
    }
}
