/*
 * Writes error lines under the tag JPush, and only while LogUtil.enabled is true. String.valueOf
 * turns a null message into the text null instead of throwing.
 */
package com.jf.my.Module.push;

import android.util.Log;

import com.jf.my.utils.LogUtil;

/**
 * Log helper of the push module.
 */
public class Logger {
    private static final String TAG = "JPush";

    public static void e(String msg) {
        if (LogUtil.enabled) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
