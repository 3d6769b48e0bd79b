/*
 * Carries one int page, 0 until set; the setter returns the bean for chaining.
 */
package com.jf.my.pojo.requestbodybean;

import com.jf.my.pojo.request.RequestBaseBean;

/**
 * Body of a paged list.
 */
public class RequestPage extends RequestBaseBean {

    private int page;

    public RequestPage setPage(int page) {
        this.page = page;
        return this;
    }
}
