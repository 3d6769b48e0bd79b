/*
 * Holds only the value text; the key it belongs to is not stored here.
 */
package com.jf.my.pojo;

import java.io.Serializable;

/**
 * One system config entry: the value of a config key.
 */
public class SystemConfigBean implements Serializable {

    private String sysValue;

    public String getSysValue() {
        return sysValue;
    }
}
