/*
 * A read-only hot-sale message with no setters, so every value comes from deserialization or stays
 * at its default.
 */
package com.jf.my.pojo;

import java.io.Serializable;

/**
 * A daily hot-sale message: text, picture, send time and where a tap leads (jumpLocation 12 opens
 * jumpUrl, others the goods).
 */
public class DayHotBean implements Serializable {

    private String title;
    private String content;
    private String goodsId;
    private String itemPicture;
    /**
     * An absent jumpLocation reads 0, which is not 12, so such a message takes the goods branch
     * and needs goodsId.
     */
    private int jumpLocation;
    private String jumpUrl;
    private int pushType;
    /**
     * sendTime, sendHourTime and taskPushTime are kept as raw strings; nothing here parses or
     * checks them.
     */
    private String sendTime;
    private String sendHourTime;
    private String taskPushTime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getItemPicture() {
        return itemPicture;
    }

    public int getJumpLocation() {
        return jumpLocation;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getPushType() {
        return pushType;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getSendHourTime() {
        return sendHourTime;
    }

    public String getTaskPushTime() {
        return taskPushTime;
    }
}
