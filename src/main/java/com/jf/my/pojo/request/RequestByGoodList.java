/*
 * Write-only list body; sort and order are free strings stored as set, while page and type are
 * ints that stay 0 until set.
 */
package com.jf.my.pojo.request;

/**
 * Body of the goods-list requests: page, sort field, order and list type.
 */
public class RequestByGoodList extends RequestBaseBean {

    private int page;
    private String sort;
    private String order;
    private int type;

    public void setPage(int page) {
        this.page = page;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setType(int type) {
        this.type = type;
    }
}
