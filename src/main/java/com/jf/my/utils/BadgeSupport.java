/*
 * Reads the lowercased device maker to choose one of three badge routes. Callers test the two
 * maker checks and isDefaultBadgeDisabled, then use applyDefaultBadge for the ShortcutBadger
 * route.
 */
package com.jf.my.utils;

import android.content.Context;
import android.os.Build;

import com.jf.my.App;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Chooses how the launcher icon badge is set on this device: Xiaomi shows the count of a
 * notification, Huawei/Honor take it through JPush, other launchers through ShortcutBadger.
 */
public class BadgeSupport {

    private static String manufacturer() {
        // A null maker becomes empty text, so both maker checks return false instead of throwing.
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
    }

    public static boolean isNotificationBadgeSupported() {
        return manufacturer().contains("xiaomi");
    }

    public static boolean isJPushBadgeSupported() {
        String m = manufacturer();
        return m.contains("huawei") || m.contains("honor");
    }

    /**
     * True when the launcher takes no ShortcutBadger badge.
     */
    public static boolean isDefaultBadgeDisabled() {
        return !ShortcutBadger.isBadgeCounterSupported(App.getAppContext());
    }

    public static void applyDefaultBadge(Context context, int count) {
        // A count of zero or less removes the badge instead of showing a number.
        if (count > 0) {
            ShortcutBadger.applyCount(context, count);
        } else {
            ShortcutBadger.removeCount(context);
        }
    }
}
