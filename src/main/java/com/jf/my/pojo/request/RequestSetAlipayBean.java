/*
 * Pairs the account number with the holder's name. Both are set through plain setters before the
 * bean is sent, and neither value is checked or changed here.
 */
package com.jf.my.pojo.request;

/**
 * Request body of updateAlipay (POST /api/user/updateAlipay): the Alipay account withdrawals go
 * to and its holder's real name.
 */
public class RequestSetAlipayBean extends RequestBaseBean {

    private String aliPayNumber;
    private String realName;

    public void setAliPayNumber(String aliPayNumber) {
        this.aliPayNumber = aliPayNumber;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
