/*
 * Request carrying one info string, set through a setter with no getter.
 */
package com.jf.my.pojo.request;

public class RequestPutErrorBean extends RequestBaseBean {
    private String info;

    public void setInfo(String info) {
        this.info = info;
    }
}
