/*
 * Write-only body shared by two calls; page and rows are ints that stay 0 until set, while id and
 * itemSourceId are strings stored as given.
 */
package com.jf.my.pojo.request;

/**
 * Request body of getMaterialCircle (POST /api/business/sharerange/getMaterial) and
 * getShareRangeInfo (POST /api/proxy/sharerange/getShareRangeInfo).
 */
public class RequestMiYuanCircleBean extends RequestBaseBean {
    private int page;
    private int rows;
    private String id;
    private String itemSourceId;

    public void setPage(int page) {
        this.page = page;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemSourceId(String itemSourceId) {
        this.itemSourceId = itemSourceId;
    }
}
