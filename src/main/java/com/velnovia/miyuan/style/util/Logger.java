/*
 * Static logging entry points for five levels. Each one forwards to log(level, tag, msg) with the
 * matching level constant from 1 to 5. The no-argument forms pass a null tag and whatever
 * defaultMessage holds at call time; the one-argument forms also pass a null tag. configure sets
 * the shared enabled flag and default message, which are also public fields that any caller can
 * change directly.
 */
package com.velnovia.miyuan.style.util;

public class Logger {


    public static boolean enabled = false;
    /**
     * Read when a no-argument level method is called, so a change takes effect on the next call.
     */
    public static String defaultMessage = "";

    /**
     * Levels rise with severity, from 1 for verbose to 5 for error.
     */
    public static final int LEVEL_VERBOSE = 1;
    public static final int LEVEL_DEBUG = 2;
    public static final int LEVEL_INFO = 3;
    public static final int LEVEL_WARN = 4;
    public static final int LEVEL_ERROR = 5;

    public static final String TAG = "c";

    public static void configure(boolean enabled, String defaultMessage) {
        Logger.enabled = enabled;
        Logger.defaultMessage = defaultMessage;
    }

    public static void verbose() {
        log(LEVEL_VERBOSE, null, defaultMessage);
    }

    public static void verbose(Object msg) {
        log(LEVEL_VERBOSE, null, msg);
    }

    public static void verbose(String logTag, Object msg) {
        log(LEVEL_VERBOSE, logTag, msg);
    }

    public static void debug() {
        log(LEVEL_DEBUG, null, defaultMessage);
    }

    public static void debug(Object msg) {
        log(LEVEL_DEBUG, null, msg);
    }

    public static void debug(String logTag, Object msg) {
        log(LEVEL_DEBUG, logTag, msg);
    }

    public static void info() {
        log(LEVEL_INFO, null, defaultMessage);
    }

    public static void info(Object msg) {
        log(LEVEL_INFO, null, msg);
    }

    /**
     * Unlike the other two-argument level methods, this one takes only a String message, not any
     * Object.
     */
    public static void info(String logTag,String msg) {
        log(LEVEL_INFO, logTag, msg);
    }

    public static void warn() {
        log(LEVEL_WARN, null, defaultMessage);
    }

    public static void warn(Object msg) {
        log(LEVEL_WARN, null, msg);
    }

    public static void warn(String logTag, Object msg) {
        log(LEVEL_WARN, logTag, msg);
    }

    public static void error() {
        log(LEVEL_ERROR, null, defaultMessage);
    }

    public static void error(Object msg) {
        log(LEVEL_ERROR, null, msg);
    }

    public static void error(String logTag, Object msg) {
        log(LEVEL_ERROR, logTag, msg);
    }

    public static void flush() {
    }

    public static void log(int level, String logTag, Object msg) {
    }
}
