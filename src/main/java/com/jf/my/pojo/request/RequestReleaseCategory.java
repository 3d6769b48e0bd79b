package com.jf.my.pojo.request;

/**
 * Request body of getShareRangCategory (POST /api/business/sharerange/getShareRangCategory).
 */
public class RequestReleaseCategory extends RequestBaseBean {
}
