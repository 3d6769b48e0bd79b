/*
 * Write-only; type stays 0 until setType is called, with no range check.
 */
package com.jf.my.pojo.request;

/**
 * Body of the banner list request: the banner position type.
 */
public class RequestBannerBean extends RequestBaseBean {

    private int type;

    public void setType(int type) {
        this.type = type;
    }
}
