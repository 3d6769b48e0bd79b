/*
 * Write-only body for sending a code: phone with its areaCode, and an int type that is not checked
 * here.
 */
package com.jf.my.pojo.request;

/**
 * Request body of sendAuthCode (POST /api/user/sendCode).
 */
public class RequestAuthCodeBean extends RequestBaseBean {
    private String phone;
    private String areaCode;
    private int type;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setType(int type) {
        this.type = type;
    }
}
