/*
 * Takes an activity up to its parent. The parent intent comes first from the activity's declared
 * parent, then from parentClass, and with neither it falls back to a back press. When NavUtils
 * says the parent needs a new task, a fresh back stack is built and started; otherwise it
 * navigates up within the current task.
 */
package com.jf.my.view;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;

/**
 *         向上导航工具
 */
public class UpNavigator {
    public static void navigateUp(Activity activity, Class<? extends Activity> parentClass) {
        Intent intent = NavUtils.getParentActivityIntent(activity);
        if (intent == null && parentClass != null) {
            try {
                intent = NavUtils.getParentActivityIntent(activity, parentClass);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (intent == null) {
            activity.onBackPressed();
        } else if (NavUtils.shouldUpRecreateTask(activity, intent)) {
            TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(activity);
            taskStackBuilder.addNextIntentWithParentStack(intent);
            taskStackBuilder.startActivities();
        } else {
            NavUtils.navigateUpTo(activity, intent);
        }
    }
}
