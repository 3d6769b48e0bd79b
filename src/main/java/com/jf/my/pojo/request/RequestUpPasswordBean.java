/*
 * Bundles the phone, its area code, a code and the new password for a password change. All four
 * are text, each has its own void setter, and any field not set stays null.
 */
package com.jf.my.pojo.request;

/**
 * Request body of updatePassword (POST /api/user/updatePass).
 */
public class RequestUpPasswordBean extends RequestBaseBean {
    private String phone;
    private String code;
    private String password;
    private String areaCode;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
