/*
 * Carries one int type, which stays 0 if the setter is never called.
 */
package com.jf.my.pojo.requestbodybean;

import com.jf.my.pojo.request.RequestBaseBean;

/**
 * Body of the static page (protocol and rule) list: the page type.
 */
public class RequestSystemStaticPage extends RequestBaseBean {

    private int type;

    public void setType(int type) {
        this.type = type;
    }
}
