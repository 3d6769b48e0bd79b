// Stand-in for the Alibaba Baichuan login SDK (not available here). Signing in to Taobao needs the
// Taobao account service, which this device does not have: a sign-in request fails, unless a test
// gave the stand-in a Taobao account with setTestAccount; then the sign-in answers with that
// account. Signing out ends the sign-in.
package com.alibaba.alibclogin;

import com.alibaba.alibcprotocol.callback.AlibcLoginCallback;
import com.alibaba.alibcprotocol.route.proxy.IAlibcLoginProxy;

public class AlibcLogin implements IAlibcLoginProxy {

    /** Code passed to onFailure: the Taobao login service is not on this device. */
    public static final int LOGIN_UNAVAILABLE = -1;

    private static final AlibcLogin INSTANCE = new AlibcLogin();

    private static volatile String testOpenId, testNick;
    private boolean signedIn;

    private AlibcLogin() {
    }

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    /** The Taobao account a sign-in answers with; null: none (the sign-in fails). */
    public static void setTestAccount(String openId, String nick) {
        // Not in Baichuan; setting an account also signs out until the next showLogin.
        testOpenId = openId;
        testNick = nick;
        INSTANCE.signedIn = false;
    }

    @Override
    public boolean isLogin() {
        return signedIn;
    }

    @Override
    public void showLogin(AlibcLoginCallback callback) {
        signedIn = testOpenId != null;
        if (callback != null && signedIn) {
            callback.onSuccess(testOpenId, testNick);
        } else if (callback != null) {
            callback.onFailure(LOGIN_UNAVAILABLE, "Taobao login is not available on this device");
        }
    }

    @Override
    public void logout(AlibcLoginCallback callback) {
        signedIn = false;
        if (callback != null) {
            callback.onSuccess(null, null);
        }
    }
}
