/*
 * Holds page, sort and order as text for the free-shipping list. The setters return the bean for
 * chaining, and any field not set stays null.
 */
package com.jf.my.pojo.requestbodybean;

import com.jf.my.pojo.request.RequestBaseBean;

/**
 * Body of the free-shipping goods list.
 */
public class RequestGetNinepinkageGoods extends RequestBaseBean {

    private String page;
    private String sort;
    private String order;

    public RequestGetNinepinkageGoods setPage(String page) {
        this.page = page;
        return this;
    }

    public RequestGetNinepinkageGoods setSort(String sort) {
        this.sort = sort;
        return this;
    }

    public RequestGetNinepinkageGoods setOrder(String order) {
        this.order = order;
        return this;
    }
}
