/*
 * Wraps JPushInterface calls in static helpers that skip a null context or an empty value. Every
 * alias or tag call takes the next number from one shared counter, so each request carries a
 * different sequence number.
 */
package com.jf.my.Module.push;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collections;

import cn.jpush.android.api.JPushInterface;

/**
 * The JPush registration of this device: the alias that ties it to the logged-in user, the tags
 * of the topics it follows, and switching push off.
 */
public class PushManager {
    /**
     * Shared by all calls. It is read and raised only inside nextSequence.
     */
    private static int sequence;

    private static synchronized int nextSequence() {
        // Synchronized so two threads never get the same number. The first call returns 1.
        return ++sequence;
    }

    /**
     * Pushes for the user reach this device under the user's id as alias.
     */
    public static void bindUser(Context context, String userId) {
        if (context == null || TextUtils.isEmpty(userId)) {
            return;
        }
        // An empty id returns early, so this never sends an empty alias.
        JPushInterface.setAlias(context, nextSequence(), userId);
    }

    /**
     * Subscribes the device to a topic (such as "everydayHotCommodity").
     */
    public static void addTag(Context context, String tag) {
        if (context == null || TextUtils.isEmpty(tag)) {
            return;
        }
        // A one-element set, so only this tag is added in the call.
        JPushInterface.addTags(context, nextSequence(), Collections.singleton(tag));
    }

    public static void stopPush(Context context) {
        if (context != null) {
            JPushInterface.stopPush(context);
        }
    }
}
