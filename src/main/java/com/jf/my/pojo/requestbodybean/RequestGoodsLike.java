/*
 * Holds the goods the list is based on (source id and source), an int page, and the device type
 * and value. The setters return void, so each field is set in its own statement.
 */
package com.jf.my.pojo.requestbodybean;

import com.jf.my.pojo.request.RequestBaseBean;

/**
 * Body of the guess-you-like list: the goods, page and device id (OAID).
 */
public class RequestGoodsLike extends RequestBaseBean {

    private String itemSourceId;
    private String itemSource;
    /**
     * Stays 0 until setPage is called.
     */
    private int page;
    private String deviceType;
    private String deviceValue;

    public void setItemSourceId(String itemSourceId) {
        this.itemSourceId = itemSourceId;
    }

    public void setItemSource(String itemSource) {
        this.itemSource = itemSource;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceValue(String deviceValue) {
        this.deviceValue = deviceValue;
    }
}
