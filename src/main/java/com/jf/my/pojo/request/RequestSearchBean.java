/*
 * Collects the goods search parameters into one bean that is sent whole as the request body. The
 * caller fills only the fields it needs through the setters, and nothing here reads them back.
 * Text fields left unset stay null, while the two int fields stay 0.
 */
package com.jf.my.pojo.request;

/**
 * Body of the goods search.
 */
public class RequestSearchBean extends RequestBaseBean {

    private String keywords;
    /**
     * The page number is held as text here, while several other list beans hold it as an int.
     */
    private String page;
    private String sort;
    private String order;
    private String coupon;
    /**
     * itemSource and searchType are ints, so a caller that never sets them leaves them at 0.
     */
    private int itemSource;
    private String minId;
    private int searchType;
    private String owner;
    private String shopType;
    private String deviceType;
    private String deviceValue;

    /**
     * Every setter returns void, so each field is set in its own statement rather than in a chain.
     */
    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public void setItemSource(int itemSource) {
        this.itemSource = itemSource;
    }

    public void setMinId(String minId) {
        this.minId = minId;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceValue(String deviceValue) {
        this.deviceValue = deviceValue;
    }
}
