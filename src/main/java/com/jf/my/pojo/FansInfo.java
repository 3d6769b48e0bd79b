/*
 * Serializable profile and earnings summary for one fan: identity strings, fan counts, estimated
 * and settled money figures, a level progress value and last-order and last-invite times. Most
 * values are Strings, so the received text passes through unchanged; only levelProgress and
 * directFansCount are ints, and they read 0 when unset. superiorInviteCode and directFansCount are
 * declared further down beside their accessors, but they behave like the other fields.
 */
package com.jf.my.pojo;

import java.io.Serializable;

public class FansInfo implements Serializable {
    private String  nickName;
    private String  thisMonthFansCount;
    private String  todayFansCount;
    private String  wxNumber;//微信号
    private String  inviteCode;
    /**
     * Unlike FansData, where the total fan count is an int, this count is a string and reads null
     * when unset.
     */
    private String allFansCount;//别名:粉丝数
    private String todayEstimateMoney;
    private String thisMonthEstimateMoney;
    /**
     * lastMonthMoney and lastMonthEstimateMoney have their own accessors; neither is derived from
     * the other.
     */
    private String lastMonthMoney;
    private String lastMonthEstimateMoney;
    /**
     * Stored with no range check and read back as given.
     */
    private int levelProgress;
    /**
     * Held as a string, as is lastInviteTime; converting either to a time is left to the code that
     * reads it.
     */
    private String  lastOrderTime;//时间戳
    private String  lastInviteTime;//时间戳
    private String  accumulatedAmount;
    private String remark;

    public String getSuperiorInviteCode() {
        return superiorInviteCode;
    }

    public void setSuperiorInviteCode(String superiorInviteCode) {
        this.superiorInviteCode = superiorInviteCode;
    }

    /**
     * Declared after its accessors; field order in Java does not affect them.
     */
    private String superiorInviteCode;

    public String getTodayFansCount() {
        return todayFansCount;
    }

    public void setTodayFansCount(String todayFansCount) {
        this.todayFansCount = todayFansCount;
    }

    public String getThisMonthFansCount() {
        return thisMonthFansCount;
    }

    public void setThisMonthFansCount(String thisMonthFansCount) {
        this.thisMonthFansCount = thisMonthFansCount;
    }

    public String getTodayEstimateMoney() {
        return todayEstimateMoney;
    }

    public void setTodayEstimateMoney(String todayEstimateMoney) {
        this.todayEstimateMoney = todayEstimateMoney;
    }

    public String getThisMonthEstimateMoney() {
        return thisMonthEstimateMoney;
    }

    public void setThisMonthEstimateMoney(String thisMonthEstimateMoney) {
        this.thisMonthEstimateMoney = thisMonthEstimateMoney;
    }

    public String getAccumulatedAmount() {
        return accumulatedAmount;
    }

    public void setAccumulatedAmount(String accumulatedAmount) {
        this.accumulatedAmount = accumulatedAmount;
    }

    public String getWxNumber() {
        return wxNumber;
    }

    public void setWxNumber(String wxNumber) {
        this.wxNumber = wxNumber;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getAllFansCount() {
        return allFansCount;
    }

    public void setAllFansCount(String allFansCount) {
        this.allFansCount = allFansCount;
    }

    /**
     * An int, unlike the string fan counts above, so it reads 0 rather than null when unset.
     */
    private int directFansCount;

    public int getDirectFansCount() {
        return directFansCount;
    }

    public void setDirectFansCount(int directFansCount) {
        this.directFansCount = directFansCount;
    }

    public String getLastOrderTime() {
        return lastOrderTime;
    }

    public void setLastOrderTime(String lastOrderTime) {
        this.lastOrderTime = lastOrderTime;
    }

    public String getLastInviteTime() {
        return lastInviteTime;
    }

    public void setLastInviteTime(String lastInviteTime) {
        this.lastInviteTime = lastInviteTime;
    }

    public int getLevelProgress() {
        return levelProgress;
    }

    public void setLevelProgress(int levelProgress) {
        this.levelProgress = levelProgress;
    }

    public String getLastMonthEstimateMoney() {
        return lastMonthEstimateMoney;
    }

    public void setLastMonthEstimateMoney(String lastMonthEstimateMoney) {
        this.lastMonthEstimateMoney = lastMonthEstimateMoney;
    }

    public String getLastMonthMoney() {
        return lastMonthMoney;
    }

    public void setLastMonthMoney(String lastMonthMoney) {
        this.lastMonthMoney = lastMonthMoney;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
