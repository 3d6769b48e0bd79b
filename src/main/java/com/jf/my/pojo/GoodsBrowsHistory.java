/*
 * A mutable snapshot of one browsed goods item, with plain accessors for every field. It can be
 * made empty and filled through setters, or filled in one step through the all-fields constructor,
 * whose parameter order matches the field declaration order. Nothing here validates, converts or
 * derives values: prices, coupon amounts and times are stored as the strings given, and the list
 * and bean fields hold whatever references callers pass. browse_time is the only boxed number, so
 * besides the reference fields it is the one value that can be null.
 */
package com.jf.my.pojo;

import com.jf.my.pojo.goods.GoodsImgDetailBean;
import java.util.List;

/**
 * Browsing-history row of the greenDAO table GOODS_BROWS_HISTORY; the field order is the column
 * order that GoodsBrowsHistoryDao reads and binds.
 */
public class GoodsBrowsHistory {

    /**
     * Adding, removing or reordering fields here also shifts the constructor's parameter
     * positions, which every caller of that constructor relies on.
     */
    private String itemSourceId;
    /**
     * grab_type and the other int fields read 0 after the empty constructor, so an unset value
     * cannot be told apart from a real 0.
     */
    private int grab_type;
    private String itemTitle;
    /**
     * itemPrice, itemVoucherPrice, commission, couponPrice and subsidiesPrice are strings; any
     * sorting or summing needs parsing by the caller, where a non-numeric or null value makes the
     * parse throw.
     */
    private String itemPrice;
    private String saleMonth;
    /**
     * saleMonth and saleMonthV2 are separate strings, and setting one leaves the other unchanged.
     */
    private String saleMonthV2;
    private String shopName;
    private String sellerPicture;
    private String itemPicture;
    private String itemPictureMax;
    private int shopType;
    private String itemVideoid;
    private String itemVoucherPrice;
    private String commission;
    private String couponPrice;
    private String couponUrl;
    private String itemFrom;
    private String shopId;
    private String itemDesc;
    private int coller;
    private String provcity;
    private String evaluates;
    private String consumerProtection;
    private String taobaoDetailUrl;
    /**
     * couponStartTime and couponEndTime are unparsed strings, so nothing here checks that the
     * start precedes the end or that the coupon is still valid.
     */
    private String couponStartTime;
    private String couponEndTime;
    /**
     * itemBanner and picUrls are held by reference: the setters store the caller's object and the
     * getters return it, so changes made through either side show up in this record.
     */
    private List<String> itemBanner;
    private GoodsImgDetailBean picUrls;
    /**
     * isExpire is an int flag with no range check, so any int can be stored.
     */
    private int isExpire;
    private String phone;
    /**
     * browse_time is a boxed Long, so unlike the int fields it can be null, and unboxing
     * getBrowse_time() into a long throws NullPointerException when it is.
     */
    private Long browse_time;
    private String subsidiesPrice;
    /**
     * ext and extendJson are opaque strings that this class never parses, so malformed content is
     * only noticed by whoever reads it.
     */
    private String ext;
    private String itemSource;
    private String supplierCode;
    private String pgActionId;
    private String extendJson;

    /**
     * Leaves all String, list and bean fields and browse_time null and all int fields 0; after
     * this, the setters are the only way to fill the record short of reflection.
     */
    public GoodsBrowsHistory() {
    }

    /**
     * Copies each argument into the field of the same name, in declaration order, with no checks.
     * Many neighbouring parameters are Strings, so swapping two, for example passing saleMonthV2
     * where saleMonth goes, compiles and silently stores values in the wrong fields.
     */
    public GoodsBrowsHistory(String itemSourceId, int grab_type, String itemTitle, String itemPrice, String saleMonth,
            String saleMonthV2, String shopName, String sellerPicture, String itemPicture,
            String itemPictureMax, int shopType, String itemVideoid, String itemVoucherPrice,
            String commission, String couponPrice, String couponUrl, String itemFrom, String shopId,
            String itemDesc, int coller, String provcity, String evaluates, String consumerProtection,
            String taobaoDetailUrl, String couponStartTime, String couponEndTime,
            List<String> itemBanner, GoodsImgDetailBean picUrls, int isExpire, String phone,
            Long browse_time, String subsidiesPrice, String ext, String itemSource,
            String supplierCode, String pgActionId, String extendJson) {
        this.itemSourceId = itemSourceId;
        this.grab_type = grab_type;
        this.itemTitle = itemTitle;
        this.itemPrice = itemPrice;
        this.saleMonth = saleMonth;
        this.saleMonthV2 = saleMonthV2;
        this.shopName = shopName;
        this.sellerPicture = sellerPicture;
        this.itemPicture = itemPicture;
        this.itemPictureMax = itemPictureMax;
        this.shopType = shopType;
        this.itemVideoid = itemVideoid;
        this.itemVoucherPrice = itemVoucherPrice;
        this.commission = commission;
        this.couponPrice = couponPrice;
        this.couponUrl = couponUrl;
        this.itemFrom = itemFrom;
        this.shopId = shopId;
        this.itemDesc = itemDesc;
        this.coller = coller;
        this.provcity = provcity;
        this.evaluates = evaluates;
        this.consumerProtection = consumerProtection;
        this.taobaoDetailUrl = taobaoDetailUrl;
        this.couponStartTime = couponStartTime;
        this.couponEndTime = couponEndTime;
        this.itemBanner = itemBanner;
        this.picUrls = picUrls;
        this.isExpire = isExpire;
        this.phone = phone;
        this.browse_time = browse_time;
        this.subsidiesPrice = subsidiesPrice;
        this.ext = ext;
        this.itemSource = itemSource;
        this.supplierCode = supplierCode;
        this.pgActionId = pgActionId;
        this.extendJson = extendJson;
    }

