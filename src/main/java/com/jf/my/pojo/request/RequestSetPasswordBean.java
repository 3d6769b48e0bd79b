/*
 * Carries the new password exactly as given; nothing here checks or changes it.
 */
package com.jf.my.pojo.request;

/**
 * Request body of setPassword (POST /api/user/setPasswd).
 */
public class RequestSetPasswordBean extends RequestBaseBean {
    private String password;

    public void setPassword(String password) {
        this.password = password;
    }
}
