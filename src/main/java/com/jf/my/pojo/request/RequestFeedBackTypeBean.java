/*
 * Write-only; type stays 0 until set, and setType does not reject values other than 1 or 2.
 */
package com.jf.my.pojo.request;

/**
 * Request body of getFeedbackType (POST /api/user/feeback/type): the kinds of feedback of type 1
 * (the app) or 2 (a goods item).
 */
public class RequestFeedBackTypeBean extends RequestBaseBean {

    private int type;

    public void setType(int type) {
        this.type = type;
    }
}
