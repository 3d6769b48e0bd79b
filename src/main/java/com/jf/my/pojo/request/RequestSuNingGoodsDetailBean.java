/*
 * Request carrying a goods id, a supplier code and an int type, each with a plain getter and
 * setter.
 */
package com.jf.my.pojo.request;

public class RequestSuNingGoodsDetailBean extends RequestBaseBean {
    private String goodsId;
    private String supplierCode;
    /**
     * Plain int, so it is 0 until setType is called, while the two strings stay null until set.
     */
    private int type;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
