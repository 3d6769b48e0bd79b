// Stand-in for the JPush SDK (not available here). The device has no JPush service: it never gets
// a registration id, the badge goes to the launcher through ShortcutBadger, and the notification
// switch is the one the system reports for the app.
package cn.jpush.android.api;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import me.leolin.shortcutbadger.ShortcutBadger;

public class JPushInterface {

    private JPushInterface() {
    }

    /** The id JPush registered this device under; empty, as no registration happened. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setBadgeNumber(Context context, int number) {
        ShortcutBadger.applyCount(context, number);
    }

    /** 1 when the system lets the app post notifications, else 0. */
    public static int isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled() ? 1 : 0;
    }

    /** Alias and tags are kept by the JPush service; without it there is nothing to send them to. */
    public static void setAlias(Context context, int sequence, String alias) {
    }

    /**
     * No alias or tag result ever reaches a JPushMessageReceiver here, whereas JPush reports these
     * results to one.
     */
    public static void addTags(Context context, int sequence, java.util.Set<String> tags) {
    }

    /**
     * Does nothing here, whereas JPush's stopPush stops the push service until resumePush.
     */
    public static void stopPush(Context context) {
    }
}
