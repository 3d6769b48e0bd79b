package com.jf.my.utils;

import android.app.Activity;

/**
 * Status bar colour, under the name the first-start screen uses.
 */
public class StatusBarUtils {

    public static void setColor(Activity activity, int colorRes) {
        StatusBarUtil2.setStatusBarColor(activity, colorRes);
    }
}
