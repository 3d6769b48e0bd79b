package com.jf.my.pojo.request;

/**
 * Request body of getRushHour (POST /api/system/getRushHour).
 */
public class RequestPanicBuyTabBean extends RequestBaseBean {
}
