/*
 * Write-only body used by two checks; each setter stores its string as given, and any field not
 * set stays null.
 */
package com.jf.my.pojo.request;

/**
 * Request body of checkPhone (POST /api/user/checkPhone) and checkPhoneAndWx (POST
 * /api/user/checkPhoneAndWx).
 */
public class RequestCheckOutPhoneBean extends RequestBaseBean {
    private String phone;
    private String areaCode;
    private String oauthWx;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setOauthWx(String oauthWx) {
        this.oauthWx = oauthWx;
    }
}
