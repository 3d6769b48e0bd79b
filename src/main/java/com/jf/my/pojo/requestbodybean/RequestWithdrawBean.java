/*
 * Holds one withdrawal: amount, sign, payment account, type, real name and channel, all as text.
 * Each setter returns the bean, so the request can be built in one chain, and a field never set
 * stays null.
 */
package com.jf.my.pojo.requestbodybean;

import com.jf.my.pojo.request.RequestBaseBean;

/**
 * Body of a withdrawal.
 */
public class RequestWithdrawBean extends RequestBaseBean {

    /**
     * The amount is kept as text, so its format is exactly what the caller passes.
     */
    private String amount;
    private String sign;
    private String payNumber;
    private String type;
    private String realName;
    private String channel;

    public RequestWithdrawBean setAmount(String amount) {
        this.amount = amount;
        return this;
    }

    public RequestWithdrawBean setSign(String sign) {
        this.sign = sign;
        return this;
    }

    public RequestWithdrawBean setPayNumber(String payNumber) {
        this.payNumber = payNumber;
        return this;
    }

    public RequestWithdrawBean setType(String type) {
        this.type = type;
        return this;
    }

    public RequestWithdrawBean setRealName(String realName) {
        this.realName = realName;
        return this;
    }

    public RequestWithdrawBean setChannel(String channel) {
        this.channel = channel;
        return this;
    }
}
