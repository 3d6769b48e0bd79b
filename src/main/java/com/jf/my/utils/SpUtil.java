package com.jf.my.utils;

import android.content.Context;

/**
 * Preference access in the app's preference file (the one SharedPrefsUtils uses).
 */
public class SpUtil {

    public static void put(Context context, String key, Object value) {
        SharedPrefsUtils.saveValue(context, key, value);
    }

    public static void putString(Context context, String key, String value) {
        SharedPrefsUtils.saveValue(context, key, value);
    }

    /**
     * The default's type chooses how the value is read, as in SharedPrefsUtils.getValue.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        return SharedPrefsUtils.getValue(context, key, defaultValue);
    }
}
