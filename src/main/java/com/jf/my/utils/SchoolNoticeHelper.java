package com.jf.my.utils;

import android.app.Activity;
import android.content.Context;

import com.jf.my.utils.activity.ActivityStack;
import com.jf.my.utils.navigation.ImageJumpUtils;

/**
 * The business college notices live on the college tab of the main screen; these open it.
 */
public class SchoolNoticeHelper {
    /** Index of the college tab. */
    public static final int COLLEGE_TAB = 2;

    public static void show(Activity activity) {
        ImageJumpUtils.openMainTab(activity, COLLEGE_TAB);
    }

    public static void open(Context context) {
        Activity activity = context instanceof Activity ? (Activity) context : ActivityStack.getInstance().getTopActivity();
        if (activity != null) {
            show(activity);
        }
    }
}
