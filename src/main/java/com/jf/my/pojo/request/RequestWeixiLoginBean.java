/*
 * Carries the single oauthWx value for the login, set through the only setter.
 */
package com.jf.my.pojo.request;

/**
 * Request body of loginWithWechat (POST /api/user/login/wechat).
 */
public class RequestWeixiLoginBean extends RequestBaseBean {
    private String oauthWx;

    public void setOauthWx(String oauthWx) {
        this.oauthWx = oauthWx;
    }
}
