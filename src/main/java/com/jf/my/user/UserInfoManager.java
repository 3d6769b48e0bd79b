/*
 * A static shortcut that returns UserSession's current user on every call and keeps no copy of its
 * own.
 */
package com.jf.my.user;

import com.jf.my.pojo.UserInfo;

/**
 * The logged-in user stored by UserSession.
 */
public class UserInfoManager {

    public static UserInfo getUserInfo() {
        return UserSession.getCurrentUser();
    }
}
