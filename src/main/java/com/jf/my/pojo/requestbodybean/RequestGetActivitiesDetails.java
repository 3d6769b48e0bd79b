/*
 * Holds one page of an activity's goods query: an int page, plus order, sort, source and activity
 * id as text. Every setter returns the bean, so callers chain them. Text fields left unset stay
 * null, and page stays 0.
 */
package com.jf.my.pojo.requestbodybean;

import com.jf.my.pojo.request.RequestBaseBean;

/**
 * Body of an activity's goods list.
 */
public class RequestGetActivitiesDetails extends RequestBaseBean {

    /**
     * page is an int here, while the brand and free-shipping beans keep it as text.
     */
    private int page;
    private String order;
    private String sort;
    private String itemSource;
    private String activityId;

    public RequestGetActivitiesDetails setPage(int page) {
        this.page = page;
        return this;
    }

    public RequestGetActivitiesDetails setOrder(String order) {
        this.order = order;
        return this;
    }

    public RequestGetActivitiesDetails setSort(String sort) {
        this.sort = sort;
        return this;
    }

    public RequestGetActivitiesDetails setItemSource(String itemSource) {
        this.itemSource = itemSource;
        return this;
    }

    public RequestGetActivitiesDetails setActivityId(String activityId) {
        this.activityId = activityId;
        return this;
    }
}
