/*
 * Request body carrying only a string-to-string version map, set through a setter that returns
 * this for chaining.
 */
package com.jf.my.pojo.requestbodybean;

import com.jf.my.pojo.request.RequestBaseBean;

import java.util.Map;

public class SecondScreenRequest extends RequestBaseBean {

    Map<String, String> version;

    public Map<String, String> getVersion() {
        return version;
    }

    public SecondScreenRequest setVersion(Map<String, String> version) {
        this.version = version;
        return this;
    }
}
