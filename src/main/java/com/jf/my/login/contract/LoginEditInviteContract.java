/*
 * Declares only the View side of the invite step: showing the inviter found for a code or phone,
 * the outcome of an SMS code send, the new account after registration, and login results. Failures
 * arrive as strings, a message for the inviter lookup and a code for the registration.
 */
package com.jf.my.login.contract;

import com.jf.my.mvp.base.base.BaseView;
import com.jf.my.pojo.UserInfo;
import com.jf.my.pojo.login.InviteUserInfoBean;

/**
 * The invite code screen of a registration and its presenter.
 */
public class LoginEditInviteContract {

    public interface View extends BaseView {
        void loginSucceed(String apiErrorMsg);

        void loginError(String errorMsg);

        /**
         * The inviter of the entered invite code or phone.
         */
        void setInviteUserInfo(InviteUserInfoBean inviteUserInfoBean);

        void sendCodeSuccess(String success);

        void sendCodeFail(String errorMessage);

        void showData(String data);

        /**
         * No inviter was found; the message says why.
         */
        void getInviteInfoFail(String errorMsg);

        void showFailureMessage(String message);

        void showFinally();

        /**
         * The new account, logged in.
         */
        void showRegisterData(UserInfo userInfo);

        void showRegisterFinally();

        /**
         * The registration failed with this code.
         */
        void showRegisterFailure(String errorCode);

        void phoneIsLogout(boolean is, boolean isLogin);
    }
}
