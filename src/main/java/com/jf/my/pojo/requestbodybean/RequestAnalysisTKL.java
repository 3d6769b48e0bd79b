/*
 * Carries the copied text; the setter returns the bean, so it can be built and sent in one
 * expression.
 */
package com.jf.my.pojo.requestbodybean;

import com.jf.my.pojo.request.RequestBaseBean;

/**
 * Body of the super search: the copied text to analyse.
 */
public class RequestAnalysisTKL extends RequestBaseBean {

    private String content;

    public RequestAnalysisTKL setContent(String content) {
        this.content = content;
        return this;
    }
}
