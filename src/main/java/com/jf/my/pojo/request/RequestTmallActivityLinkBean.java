package com.jf.my.pojo.request;

/**
 * Request body of getActivityLink (POST /api/marketing/official/getGenerateActivityLink).
 */
public class RequestTmallActivityLinkBean extends RequestBaseBean {
}
