/*
 * Write-only; width and height are strings, not numbers, so callers convert sizes to text before
 * setting them.
 */
package com.jf.my.pojo.request;

/**
 * Body of the image captcha request: the (encrypted) phone and the image size.
 */
public class RequestCaptchaBean extends RequestBaseBean {

    private String phone;
    private String width;
    private String height;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setHeight(String height) {
        this.height = height;
    }
}
