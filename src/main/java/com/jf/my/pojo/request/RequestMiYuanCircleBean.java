package com.jf.my.pojo.request;

/**
 * Request body of getMaterialCircle (POST /api/business/sharerange/getMaterial) and
 * getShareRangeInfo (POST /api/proxy/sharerange/getShareRangeInfo).
 */
public class RequestMiYuanCircleBean extends RequestBaseBean {
}
