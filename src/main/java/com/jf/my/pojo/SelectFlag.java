/*
 * Holds a mutable check flag stored as a String. "0" and "1" are therefore compared as text, and
 * null means the flag was never set.
 */
package com.jf.my.pojo;

import java.io.Serializable;

/**
 * Check state ("0" or "1") of one list row.
 */
public class SelectFlag implements Serializable {

    private String check;

    public String getCheck() {
        return check;
    }

    public void setCheck(String check) {
        this.check = check;
    }
}
