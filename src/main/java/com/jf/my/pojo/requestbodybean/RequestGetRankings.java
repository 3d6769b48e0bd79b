/*
 * Holds the ranking type with page, order and sort, all as text. Each setter returns the bean, so
 * a request can be built in one chained expression.
 */
package com.jf.my.pojo.requestbodybean;

import com.jf.my.pojo.request.RequestBaseBean;

/**
 * Body of the hot-sale ranking list.
 */
public class RequestGetRankings extends RequestBaseBean {

    private String type;
    private String page;
    private String order;
    private String sort;

    public RequestGetRankings setType(String type) {
        this.type = type;
        return this;
    }

    public RequestGetRankings setPage(String page) {
        this.page = page;
        return this;
    }

    public RequestGetRankings setOrder(String order) {
        this.order = order;
        return this;
    }

    public RequestGetRankings setSort(String sort) {
        this.sort = sort;
        return this;
    }
}
