/*
 * Holds one team member's identity and contact fields, account flags and counters. All are
 * read-only except remark, whose setter lets the note be edited on the same object. type is a
 * String while userType is an int, so the two are compared differently. Commission and the two
 * times are text, and nothing here parses them.
 */
package com.jf.my.pojo;

import java.io.Serializable;

/**
 * A member of the user's team (fans list).
 */
public class TeamInfo implements Serializable {

    private int id;
    private String nickName;
    private String phone;
    private String headImg;
    private String remark;
    private String type;
    private int userType;
    /**
     * auth and valid are read through isAuth and isValid, and both default to false.
     */
    private boolean auth;
    private boolean valid;
    private String sevenCommission;
    private String lastActiveTime;
    private String createTime;
    /**
     * The two fan counts are ints and read 0 when unset.
     */
    private int todayFansCount;
    private int thisMonthFansCount;

    public int getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getType() {
        return type;
    }

    public int getUserType() {
        return userType;
    }

    public boolean isAuth() {
        return auth;
    }

    public boolean isValid() {
        return valid;
    }

    public String getSevenCommission() {
        return sevenCommission;
    }

    public String getLastActiveTime() {
        return lastActiveTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getTodayFansCount() {
        return todayFansCount;
    }

    public int getThisMonthFansCount() {
        return thisMonthFansCount;
    }
}
