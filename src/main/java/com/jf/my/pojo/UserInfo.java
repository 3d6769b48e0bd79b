/*
 * Holds the user's identity, token, contact, payout and permission fields. Most are read-only, but
 * token, aliPayNumber, tealName, wxNumber and needAuth have setters so those values can be changed
 * on the same object. Every field is a String except releasePermission, an int, and needAuth, a
 * boolean.
 */
package com.jf.my.pojo;

import java.io.Serializable;

/**
 * The logged-in user as the login and user-info endpoints return it.
 */
public class UserInfo implements Serializable {

    private String id;
    /**
     * token is changed through setToken and is kept as plain text. Java serialization writes it
     * out with the other non-transient fields.
     */
    private String token;
    private String phone;
    private String headImg;
    private String inviteCode;
    private String partner;
    /**
     * calculationRate is text, so parse it before any arithmetic.
     */
    private String calculationRate;
    private String aliPayNumber;
    private String tealName;
    private String wxNumber;
    private String relationId;
    private String rootPid;
    /**
     * releasePermission is an int code that reads 0 when unset. needAuth is read through
     * isNeedAuth and is false when unset.
     */
    private int releasePermission;
    private boolean needAuth;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getPartner() {
        return partner;
    }

    public String getCalculationRate() {
        return calculationRate;
    }

    public String getAliPayNumber() {
        return aliPayNumber;
    }

    public String getTealName() {
        return tealName;
    }

    public void setAliPayNumber(String aliPayNumber) {
        this.aliPayNumber = aliPayNumber;
    }

    public void setTealName(String tealName) {
        this.tealName = tealName;
    }

    public String getWxNumber() {
        return wxNumber;
    }

    public void setWxNumber(String wxNumber) {
        this.wxNumber = wxNumber;
    }

    public String getRelationId() {
        return relationId;
    }

    public String getRootPid() {
        return rootPid;
    }

    public int getReleasePermission() {
        return releasePermission;
    }

    public boolean isNeedAuth() {
        return needAuth;
    }

    public void setNeedAuth(boolean needAuth) {
        this.needAuth = needAuth;
    }
}
