/*
 * Write-only; page stays 0 until setPage is called.
 */
package com.jf.my.pojo.request;

/**
 * Body of the collected goods list: the page.
 */
public class RequestCollectionListBean extends RequestBaseBean {

    private int page;

    public void setPage(int page) {
        this.page = page;
    }
}
