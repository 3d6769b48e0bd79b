/*
 * Serializable record of a live room: user nick, a cover image URL, a room status, a link URL and
 * live ids. Every value is a String with plain accessors.
 */
package com.jf.my.pojo;

import java.io.Serializable;

public class TbLiveInfo implements Serializable {

    private String userNick;
    private String cover16x9Url;
    /**
     * Status is a String, so comparisons must use equals rather than ==.
     */
    private String liveRoomStatus;
    private String taobaoUrl;
    /**
     * All ids are held in one String; this class does no splitting or parsing of it.
     */
    private String liveIds;

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getCover16x9Url() {
        return cover16x9Url;
    }

    public void setCover16x9Url(String cover16x9Url) {
        this.cover16x9Url = cover16x9Url;
    }

    public String getLiveRoomStatus() {
        return liveRoomStatus;
    }

    public void setLiveRoomStatus(String liveRoomStatus) {
        this.liveRoomStatus = liveRoomStatus;
    }

    public String getTaobaoUrl() {
        return taobaoUrl;
    }

    public void setTaobaoUrl(String taobaoUrl) {
        this.taobaoUrl = taobaoUrl;
    }

    public String getLiveIds() {
        return liveIds;
    }

    public void setLiveIds(String liveIds) {
        this.liveIds = liveIds;
    }

}
