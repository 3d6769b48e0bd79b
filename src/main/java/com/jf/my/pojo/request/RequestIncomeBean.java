/*
 * Request holding one int type, set by a plain setter with no getter.
 */
package com.jf.my.pojo.request;

public class RequestIncomeBean extends RequestBaseBean {
    private int type;

    public void setType(int type) {
        this.type = type;
    }
}
