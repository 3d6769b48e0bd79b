/*
 * Write-only body; articleId is an int that stays 0 until setArticleId is called.
 */
package com.jf.my.pojo.request;

/**
 * Request body of addUserFeedback (POST /api/business/commercial/addUserFeedback).
 */
public class RequestCircleFeedBackBean extends RequestBaseBean {
    private int articleId;

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }
}
