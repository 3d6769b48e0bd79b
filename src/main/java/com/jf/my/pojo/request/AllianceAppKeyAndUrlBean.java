/*
 * Pairs an app key string with an auth URL string through plain getters and setters; both stay
 * null until set.
 */
package com.jf.my.pojo.request;

public class AllianceAppKeyAndUrlBean {

    private String appkey;
    private String authUrl;

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getAuthUrl() {
        return authUrl;
    }

    public void setAuthUrl(String authUrl) {
        this.authUrl = authUrl;
    }
}
