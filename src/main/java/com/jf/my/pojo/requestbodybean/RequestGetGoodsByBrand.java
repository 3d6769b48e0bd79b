/*
 * Holds a brand's goods query, all as text, including the page number. Every setter returns the
 * bean so the calls can be chained, and any field not set stays null.
 */
package com.jf.my.pojo.requestbodybean;

import com.jf.my.pojo.request.RequestBaseBean;

/**
 * Body of a brand's goods list.
 */
public class RequestGetGoodsByBrand extends RequestBaseBean {

    private String brandId;
    /**
     * Text rather than int, so the caller converts its page counter before setting it.
     */
    private String page;
    private String order;
    private String sort;
    private String itemSource;

    public RequestGetGoodsByBrand setBrandId(String brandId) {
        this.brandId = brandId;
        return this;
    }

    public RequestGetGoodsByBrand setPage(String page) {
        this.page = page;
        return this;
    }

    public RequestGetGoodsByBrand setOrder(String order) {
        this.order = order;
        return this;
    }

    public RequestGetGoodsByBrand setSort(String sort) {
        this.sort = sort;
        return this;
    }

    public RequestGetGoodsByBrand setItemSource(String itemSource) {
        this.itemSource = itemSource;
        return this;
    }
}
