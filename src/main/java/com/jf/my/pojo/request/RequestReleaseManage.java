package com.jf.my.pojo.request;

/**
 * Request body of getReleaseManage (POST /api/business/sharerange/getReleaseManage).
 */
public class RequestReleaseManage extends RequestBaseBean {
}
