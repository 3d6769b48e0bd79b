/*
 * Forwards every call to UserSession. getUser() returns the current user, while both Context
 * overloads load it through UserSession.loadUserInfo.
 */
package com.jf.my.user;

import android.content.Context;

import com.jf.my.pojo.UserInfo;

/**
 * The logged-in user as stored by UserSession (an empty UserInfo when nobody is logged in).
 */
public class UserLocalData {

    public static UserInfo getUser() {
        return UserSession.getCurrentUser();
    }

    public static UserInfo getUser(Context context) {
        return UserSession.loadUserInfo(context);
    }

    public static UserInfo loadUserInfo(Context context) {
        return UserSession.loadUserInfo(context);
    }
}
