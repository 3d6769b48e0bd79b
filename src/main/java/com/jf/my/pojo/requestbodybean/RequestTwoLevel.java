package com.jf.my.pojo.requestbodybean;

import com.jf.my.pojo.request.RequestBaseBean;

/**
 * Request body of getModuleArticles (POST /api/business/commercial/getModuleArticleList) and
 * getContentList (POST /api/business/commercial/getContentList).
 */
public class RequestTwoLevel extends RequestBaseBean {
}
