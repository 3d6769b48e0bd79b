/*
 * Holds one string value in a lazily created process-wide instance, shared by callers through
 * getValue and setValue. The value is null until setValue is first called.
 */
package com.jf.my.utils;

public class StringStore {
    private String value;

    private static StringStore instance;

    private StringStore() {
    }

    public static StringStore getInstance() {
        if (instance == null) {
            synchronized (StringStore.class) {
                if (instance == null) {
                    instance = new StringStore();
                }
            }
        }
        return instance;
    }


    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
