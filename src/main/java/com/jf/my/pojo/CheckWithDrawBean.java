/*
 * Read-only check result with no setters, so deserialization fills it; a missing status reads as
 * 0.
 */
package com.jf.my.pojo;

import java.io.Serializable;

/**
 * Result of the withdrawal check: status 0 blocks the withdrawal and msg says why.
 */
public class CheckWithDrawBean implements Serializable {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
