/*
 * Declares only the View: calls for the WeChat login result, for going on to registration, and for
 * the outcome of an SMS code send, with failures given as codes.
 */
package com.jf.my.login.contract;

import com.jf.my.mvp.base.base.BaseView;

/**
 * The login entry (WeChat login) and its presenter.
 */
public class LoginMainContract {

    public interface View extends BaseView {
        void goToRegister();

        void loginSucceed(String successMsg);

        /**
         * The WeChat login did not go through; errCode is one of NetworkUtil's codes.
         */
        void loginError(String errCode);

        void sendCodeSuccess(String successMsg);

        void sendCodeFail(String errCode);

        void phoneIsLogout(boolean result, boolean isLogout);
    }
}
