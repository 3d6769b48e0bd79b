/*
 * Holds two read-only ints for the push setting. Both stay 0 when unset, so an unfilled object
 * reads as switched off.
 */
package com.jf.my.pojo;

import java.io.Serializable;

/**
 * The user's push setting: switch status (0 off) and push version.
 */
public class PushSwitchBean implements Serializable {

    private int status;
    private int version;

    public int getStatus() {
        return status;
    }

    public int getVersion() {
        return version;
    }
}
