/*
 * Request body carrying one text content field; its setter returns the same object so calls can be
 * chained.
 */
package com.jf.my.pojo.requestbodybean;

import com.jf.my.pojo.request.RequestBaseBean;

public class CheckPlainTextRequest extends RequestBaseBean {


    String content;

    public String getContent() {
        return content;
    }

    public CheckPlainTextRequest setContent(String content) {
        this.content = content;
        return this;
    }
}
