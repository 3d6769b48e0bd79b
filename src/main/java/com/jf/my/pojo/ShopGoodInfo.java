/*
 * Holds one goods item as a large set of mostly String fields, so prices, commissions, sales
 * figures and times are text that callers must parse themselves. Most fields are read-only, but a
 * subset has setters so screens can fill in or adjust an item they build or reuse. Several
 * accessor pairs share one field, so a write through either name shows through both. Five public
 * fields, isSearchType, isCountDownEnd, material, moduleDescUrl and tkl, bypass accessors and are
 * read and written directly.
 */
package com.jf.my.pojo;

import com.jf.my.pojo.goods.GoodsImgDetailBean;
import java.io.Serializable;
import java.util.List;

/**
 * One goods item as the goods, search, circle and detail endpoints return it. The fields carry the
 * server's item* keys; getTitle, getPicture, getPrice, getVoucherPrice and getVideoid (with their
 * setters) read and write itemTitle, itemPicture, itemPrice, itemVoucherPrice and itemVideoid,
 * setBanner sets itemBanner and setTaobao sets itemSourceId.
 */
public class ShopGoodInfo implements Serializable {

    /**
     * id is an int with no setter, so nothing in this class's methods changes it and it reads 0
     * unless filled.
     */
    private int id;
    private String itemSourceId;
    private String itemSource;
    private String itemTitle;
    private String itemPicture;
    /**
     * Prices, commissions and discount are kept as text, so "12.90" and "12.9" are different
     * values here. Compare them only after parsing.
     */
    private String itemPrice;
    private String itemVoucherPrice;
    private String couponPrice;
    private String commission;
    private String maxCommission;
    private String minCommission;
    private String subsidiesPrice;
    private String discount;
    private String ext;
    private String extendJson;
    private String shopId;
    private String shopName;
    private int shopType;
    private String sellerPicture;
    private String provcity;
    private String itemDesc;
    private String itemLabeling;
    private String itemVideoid;
    private String videoUrl;
    private String saleMonth;
    private String saleMonthV2;
    private String couponUrl;
    private String couponStartTime;
    private String couponEndTime;
    private String itemFrom;
    private String querySource;
    private String searchId;
    private String supplierCode;
    private String pgActionId;
    private String comeFrom;
    private String giftCouponKey;
    private String giftPrice;
    private String couponActivityId;
    private String consumerProtection;
    private String evaluates;
    private String taobaoDetailUrl;
    /**
     * The list fields and picUrls are stored by reference through their setters, so later changes
     * to a passed list show in this item.
     */
    private List<String> itemBanner;
    private List<String> detailImgList;
    private GoodsImgDetailBean picUrls;
    private List<ImageInfo> adImgUrl;
    /**
     * These int flags default to 0 when not filled, so a 0 cannot be told apart from an absent
     * value.
     */
    private int analysisFlag;
    private int grab_type;
    private int isExpire;
    private int itemIndex;
    private int itemType;
    private int type;
    private String markValue;
    private String owner;
    private String firstBuyPrice;
    private String recommendation;
    /**
     * Java serialization of an item needs every non-null object field to be Serializable as well,
     * which includes RandomUser, ImageInfo and GoodsImgDetailBean.
     */
    private List<RandomUser> randomUsers;
    private String receiveStartTime;
    private String receiveEndTime;
    private String superFinalPrice;
    private String superSearchStatus;
    private String superTicketId;
    private String superTicketPrice;
    private int turnChainSwitch;
    private String liveNotice;
    private String validStartTime;
    private int viewNum;
    /**
     * select is the only private boolean field with both a getter and a setter. isSelect reads it,
     * and it starts false.
     */
    private boolean select;
    /**
     * prePageid has a setter but no getter, so within this class it is only ever written.
     */
    private String prePageid;
    /**
     * Public fields are assigned directly with no checks. isSearchType is also set by the
     * one-argument constructor, and isCountDownEnd starts false.
     */
    public int isSearchType;
    public boolean isCountDownEnd;
    public String material;
    public String moduleDescUrl;
    public String tkl;

