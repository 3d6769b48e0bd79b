package com.jf.my.pojo.request;

/**
 * Request body of getArticlesForChange (POST /api/business/commercial/forChange).
 */
public class RequestArticleBean extends RequestBaseBean {
}
