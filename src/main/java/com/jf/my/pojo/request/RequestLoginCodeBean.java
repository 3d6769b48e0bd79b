/*
 * Write-only body shared by code login and logout; code holds the received verification code as
 * given, and fields not set stay null.
 */
package com.jf.my.pojo.request;

/**
 * Request body of loginWithCode (POST /api/user/login/vercode) and logout (POST /api/user/logout).
 */
public class RequestLoginCodeBean extends RequestBaseBean {
    private String phone;
    private String code;
    private String areaCode;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
