/*
 * Write-only login body; the password is stored as given, with no hashing in this class, and each
 * field stays null until set.
 */
package com.jf.my.pojo.request;

/**
 * Request body of loginWithPassword (POST /api/user/login/password).
 */
public class RequestLoginBean extends RequestBaseBean {
    private String phone;
    private String password;
    private String areaCode;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
