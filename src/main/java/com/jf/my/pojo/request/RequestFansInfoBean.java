package com.jf.my.pojo.request;

/**
 * Body of the fan detail request: the fan's id.
 */
public class RequestFansInfoBean extends RequestBaseBean {

    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
