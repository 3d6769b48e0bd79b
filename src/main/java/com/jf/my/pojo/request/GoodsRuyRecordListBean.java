/*
 * Write-only request body: itemId selects the goods and page the record page, and an unset page
 * stays 0.
 */
package com.jf.my.pojo.request;

/**
 * Body of the goods purchase-record list.
 */
public class GoodsRuyRecordListBean extends RequestBaseBean {

    private String itemId;
    private int page;

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
