/*
 * Write-only body; isUseful is an int flag with no range check, and both ints stay 0 until set.
 */
package com.jf.my.pojo.request;

/**
 * Request body of clickArticleUseful (POST /api/business/commercial/clickArticleUseful).
 */
public class ReqeustVideoLike extends RequestBaseBean {
    private int id;
    private int isUseful;

    public void setId(int id) {
        this.id = id;
    }

    public void setIsUseful(int isUseful) {
        this.isUseful = isUseful;
    }
}
