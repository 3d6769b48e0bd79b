/*
 * Write-only body pairing a fan id with the remark text; both stay null until set.
 */
package com.jf.my.pojo.request;

/**
 * Body of setting a fan's remark.
 */
public class RequestRemarkBean extends RequestBaseBean {

    private String id;
    private String remark;

    public void setId(String id) {
        this.id = id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
