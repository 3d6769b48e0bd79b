/*
 * Holds the shop id and an int page; both setters return the bean, so the two calls chain.
 */
package com.jf.my.pojo.requestbodybean;

import com.jf.my.pojo.request.RequestBaseBean;

/**
 * Body of a shop's goods list.
 */
public class RequestShopId extends RequestBaseBean {

    private String shopId;
    private int page;

    public RequestShopId setShopId(String shopId) {
        this.shopId = shopId;
        return this;
    }

    public RequestShopId setPage(int page) {
        this.page = page;
        return this;
    }
}
