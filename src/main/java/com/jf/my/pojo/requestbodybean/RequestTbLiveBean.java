/*
 * Request body holding a single live ids string; its setter returns this so it can be chained with
 * other setup calls.
 */
package com.jf.my.pojo.requestbodybean;

import com.jf.my.pojo.request.RequestBaseBean;

/**
 * @Description: 淘宝直播请求参数
 */
public class RequestTbLiveBean extends RequestBaseBean {

    private String liveIds;

    public String getLiveIds() {
        return liveIds;
    }

    public RequestTbLiveBean setLiveIds(String liveIds) {
        this.liveIds = liveIds;
        return this;
    }
}
