/*
 * Write-only body holding RequestRegisterloginBean's phone, code, inviteCode and areaCode plus
 * oauthWx; the two classes are separate, so a field added to one is not in the other.
 */
package com.jf.my.pojo.request;

/**
 * Request body of registerWechat (POST /api/user/wechatRegister).
 */
public class RequestRegisterAndBindWeChatBean extends RequestBaseBean {
    private String phone;
    private String code;
    private String inviteCode;
    private String areaCode;
    private String oauthWx;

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

    public void setOauthWx(String oauthWx) {
        this.oauthWx = oauthWx;
    }
}
