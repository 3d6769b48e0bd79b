/*
 * Request carrying one key string; its setter returns this so calls can chain.
 */
package com.jf.my.pojo.request;

public class RequestCompareBean extends RequestBaseBean {
    private String key;
    public RequestCompareBean setKey(String key) {
        this.key = key;
        return this;
    }
}
