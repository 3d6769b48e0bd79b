/*
 * Identifies the goods item to load and how it was reached: source id, item origin, query source,
 * source, search id and extra JSON. All are text, each setter returns the bean for chaining, and
 * any field not set stays null.
 */
package com.jf.my.pojo.requestbodybean;

import com.jf.my.pojo.request.RequestBaseBean;

/**
 * Body of the goods detail requests.
 */
public class RequestItemSourceId extends RequestBaseBean {

    private String itemSourceId;
    private String itemFrom;
    private String querySource;
    private String itemSource;
    private String searchId;
    /**
     * Held as a single string rather than as a nested object, so the caller supplies it already
     * serialized.
     */
    private String extendJson;

    public RequestItemSourceId setItemSourceId(String itemSourceId) {
        this.itemSourceId = itemSourceId;
        return this;
    }

    public RequestItemSourceId setItemFrom(String itemFrom) {
        this.itemFrom = itemFrom;
        return this;
    }

    public RequestItemSourceId setQuerySource(String querySource) {
        this.querySource = querySource;
        return this;
    }

    public RequestItemSourceId setItemSource(String itemSource) {
        this.itemSource = itemSource;
        return this;
    }

    public RequestItemSourceId setSearchId(String searchId) {
        this.searchId = searchId;
        return this;
    }

    public RequestItemSourceId setExtendJson(String extendJson) {
        this.extendJson = extendJson;
        return this;
    }
}
