/*
 * Request body with a refresh type and a string-to-string version map, both set through setters
 * that return this so calls can be chained.
 */
package com.jf.my.pojo.requestbodybean;

import com.jf.my.pojo.request.RequestBaseBean;

import java.util.Map;

public class FirstScreenRequest extends RequestBaseBean {

    /**
     * Primitive int, so a refresh type that is never set goes out as 0 rather than null.
     */
    int refreshType;

    Map<String, String> version;

    public Map<String, String> getVersion() {
        return version;
    }

    public FirstScreenRequest setVersion(Map<String, String> version) {
        this.version = version;
        return this;
    }

    public int getRefreshType() {
        return refreshType;
    }

    public FirstScreenRequest setRefreshType(int refreshType) {
        this.refreshType = refreshType;
        return this;
    }
}
