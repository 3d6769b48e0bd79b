/*
 * Returns the login state through LoginUtils.checkLogin, which also opens the login entry when
 * nobody is logged in.
 */
package com.jf.my.utils;

import android.app.Activity;

/**
 * Login check; opens the login page when nobody is logged in.
 */
public class LoginUtil {

    public static boolean checkIsLogin(Activity activity) {
        return LoginUtils.checkLogin(activity);
    }
}
