/*
 * Carries the one key to look up; the setter returns the bean for chaining.
 */
package com.jf.my.pojo.requestbodybean;

import com.jf.my.pojo.request.RequestBaseBean;

/**
 * Body of a config lookup by key.
 */
public class RequestKeyBean extends RequestBaseBean {

    private String key;

    public RequestKeyBean setKey(String key) {
        this.key = key;
        return this;
    }
}
