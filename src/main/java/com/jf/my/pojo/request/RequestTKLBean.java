/*
 * Describes one goods item by source id, source, title and coupon link, all as text, for the
 * password request.
 */
package com.jf.my.pojo.request;

/**
 * Body of the Taobao password (tkl) generation for a goods item.
 */
public class RequestTKLBean extends RequestBaseBean {

    private String itemSourceId;
    /**
     * itemSource is text here, while RequestSearchBean holds it as an int.
     */
    private String itemSource;
    private String itemTitle;
    private String couponUrl;

    public void setItemSourceId(String itemSourceId) {
        this.itemSourceId = itemSourceId;
    }

    public void setItemSource(String itemSource) {
        this.itemSource = itemSource;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public void setCouponUrl(String couponUrl) {
        this.couponUrl = couponUrl;
    }
}
