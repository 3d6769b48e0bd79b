/*
 * Wraps an int code for the kind of empty page to show.
 */
package com.jf.my.pojo.UI;

/**
 * describe:  空页面类型
 */
public class EmptyValue {
    public static final int TYPE_ALL_GOODS = 1;

    public int type;

    public EmptyValue(int type) {
        this.type = type;
    }
}
