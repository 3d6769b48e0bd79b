/*
 * Write-only body for a recommend page; minNum and type share names with the fields returned by
 * NewRecommendBean, so a caller can copy them across for the next request.
 */
package com.jf.my.pojo.request;

/**
 * Body of the recommend goods list.
 */
public class RequestRecommendBean extends RequestBaseBean {

    private int page;
    private int minNum;
    private int type;
    private String itemSource;
    /**
     * categoryId and channelType are strings here, while page, minNum and type are ints that stay
     * 0 until set.
     */
    private String categoryId;
    private String channelType;

    public void setPage(int page) {
        this.page = page;
    }

    public void setMinNum(int minNum) {
        this.minNum = minNum;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setItemSource(String itemSource) {
        this.itemSource = itemSource;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }
}