    /**
     * Leaves every field at its default: ints 0, booleans false and objects null.
     */
    public ShopGoodInfo() {
    }

    /**
     * Sets only isSearchType, and every other field keeps its default, so an item made this way
     * has no id, title or price.
     */
    public ShopGoodInfo(int isSearchType) {
        this.isSearchType = isSearchType;
    }

    public int getId() {
        return id;
    }

    public String getItemSourceId() {
        return itemSourceId;
    }

    public void setItemSourceId(String itemSourceId) {
        this.itemSourceId = itemSourceId;
    }

    /**
     * setTaobao and setItemSourceId both write itemSourceId, so whichever runs last wins, and
     * getItemSourceId returns that value.
     */
    public void setTaobao(String itemSourceId) {
        this.itemSourceId = itemSourceId;
    }

    public String getItemSource() {
        return itemSource;
    }

    public void setItemSource(String itemSource) {
        this.itemSource = itemSource;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public String getTitle() {
        return itemTitle;
    }

    /**
     * After setTitle("A"), getItemTitle() also returns "A", because there is no separate title
     * field.
     */
    public void setTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public String getItemPicture() {
        return itemPicture;
    }

    public void setItemPicture(String itemPicture) {
        this.itemPicture = itemPicture;
    }

    public String getPicture() {
        return itemPicture;
    }

    public void setPicture(String itemPicture) {
        this.itemPicture = itemPicture;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    /**
     * There is no setItemPrice, so setPrice is the only method that changes itemPrice.
     */
    public String getPrice() {
        return itemPrice;
    }

    public void setPrice(String itemPrice) {
        this.itemPrice = itemPrice;
    }

    public String getItemVoucherPrice() {
        return itemVoucherPrice;
    }

    /**
     * Likewise, setVoucherPrice is the only method that writes itemVoucherPrice.
     */
    public String getVoucherPrice() {
        return itemVoucherPrice;
    }

    public void setVoucherPrice(String itemVoucherPrice) {
        this.itemVoucherPrice = itemVoucherPrice;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getMaxCommission() {
        return maxCommission;
    }

    public void setMaxCommission(String maxCommission) {
        this.maxCommission = maxCommission;
    }

    /**
     * minCommission is read-only while maxCommission has a setter, so adjusting an existing item
     * changes only the upper end of the range.
     */
    public String getMinCommission() {
        return minCommission;
    }

    public String getSubsidiesPrice() {
        return subsidiesPrice;
    }

    public void setSubsidiesPrice(String subsidiesPrice) {
        this.subsidiesPrice = subsidiesPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getExtendJson() {
        return extendJson;
    }

    public void setExtendJson(String extendJson) {
        this.extendJson = extendJson;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public String getSellerPicture() {
        return sellerPicture;
    }

    public void setSellerPicture(String sellerPicture) {
        this.sellerPicture = sellerPicture;
    }

    public String getProvcity() {
        return provcity;
    }

    public void setProvcity(String provcity) {
        this.provcity = provcity;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }

    /**
     * itemLabeling, videoUrl, saleMonth and the coupon times have no setters. saleMonthV2 does, so
     * of these only it can be changed on an existing item.
     */
    public String getItemLabeling() {
        return itemLabeling;
    }

    /**
     * itemVideoid has no setter in this class, so it keeps the value it was filled with.
     */
    public String getVideoid() {
        return itemVideoid;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getSaleMonth() {
        return saleMonth;
    }

    public String getSaleMonthV2() {
        return saleMonthV2;
    }

    public void setSaleMonthV2(String saleMonthV2) {
        this.saleMonthV2 = saleMonthV2;
    }

    public String getCouponUrl() {
        return couponUrl;
    }

    public void setCouponUrl(String couponUrl) {
        this.couponUrl = couponUrl;
    }

    public String getCouponStartTime() {
        return couponStartTime;
    }

    public String getCouponEndTime() {
        return couponEndTime;
    }

    public String getItemFrom() {
        return itemFrom;
    }

    public void setItemFrom(String itemFrom) {
        this.itemFrom = itemFrom;
    }

    public String getQuerySource() {
        return querySource;
    }

    public String getSearchId() {
        return searchId;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public String getPgActionId() {
        return pgActionId;
    }

    public String getComeFrom() {
        return comeFrom;
    }

    public void setComeFrom(String comeFrom) {
        this.comeFrom = comeFrom;
    }

    public String getGiftCouponKey() {
        return giftCouponKey;
    }

    public void setGiftCouponKey(String giftCouponKey) {
        this.giftCouponKey = giftCouponKey;
    }

    public String getGiftPrice() {
        return giftPrice;
    }

    public String getCouponActivityId() {
        return couponActivityId;
    }

    public String getConsumerProtection() {
        return consumerProtection;
    }

    public String getEvaluates() {
        return evaluates;
    }

    public String getTaobaoDetailUrl() {
        return taobaoDetailUrl;
    }

    public List<String> getItemBanner() {
        return itemBanner;
    }

    public void setItemBanner(List<String> itemBanner) {
        this.itemBanner = itemBanner;
    }

    /**
     * setBanner and setItemBanner store the same list reference in itemBanner, so the later call
     * wins.
     */
    public void setBanner(List<String> itemBanner) {
        this.itemBanner = itemBanner;
    }

    public List<String> getDetailImgList() {
        return detailImgList;
    }

    public GoodsImgDetailBean getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(GoodsImgDetailBean picUrls) {
        this.picUrls = picUrls;
    }

    public List<ImageInfo> getAdImgUrl() {
        return adImgUrl;
    }

    public void setAdImgUrl(List<ImageInfo> adImgUrl) {
        this.adImgUrl = adImgUrl;
    }

    public int getAnalysisFlag() {
        return analysisFlag;
    }

    public int getGrab_type() {
        return grab_type;
    }

    public int getIsExpire() {
        return isExpire;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public int getItemType() {
        return itemType;
    }

    public int getType() {
        return type;
    }

    public String getMarkValue() {
        return markValue;
    }

    public String getOwner() {
        return owner;
    }

    public String getFirstBuyPrice() {
        return firstBuyPrice;
    }

    public String getRecommendation() {
        return recommendation;
    }

    public List<RandomUser> getRandomUsers() {
        return randomUsers;
    }

    public String getReceiveStartTime() {
        return receiveStartTime;
    }

    public String getReceiveEndTime() {
        return receiveEndTime;
    }

    public String getSuperFinalPrice() {
        return superFinalPrice;
    }

    public String getSuperSearchStatus() {
        return superSearchStatus;
    }

    public String getSuperTicketId() {
        return superTicketId;
    }

    public String getSuperTicketPrice() {
        return superTicketPrice;
    }

    public int getTurnChainSwitch() {
        return turnChainSwitch;
    }

    public String getLiveNotice() {
        return liveNotice;
    }

    public String getValidStartTime() {
        return validStartTime;
    }

    public int getViewNum() {
        return viewNum;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setPrePageid(String prePageid) {
        this.prePageid = prePageid;
    }

    /**
     * A separate holder for three extra values. graphicLiveId is an Integer, so unlike the int
     * fields it can be null. Nothing in this file builds an ExtendJson from the extendJson text.
     */
    public static class ExtendJson implements Serializable {

        private String pddSubsidiesPrice;
        private Integer graphicLiveId;
        private String customTag;

        public String getPddSubsidiesPrice() {
            return pddSubsidiesPrice;
        }

        public Integer getGraphicLiveId() {
            return graphicLiveId;
        }

        public String getCustomTag() {
            return customTag;
        }
    }
}
