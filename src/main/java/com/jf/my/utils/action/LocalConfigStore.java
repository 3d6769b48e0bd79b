/*
 * Stores and reads Serializable values under string keys through App.getCache(). getInstance
 * returns the same object whatever context is passed.
 */
package com.jf.my.utils.action;

import android.content.Context;

import com.jf.my.App;

import java.io.Serializable;

/**
 * Values kept across starts in the app's key-value cache.
 */
public class LocalConfigStore {
    private static final LocalConfigStore instance = new LocalConfigStore();

    public static LocalConfigStore getInstance(Context context) {
        return instance;
    }

    public void put(String key, Serializable value) {
        App.getCache().put(key, value);
    }

    public Object get(String key) {
        return App.getCache().getAsObject(key);
    }
}
