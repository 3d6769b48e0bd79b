/*
 * Write-only body; captcha holds the typed text as given, and type is an int that is not validated
 * here.
 */
package com.jf.my.pojo.request;

/**
 * Body of the captcha check: phone, verify type and the typed captcha.
 */
public class RequestCheckCaptchaBean extends RequestBaseBean {

    private String phone;
    private int type;
    private String captcha;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}
