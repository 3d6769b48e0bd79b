/*
 * Serializable fan statistics: the total is an int, while the today, yesterday, authCount and
 * notAuthCount values are strings. Because of these mixed types, an unset total reads 0 while an
 * unset string count reads null, and callers must parse the string counts before any arithmetic.
 */
package com.jf.my.pojo;

import java.io.Serializable;

public class FansData implements Serializable {
    /**
     * Sum of the other counts is not checked against this total.
     */
    private int allFansCount;
    private String todayFansCount;
    private String yesterdayFansCount;
    private String authCount;
    private String notAuthCount;

    public int getAllFansCount() {
        return allFansCount;
    }

    public void setAllFansCount(int allFansCount) {
        this.allFansCount = allFansCount;
    }

    public String getTodayFansCount() {
        return todayFansCount;
    }

    public void setTodayFansCount(String todayFansCount) {
        this.todayFansCount = todayFansCount;
    }

    public String getYesterdayFansCount() {
        return yesterdayFansCount;
    }

    public void setYesterdayFansCount(String yesterdayFansCount) {
        this.yesterdayFansCount = yesterdayFansCount;
    }

    public String getAuthCount() {
        return authCount;
    }

    public void setAuthCount(String authCount) {
        this.authCount = authCount;
    }

    public String getNotAuthCount() {
        return notAuthCount;
    }

    public void setNotAuthCount(String notAuthCount) {
        this.notAuthCount = notAuthCount;
    }
}
