/*
 * The balance type is fixed when the bean is constructed and has no setter, so each check needs a
 * new bean.
 */
package com.jf.my.pojo.requestbodybean;

import com.jf.my.pojo.request.RequestBaseBean;

/**
 * Body of the withdrawal check: the balance type (1 earnings, 2 activity balance).
 */
public class RequestCheckWithdrawBean extends RequestBaseBean {

    private int type;

    public RequestCheckWithdrawBean(int type) {
        this.type = type;
    }
}