    public String getItemSourceId() {
        return itemSourceId;
    }

    /**
     * Nothing here ties itemSourceId to the other fields, so changing it alone leaves the rest
     * describing the previous item.
     */
    public void setItemSourceId(String itemSourceId) {
        this.itemSourceId = itemSourceId;
    }

    public int getGrab_type() {
        return grab_type;
    }

    public void setGrab_type(int grab_type) {
        this.grab_type = grab_type;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(String itemPrice) {
        this.itemPrice = itemPrice;
    }

    public String getSaleMonth() {
        return saleMonth;
    }

    public void setSaleMonth(String saleMonth) {
        this.saleMonth = saleMonth;
    }

    public String getSaleMonthV2() {
        return saleMonthV2;
    }

    public void setSaleMonthV2(String saleMonthV2) {
        this.saleMonthV2 = saleMonthV2;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getSellerPicture() {
        return sellerPicture;
    }

    public void setSellerPicture(String sellerPicture) {
        this.sellerPicture = sellerPicture;
    }

    public String getItemPicture() {
        return itemPicture;
    }

    public void setItemPicture(String itemPicture) {
        this.itemPicture = itemPicture;
    }

    public String getItemPictureMax() {
        return itemPictureMax;
    }

    public void setItemPictureMax(String itemPictureMax) {
        this.itemPictureMax = itemPictureMax;
    }

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public String getItemVideoid() {
        return itemVideoid;
    }

    public void setItemVideoid(String itemVideoid) {
        this.itemVideoid = itemVideoid;
    }

    public String getItemVoucherPrice() {
        return itemVoucherPrice;
    }

    public void setItemVoucherPrice(String itemVoucherPrice) {
        this.itemVoucherPrice = itemVoucherPrice;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getCouponUrl() {
        return couponUrl;
    }

    public void setCouponUrl(String couponUrl) {
        this.couponUrl = couponUrl;
    }

    public String getItemFrom() {
        return itemFrom;
    }

    public void setItemFrom(String itemFrom) {
        this.itemFrom = itemFrom;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }

    public int getColler() {
        return coller;
    }

    public void setColler(int coller) {
        this.coller = coller;
    }

    public String getProvcity() {
        return provcity;
    }

    public void setProvcity(String provcity) {
        this.provcity = provcity;
    }

    public String getEvaluates() {
        return evaluates;
    }

    public void setEvaluates(String evaluates) {
        this.evaluates = evaluates;
    }

    public String getConsumerProtection() {
        return consumerProtection;
    }

    public void setConsumerProtection(String consumerProtection) {
        this.consumerProtection = consumerProtection;
    }

    public String getTaobaoDetailUrl() {
        return taobaoDetailUrl;
    }

    public void setTaobaoDetailUrl(String taobaoDetailUrl) {
        this.taobaoDetailUrl = taobaoDetailUrl;
    }

    public String getCouponStartTime() {
        return couponStartTime;
    }

    public void setCouponStartTime(String couponStartTime) {
        this.couponStartTime = couponStartTime;
    }

    public String getCouponEndTime() {
        return couponEndTime;
    }

    public void setCouponEndTime(String couponEndTime) {
        this.couponEndTime = couponEndTime;
    }

    public List<String> getItemBanner() {
        return itemBanner;
    }

    /**
     * Stores the given list without copying; passing null clears the banners.
     */
    public void setItemBanner(List<String> itemBanner) {
        this.itemBanner = itemBanner;
    }

    public GoodsImgDetailBean getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(GoodsImgDetailBean picUrls) {
        this.picUrls = picUrls;
    }

    public int getIsExpire() {
        return isExpire;
    }

    public void setIsExpire(int isExpire) {
        this.isExpire = isExpire;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Returns the boxed value as is, null included; compare with equals or unbox after a null
     * check, since == on two Long objects compares identity.
     */
    public Long getBrowse_time() {
        return browse_time;
    }

    /**
     * Accepts null, which clears the time; no check ties the value to any clock.
     */
    public void setBrowse_time(Long browse_time) {
        this.browse_time = browse_time;
    }

    public String getSubsidiesPrice() {
        return subsidiesPrice;
    }

    public void setSubsidiesPrice(String subsidiesPrice) {
        this.subsidiesPrice = subsidiesPrice;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getItemSource() {
        return itemSource;
    }

    public void setItemSource(String itemSource) {
        this.itemSource = itemSource;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getPgActionId() {
        return pgActionId;
    }

    public void setPgActionId(String pgActionId) {
        this.pgActionId = pgActionId;
    }

    public String getExtendJson() {
        return extendJson;
    }

    public void setExtendJson(String extendJson) {
        this.extendJson = extendJson;
    }
}
