package com.jf.my.pojo.request;

/**
 * Request body of clickArticleUseful (POST /api/business/commercial/clickArticleUseful).
 */
public class ReqeustVideoLike extends RequestBaseBean {
}
