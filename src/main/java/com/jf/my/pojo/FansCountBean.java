/*
 * Counts are filled through setters rather than deserialization, and all three ints stay 0 until
 * set.
 */
package com.jf.my.pojo;

/**
 * Fans counts of one team tab, sent to the tab titles.
 */
public class FansCountBean {

    /**
     * type selects which tab the counts are for and defaults to 0.
     */
    private int type;
    private int fansCount;
    private int validCount;

    public void setType(int type) {
        this.type = type;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public void setValidCount(int validCount) {
        this.validCount = validCount;
    }

    public int getType() {
        return type;
    }

    public int getFansCount() {
        return fansCount;
    }
}
