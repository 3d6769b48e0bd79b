/*
 * Stores and reads string and primitive values in one private preferences file named "my". Every
 * put overload opens an editor, writes a single key and commits synchronously, so the caller
 * blocks until the write finishes. Every getter reads through the same cached SharedPreferences. A
 * getter returns the supplied default when the key is absent, or an empty string or false where no
 * default is given.
 */
package com.sensorsdata.analytics.android.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpSaveData {

    /**
     * Set on the first getShared call and reused for the rest of the process.
     */
    private static SharedPreferences mShare;

    /**
     * @param key   key
     * @param value string
     */
    public static void putValue(Context context, String key, String value) {
        // Each call commits one key on its own, so writing several keys means several synchronous
        // commits.
        SharedPreferences share = getShared(context);
        // edit()获取编辑器
        SharedPreferences.Editor edit = share.edit();
        // 存储键值对
        edit.putString(key, value);
        // 提交数据，commit()为同步方法
        edit.commit();
    }

    /**
     * @param key   key
     * @param value int
     */
    public static void putValue(Context context, String key, int value) {
        SharedPreferences share = getShared(context);
        // edit()获取编辑器
        SharedPreferences.Editor edit = share.edit();
        // 存储键值对
        edit.putInt(key, value);
        // 提交数据，commit()为同步方法
        edit.commit();
    }

    /**
     * @param key   key
     * @param value long
     */
    public static void putValue(Context context, String key, long value) {
        SharedPreferences share = getShared(context);
        // edit()获取编辑器
        SharedPreferences.Editor edit = share.edit();
        // 存储键值对
        edit.putLong(key, value);
        // 提交数据，commit()为同步方法
        edit.commit();
    }

    /**
     * @param key   key
     * @param value float
     */
    public static void putValue(Context context, String key, float value) {
        SharedPreferences share = getShared(context);
        // edit()获取编辑器
        SharedPreferences.Editor edit = share.edit();
        // 存储键值对
        edit.putFloat(key, value);
        // 提交数据，commit()为同步方法
        edit.commit();
    }

    /**
     * @param key   key
     * @param value boolean
     */
    public static void putValue(Context context, String key, boolean value) {
        SharedPreferences share = getShared(context);
        // edit()获取编辑器
        SharedPreferences.Editor edit = share.edit();
        // 存储键值对
        edit.putBoolean(key, value);
        // 提交数据，commit()为同步方法
        edit.commit();
    }

    /**
     * Only the context from the first call matters; once mShare is set, later contexts are
     * ignored.
     */
    private static SharedPreferences getShared(Context context) {
        if (mShare == null) {
            mShare = context.getSharedPreferences("my", Context.MODE_PRIVATE);
        }
        return mShare;
    }

    /**
     * 根据key取value<String>
     */
    public static String getString(Context context, String key) {
        SharedPreferences shared = getShared(context);
        // An absent key yields "", so a stored empty string and a missing key read the same.
        return shared.getString(key, "");
    }

    /**
     * 根据key取value<String>
     */
    public static String getString(Context context, String key, String value) {
        SharedPreferences shared = getShared(context);
        return shared.getString(key, value);
    }

    /**
     * 根据key取value<Integer>
     */
    public static Integer getInteger(Context context, String key, int value) {
        SharedPreferences shared = getShared(context);
        // SharedPreferences throws ClassCastException if the key holds another type; the int
        // result is boxed to Integer.
        return shared.getInt(key, value);
    }

    /**
     * 根据key取value<Long>
     */
    public static Long getLong(Context context, String key, int value) {
        // The int default is widened to long, so a default of 5 is returned as 5L when the key is
        // absent.
        SharedPreferences shared = getShared(context);
        return shared.getLong(key, value);
    }

    /**
     * 根据key取value<Long>
     */
    public static Long getLong(Context context, String key, long longValue) {
        SharedPreferences shared = getShared(context);
        return shared.getLong(key, longValue);
    }
    /**
     * 根据key取value<boolean>
     */
    public static boolean getValue(Context context, String key, boolean b) {
        SharedPreferences shared = getShared(context);
        // Returns b when the key is missing, so callers pick what an absent flag means.
        return shared.getBoolean(key, b);
    }

    /**
     * 根据key取value<boolean>
     */
    public static boolean getValue(Context context, String key) {
        SharedPreferences shared = getShared(context);
        // A stored false and a missing key both return false here.
        return shared.getBoolean(key, false);
    }
}
