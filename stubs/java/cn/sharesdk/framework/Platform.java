// Stand-in for ShareSDK (not available here): a third-party sign-in platform. The account a
// sign-in gives is kept per platform name for the life of the process, until removeAccount. The
// sign-in itself is the subclass's (see Wechat): without an account it reports a cancel.
package cn.sharesdk.framework;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class Platform {

    /** The action code of showUser (fetching the signed-in user's profile). */
    public static final int ACTION_USER_INFOR = 8;

    /**
     * Held in memory only, whereas ShareSDK's PlatformDb keeps the account across restarts.
     */
    private static final Map<String, PlatformDb> ACCOUNTS = new HashMap<>();

    private PlatformActionListener listener;
    private boolean ssoDisabled;

    public abstract String getName();

    /**
     * Signs in on the platform and fills db with the account; returns false when the user does not
     * sign in.
     */
    protected abstract boolean signIn(PlatformDb db);

    public PlatformDb getDb() {
        synchronized (ACCOUNTS) {
            PlatformDb db = ACCOUNTS.get(getName());
            if (db == null) {
                db = new PlatformDb();
                ACCOUNTS.put(getName(), db);
            }
            return db;
        }
    }

    /**
     * Only a non-empty user id counts here, whereas ShareSDK also checks the token's expiry.
     */
    public boolean isAuthValid() {
        return !TextUtils.isEmpty(getDb().getUserId());
    }

    public void removeAccount(boolean removeCookie) {
        synchronized (ACCOUNTS) {
            ACCOUNTS.remove(getName());
        }
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Stored but never read here, whereas ShareSDK with SSO disabled signs in through a web page.
     */
    public void SSOSetting(boolean disable) {
        this.ssoDisabled = disable;
    }

    /** Signs in if needed and answers the listener with the account's profile, or a cancel. */
    public void showUser(String account) {
        PlatformDb db = getDb();
        if (!isAuthValid() && !signIn(db)) {
            if (listener != null) {
                listener.onCancel(this, ACTION_USER_INFOR);
            }
            return;
        }
        HashMap<String, Object> profile = new HashMap<>();
        profile.put("userId", db.getUserId());
        profile.put("userName", db.getUserName());
        profile.put("userIcon", db.getUserIcon());
        if (listener != null) {
            listener.onComplete(this, ACTION_USER_INFOR, profile);
        }
    }

    protected static void fill(PlatformDb db, String userId, String userName, String userIcon) {
        db.setAccount(userId, userName, userIcon);
    }
}
