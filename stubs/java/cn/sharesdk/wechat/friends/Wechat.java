// Stand-in for ShareSDK's WeChat platform (not available here). Signing in needs the WeChat client,
// which this device does not have, so a sign-in is cancelled unless a test gave the stand-in an
// account with setTestAccount; then the sign-in answers with that account.
package cn.sharesdk.wechat.friends;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    private static volatile String[] testAccount;

    /** Hook for tests: the account WeChat sign-in answers with; a null or empty userId removes it. */
    public static void setTestAccount(String userId, String userName, String userIcon) {
        testAccount = TextUtils.isEmpty(userId) ? null : new String[]{userId, userName, userIcon};
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected boolean signIn(PlatformDb db) {
        String[] account = testAccount;
        if (account == null) {
            return false;
        }
        fill(db, account[0], account[1], account[2]);
        return true;
    }
}
