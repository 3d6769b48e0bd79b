/*
 * Declares only the View: the password screen learns whether an SMS code went out and whether the
 * login succeeded, with failures given as codes.
 */
package com.jf.my.login.contract;

import com.jf.my.mvp.base.base.BaseView;

/**
 * The password login screen and its presenter.
 */
public class LoginPasswordContract {

    public interface View extends BaseView {
        void sendCodeSuccess(String data);

        void sendCodeFail(String code);

        void loginSucceed(String data);

        /**
         * The login failed with the server's code (NetworkUtil).
         */
        void loginError(String code);

        void phoneIsLogout(boolean logout, boolean isLogout);
    }
}
