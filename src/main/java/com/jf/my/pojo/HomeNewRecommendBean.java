/*
 * Holds a list of HomeRecommendItem entries along with four ints: channelType, minId, type and
 * minNum. This bean does no parsing itself; each item turns its own data string into objects the
 * first time it is asked. The int fields read 0 when never set, so a stored 0 cannot be told apart
 * from a missing value.
 */
package com.jf.my.pojo;

import java.util.List;

public class HomeNewRecommendBean {
    private List<HomeRecommendItem> itemList;
    private int channelType;
    private int minId;
    private int type;
    private int minNum;

    public List<HomeRecommendItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<HomeRecommendItem> itemList) {
        this.itemList = itemList;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public int getMinId() {
        return minId;
    }

    public void setMinId(int minId) {
        this.minId = minId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMinNum() {
        return minNum;
    }

    public void setMinNum(int minNum) {
        this.minNum = minNum;
    }
}
