/*
 * Carries the single access token of the authorization callback, set through its only setter.
 */
package com.jf.my.pojo.request;

/**
 * Body of the Taobao authorization callback.
 */
public class RequestTaobaoCallbackBean extends RequestBaseBean {

    private String accessToken;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
