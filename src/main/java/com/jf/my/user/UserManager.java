/*
 * The static current-user getter and the singleton's invite code both read UserSession on every
 * call, so they reflect the latest stored user.
 */
package com.jf.my.user;

import com.jf.my.pojo.UserInfo;

/**
 * Access to the logged-in user stored by UserSession.
 */
public class UserManager {
    private static final UserManager instance = new UserManager();

    public static UserManager getInstance() {
        return instance;
    }

    public static UserInfo getCurrentUser() {
        return UserSession.getCurrentUser();
    }

    public String getInviteCode() {
        String code = UserSession.getCurrentUser().getInviteCode();
        // A null invite code becomes empty text, so this method never returns null.
        return code == null ? "" : code;
    }
}
