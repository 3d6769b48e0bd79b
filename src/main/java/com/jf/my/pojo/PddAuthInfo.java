/*
 * Serializable holder for an authorization record: a pid, an auth time kept as a plain string, and
 * a PddUrl object. It has plain getters and setters only; no value is checked or parsed.
 */
package com.jf.my.pojo;

import java.io.Serializable;

public class PddAuthInfo implements Serializable {
    private String pid;
    private String authTime;
    private PddUrl authUrl;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getAuthTime() {
        return authTime;
    }

    public void setAuthTime(String authTime) {
        this.authTime = authTime;
    }

    public PddUrl getAuthUrl() {
        return authUrl;
    }

    public void setAuthUrl(PddUrl authUrl) {
        this.authUrl = authUrl;
    }
}
