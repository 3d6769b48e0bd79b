package com.jf.my.pojo.request;

/**
 * Body of the circle publish permission check: the goods id.
 */
public class RequestReleaseGoods extends RequestBaseBean {

    private String itemId;

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
