/*
 * Logging entry points whose bodies are empty, so every call does nothing.
 */
package com.jf.my.utils;

public class AppLog {

    public static void info(String message) {
    }

    public static void logWithTag(String tag, String message) {
    }

    public static void debug(String tag, String message) {
    }
}
