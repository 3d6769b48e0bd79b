/*
 * Holds a single sysValue string through plain accessors; it is serializable and null until set.
 */
package com.jf.my.pojo;

import java.io.Serializable;

public class HotKeywords implements Serializable {
    private String sysValue;

    public String getSysValue() {
        return sysValue;
    }

    public void setSysValue(String sysValue) {
        this.sysValue = sysValue;
    }
}
