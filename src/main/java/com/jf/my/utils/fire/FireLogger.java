/*
 * Static logging and error-reporting entry points, called by the permission flow below; every
 * method body shown returns without using its arguments, so calls have no visible effect.
 */
package com.jf.my.utils.fire;

import android.content.Context;

public class FireLogger {
    public static void init(Context context, int i) {
    }

    public static void logMessage(String s) {
        if (s == null) {
            return;
        }
    }

    public static void logEvent(String permission, String msg) {

    }

    public static void reportError(Throwable throwable) {

    }

    public static void logDebug(String permission, String msg) {

    }
}
