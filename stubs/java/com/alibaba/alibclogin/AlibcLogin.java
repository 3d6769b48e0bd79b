// Stand-in for the Alibaba Baichuan login SDK (not available here). Signing in to Taobao needs the
// Taobao account service, which this device does not have: nobody is signed in, a sign-in request
// fails, and signing out has nothing to end.
package com.alibaba.alibclogin;

import com.alibaba.alibcprotocol.callback.AlibcLoginCallback;
import com.alibaba.alibcprotocol.route.proxy.IAlibcLoginProxy;

public class AlibcLogin implements IAlibcLoginProxy {

    /** Code passed to onFailure: the Taobao login service is not on this device. */
    public static final int LOGIN_UNAVAILABLE = -1;

    private static final AlibcLogin INSTANCE = new AlibcLogin();

    private AlibcLogin() {
    }

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean isLogin() {
        return false;
    }

    @Override
    public void showLogin(AlibcLoginCallback callback) {
        if (callback != null) {
            callback.onFailure(LOGIN_UNAVAILABLE, "Taobao login is not available on this device");
        }
    }

    @Override
    public void logout(AlibcLoginCallback callback) {
        if (callback != null) {
            callback.onSuccess(null, null);
        }
    }
}
