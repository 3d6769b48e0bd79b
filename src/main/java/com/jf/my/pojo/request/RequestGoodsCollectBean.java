/*
 * Write-only body that copies one goods item into the collect request through eighteen string
 * setters. Prices, commission, sales and the end time are all strings, so callers format numbers
 * themselves before setting them. sign and extendJson travel alongside the goods fields, and any
 * field not set stays null.
 */
package com.jf.my.pojo.request;

/**
 * Body of "collect goods": the goods fields the server stores, and a signature.
 */
public class RequestGoodsCollectBean extends RequestBaseBean {

    private String itemSourceId;
    private String itemSource;
    private String itemTitle;
    private String itemPicture;
    /**
     * itemPrice, couponPrice and itemVoucherPrice are three separate strings; this class does not
     * relate or derive them, so the caller supplies each value.
     */
    private String itemPrice;
    private String couponPrice;
    private String itemVoucherPrice;
    private String couponUrl;
    private String couponEndTime;
    private String commission;
    private String shopType;
    private String shopName;
    private String ext;
    private String saleMonth;
    /**
     * sign is only stored here; nothing in this class computes or checks it.
     */
    private String sign;
    /**
     * extendJson carries extra data as one string, as in RequestGoodsExtraDetailBean, rather than
     * as nested fields.
     */
    private String extendJson;
    private String supplierCode;
    private String pgActionId;

    public void setItemSourceId(String itemSourceId) {
        this.itemSourceId = itemSourceId;
    }

    public void setItemSource(String itemSource) {
        this.itemSource = itemSource;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public void setItemPicture(String itemPicture) {
        this.itemPicture = itemPicture;
    }

    public void setItemPrice(String itemPrice) {
        this.itemPrice = itemPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setItemVoucherPrice(String itemVoucherPrice) {
        this.itemVoucherPrice = itemVoucherPrice;
    }

    public void setCouponUrl(String couponUrl) {
        this.couponUrl = couponUrl;
    }

    public void setCouponEndTime(String couponEndTime) {
        this.couponEndTime = couponEndTime;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setSaleMonth(String saleMonth) {
        this.saleMonth = saleMonth;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setExtendJson(String extendJson) {
        this.extendJson = extendJson;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public void setPgActionId(String pgActionId) {
        this.pgActionId = pgActionId;
    }
}
