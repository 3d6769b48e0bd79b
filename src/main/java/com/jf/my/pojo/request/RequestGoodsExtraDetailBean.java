/*
 * Write-only body naming a goods item by itemSource, itemSourceId and supplierCode, with
 * extendJson passed as one string; all four are strings that stay null until set.
 */
package com.jf.my.pojo.request;

/**
 * Body of the per-user extras of a goods detail.
 */
public class RequestGoodsExtraDetailBean extends RequestBaseBean {

    private String itemSource;
    private String itemSourceId;
    private String supplierCode;
    private String extendJson;

    public void setItemSource(String itemSource) {
        this.itemSource = itemSource;
    }

    public void setItemSourceId(String itemSourceId) {
        this.itemSourceId = itemSourceId;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public void setExtendJson(String extendJson) {
        this.extendJson = extendJson;
    }
}
