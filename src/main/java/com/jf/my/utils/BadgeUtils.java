/*
 * Sets the app icon badge count with the first usable mechanism of three: re-posting an active
 * notification carrying the count, the push SDK's badge call, or a default badge. Negative counts
 * are clamped to zero, and exceptions are logged instead of thrown. The notification path keeps
 * the id of the notification it last used in static state, so later calls reuse that notification
 * while it is still active.
 */
package com.jf.my.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import cn.jpush.android.api.JPushInterface;

import me.leolin.shortcutbadger.ShortcutBadger;

public class BadgeUtils {
    private static int lastNotificationId;

    public static void setBadgeCount(Context context, int count) {
        if (count < 0) {
            count = 0;
        }

        try {
            if (BadgeSupport.isNotificationBadgeSupported()) {
                updateNotificationBadge(context, count);
            } else if (BadgeSupport.isJPushBadgeSupported()) {//极光
                JPushInterface.setBadgeNumber(context, count);
            } else {
                if (!BadgeSupport.isDefaultBadgeDisabled()) {
                    BadgeSupport.applyDefaultBadge(context, count);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            SensorsLogUtil.getInstance().logInfo("设置角标失败", e.getMessage());
        }
    }

    /**
     * 必须要有一条可用的通知才能
     *
     * @param context    上下文
     * @param badgeCount 角标数
     */
    private static void updateNotificationBadge(Context context, int badgeCount) {
        // Nothing is done for a zero count or below API 23, where getActiveNotifications is
        // unavailable, so this path never clears a badge.
        if (Build.VERSION.SDK_INT < 23 || badgeCount <= 0) {
            return;
        }

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        //获得当前通知列表
        StatusBarNotification[] notifications = manager.getActiveNotifications();
        if (null == notifications || notifications.length <= 0) {
            return;
        }

        // The badge is only applied when the count exceeds the number of active notifications; for
        // example, a count of 3 with 3 active notifications returns here.
        if (badgeCount <= notifications.length) {
            return;
        }

        Notification badgeNotification = null;
        int badgeNotificationId = 0;

        //找出已经保存的通知
        for (int i = 0; i < notifications.length; i++) {
            if (lastNotificationId == notifications[i].getId()) {
                badgeNotification = notifications[i].getNotification();
                badgeNotificationId = notifications[i].getId();
                break;
            }
        }

        //通知未找到，取最后一个通知作为角标通知
        if (badgeNotification == null) {
            StatusBarNotification sbNotification = notifications[notifications.length - 1];
            badgeNotification = sbNotification.getNotification();
            badgeNotificationId = sbNotification.getId();
        }

        if (badgeNotification != null) {
            lastNotificationId = badgeNotificationId;
            //重新计算角标数
            int notificationBadgeCount = badgeCount;
            // Example: a count of 10 with 4 active notifications gives 10 - (4 - 2) = 8. With a
            // single notification the count is used unchanged.
            if (notifications.length != 1) {
                notificationBadgeCount -= (notifications.length - 2);
            }

            ShortcutBadger.applyNotification(context.getApplicationContext(), badgeNotification, notificationBadgeCount);
            // Posting again under the same id replaces the shown notification with the one updated
            // above.
            manager.notify(badgeNotificationId, badgeNotification);
        }
    }
}
