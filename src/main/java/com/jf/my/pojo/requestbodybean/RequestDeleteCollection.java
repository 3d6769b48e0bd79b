/*
 * Holds the ids as one string, together with their sign. Both setters return the bean, so the two
 * calls can be chained.
 */
package com.jf.my.pojo.requestbodybean;

import com.jf.my.pojo.request.RequestBaseBean;

/**
 * Body of the collection delete: the collection ids and their signature.
 */
public class RequestDeleteCollection extends RequestBaseBean {

    private String ids;
    private String sign;

    public RequestDeleteCollection setIds(String ids) {
        this.ids = ids;
        return this;
    }

    public RequestDeleteCollection setSign(String sign) {
        this.sign = sign;
        return this;
    }
}
