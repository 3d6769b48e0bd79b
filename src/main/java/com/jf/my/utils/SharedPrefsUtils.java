/*
 * Stores and reads typed values in one private SharedPreferences file, and can remove, clear,
 * check or list its entries. A write chooses the typed put from the runtime type of the value. A
 * read chooses the typed get from the runtime type of the default, so the default must match the
 * type that was stored. Every write goes through EditorApplier, which uses apply() when reflection
 * finds it and commit() otherwise.
 */
package com.jf.my.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class SharedPrefsUtils {

    /**
     * Every method opens the file under this name, so changing it would leave values already
     * stored unreachable through these methods.
     */
    public static final String shareDataName = "share_data";

    /**
     * 保存数据
     *
     * @param context 上下文
     * @param key key
     * @param value value
     */
    public static void saveValue(Context context, String key, Object value) {
        // A null value or a null or empty key is a silent no-op, and nothing is written.
        if (value == null) return;
        if (TextUtils.isEmpty(key)) return;

        SharedPreferences mSharedPreferences = context.getSharedPreferences(shareDataName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        }else {
            // Any other type is stored as its toString(); a Double 1.5 becomes the string "1.5"
            // and can only be read back with a String default.
            editor.putString(key, value.toString());
        }

        // The put only takes effect once the editor is applied or committed.
        EditorApplier.applyEditor(editor);
    }

    /**
     * 获取保存的数据
     *
     * @param context 上下文
     * @param key key
     * @param defaultObject 默认数据
     */
    public static Object getValue(Context context, String key, Object defaultObject) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences(shareDataName, Context.MODE_PRIVATE);

        // The stored int 5 comes back with default 0; reading an int key with a String default
        // makes SharedPreferences throw ClassCastException.
        if (defaultObject instanceof String) {
            return mSharedPreferences.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return mSharedPreferences.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return mSharedPreferences.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return mSharedPreferences.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return mSharedPreferences.getLong(key, (Long) defaultObject);
        }

        // A null default, or one of any other type such as Double, gives null whatever is stored.
        return null;
    }

    /**
     * 移除某个key值对应的值
     *
     * @param context 上下文
     * @param key key
     */
    public static void removeValue(Context context, String key) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences(shareDataName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        // Removing a key that is absent still applies an editor and changes nothing.
        editor.remove(key);
        EditorApplier.applyEditor(editor);
    }

    /**
     * 清除所有数据
     *
     * @param context 上下文
     */
    public static void clearValues(Context context) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences(shareDataName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.clear();
        EditorApplier.applyEditor(editor);
    }

    /**
     * 查询某个key是否存在
     * @param context 上下文
     * @param key key
     */
    public static boolean containsKey(Context context, String key) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences(shareDataName, Context.MODE_PRIVATE);
        return mSharedPreferences.contains(key);
    }

    /**
     * 返回所有的键值对
     * @param context 上下文
     */
    public static Map<String, ?> getAllValues(Context context) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences(shareDataName, Context.MODE_PRIVATE);

        return mSharedPreferences.getAll();
    }

    /**
     * 编辑器应用方式
     *
     * 通过反射调用apply()，不可用或调用失败时使用commit()
     */
    private static class EditorApplier {
        /**
         * Looked up once when the nested class is first used, then reused for every write.
         */
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                // A null result, when the method is missing, makes every write use commit().
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException unused) {
                // fall through
            }
            return null;
        }

        public static void applyEditor(SharedPreferences.Editor editor) {
            // Any reflection failure is swallowed so that the code falls through to commit() and
            // the edit is still saved.
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException ignored) {
            } catch (IllegalAccessException ignored) {
            } catch (InvocationTargetException ignored) {
            }

            // commit() writes synchronously; its boolean result is not used here.
            editor.commit();
        }

    }
}
