/*
 * Carries the account number. Unlike most beans here, it also has a getter, so the value can be
 * read back.
 */
package com.jf.my.pojo.request;

/**
 * Body of saving the user's WeChat account.
 */
public class RequestWechatCodeBean extends RequestBaseBean {

    private String wxNumber;

    public String getWxNumber() {
        return wxNumber;
    }

    public void setWxNumber(String wxNumber) {
        this.wxNumber = wxNumber;
    }
}
