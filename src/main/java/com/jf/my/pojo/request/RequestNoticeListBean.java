/*
 * Write-only paging body; page, os, type and rows are all ints that stay 0 until set, and none is
 * range-checked.
 */
package com.jf.my.pojo.request;

/**
 * Body of the notice list.
 */
public class RequestNoticeListBean extends RequestBaseBean {

    private int page;
    private int os;
    private int type;
    private int rows;

    public void setPage(int page) {
        this.page = page;
    }

    public void setOs(int os) {
        this.os = os;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }
}
