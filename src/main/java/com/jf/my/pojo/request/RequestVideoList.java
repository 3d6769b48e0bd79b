package com.jf.my.pojo.request;

/**
 * Request body of getVideoList (POST /api/business/commercial/getVideoList) and getFeedbackNum
 * (POST /api/business/commercial/getFeedbackNum).
 */
public class RequestVideoList extends RequestBaseBean {
}
