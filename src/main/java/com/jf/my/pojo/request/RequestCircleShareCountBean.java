package com.jf.my.pojo.request;

/**
 * Request body of incrementShareCount (POST /api/business/sharerange/incrCount).
 */
public class RequestCircleShareCountBean extends RequestBaseBean {
}
