/*
 * Write-only register body: phone with areaCode, the received code and an inviteCode, all stored
 * as given and null until set; nothing here links code to phone.
 */
package com.jf.my.pojo.request;

/**
 * Request body of register (POST /api/user/register).
 */
public class RequestRegisterloginBean extends RequestBaseBean {
    private String phone;
    private String code;
    private String inviteCode;
    private String areaCode;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
