/*
 * Read-only row of the commission detail list; no setters are shown, so callers can only read the
 * values.
 */
package com.jf.my.pojo;

import java.io.Serializable;

/**
 * One entry of the consumer-commission detail list: a dated income or expense row, or a date
 * header row (viewType 1).
 */
public class AgentDetailList implements Serializable {

    /**
     * The date and the time arrive as two separate strings, and changeAmount is also a string, so
     * amounts keep the exact text they were given.
     */
    private String yearMonthDay;
    private String hourBranchSeconds;
    private int type;
    private String changeAmount;
    private String remark;
    private String reason;
    private int viewType;

    public String getYearMonthDay() {
        return yearMonthDay;
    }

    public String getHourBranchSeconds() {
        return hourBranchSeconds;
    }

    public int getType() {
        return type;
    }

    public String getChangeAmount() {
        return changeAmount;
    }

    public String getRemark() {
        return remark;
    }

    public String getReason() {
        return reason;
    }

    public int getViewType() {
        return viewType;
    }
}
