/*
 * Config for a guide popup: an int enable flag, plus a days value that is stored as text but read
 * as a float.
 */
package com.jf.my.pojo;

import android.text.TextUtils;

import java.io.Serializable;

public class NoticeGuidePopupConfig implements Serializable{
    private int enable;
    private String days;

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    /**
     * Returns -1 when days is null, empty or not a number, so callers can treat -1 as "not set";
     * for example "1.5" gives 1.5f. Parse errors are printed rather than thrown.
     */
    public float getDays() {
        if (TextUtils.isEmpty(days)) {
            return -1f;
        }
        try {
            return Float.parseFloat(days);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return -1f;
        }
    }

    public void setDays(String days) {
        this.days = days;
    }

}
