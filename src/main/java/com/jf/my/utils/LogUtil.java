/*
 * Sends every logging alias through one private writer, which checks the shared enabled switch,
 * uses TAG when the tag is null and prints through Log.println at a fixed priority. endTrace
 * measures intervals against one shared timestamp that starts when the class loads.
 */
package com.jf.my.utils;

import android.util.Log;

/**
 * App log helper: every entry goes to logcat under a tag; endTrace logs the time since the
 * previous trace mark.
 */
public class LogUtil {

    public static final String TAG = "miyuan";

    /**
     * Switches all logging of this class on or off.
     */
    public static boolean enabled = true;

    /**
     * Start of the current trace interval. It is set when the class loads and moved forward by
     * each endTrace, so the first interval counts from class initialisation.
     */
    private static long traceMark = System.currentTimeMillis();

    private static void write(int priority, String tag, Object msg) {
        if (!enabled) {
            return;
        }
        // String.valueOf turns a null msg into the text null instead of throwing.
        Log.println(priority, tag == null ? TAG : tag, String.valueOf(msg));
    }

    /**
     * The aliases differ only in priority and default tag: log, d, debug, print, logMessage and
     * logWithTag use DEBUG; i, info, logInfo and logTagged use INFO; logDetail uses VERBOSE.
     */
    public static void log(String tag, Object msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void log(Object msg) {
        write(Log.DEBUG, TAG, msg);
    }

    public static void d(Object msg) {
        write(Log.DEBUG, TAG, msg);
    }

    public static void d(String tag, Object msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void debug(String tag, Object msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, Object msg) {
        write(Log.INFO, tag, msg);
    }

    public static void info(String tag, Object msg) {
        write(Log.INFO, tag, msg);
    }

    public static void logInfo(String tag, Object msg) {
        write(Log.INFO, tag, msg);
    }

    public static void logWithTag(String tag, Object msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void logTagged(String tag, Object msg) {
        write(Log.INFO, tag, msg);
    }

    public static void logMessage(Object msg) {
        write(Log.DEBUG, TAG, msg);
    }

    public static void print(Object msg) {
        write(Log.DEBUG, TAG, msg);
    }

    public static void logDetail(Object msg) {
        write(Log.VERBOSE, TAG, msg);
    }

    public static void logError(String tag, Throwable e) {
        // A null throwable is logged as the word null instead of a stack trace.
        write(Log.ERROR, tag, e == null ? "null" : Log.getStackTraceString(e));
    }

    /**
     * Logs the milliseconds since the previous call and starts the next interval.
     */
    public static void endTrace() {
        long now = System.currentTimeMillis();
        write(Log.DEBUG, TAG, "trace: " + (now - traceMark) + " ms");
        // The mark moves even when logging is disabled, so intervals stay correct after it is
        // switched back on.
        traceMark = now;
    }
}
