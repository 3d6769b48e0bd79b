/*
 * Declares only the View side. LoginMobilePresenter calls sendCodeSuccess, sendCodeFail,
 * loginError and loginSucceed on it. loginError receives the answer code from both the phone check
 * and the login, so the view must tell these outcomes apart by code.
 */
package com.jf.my.login.contract;

import com.jf.my.mvp.base.base.BaseView;
import com.jf.my.pojo.UserInfo;

/**
 * The phone screens of the SMS code login (the phone entry and the code entry) and their
 * presenter. Codes passed to the view are the server's (NetworkUtil).
 */
public class InputVerifyCodeContract {

    public interface View extends BaseView {
        void goToRegister();

        void showData(String msg);

        void showFailureMessage(String errorMsg);

        void showFinally();

        void showRegisterData(UserInfo userInfo);

        void showRegisterFailure(String errCode);

        void showRegisterFinally();

        /**
         * An SMS code was sent.
         */
        void sendCodeSuccess(String data);

        /**
         * Receives the server code of a failed send, after the presenter's base error handling has
         * run.
         */
        void sendCodeFail(String code);

        /**
         * The phone check or the login answered with this code.
         */
        void loginError(String code);

        void phoneIsLogout(boolean isLogout, boolean isRegister);

        /**
         * Receives only the token of the logged-in account.
         */
        void loginSucceed(String token);
    }
}
