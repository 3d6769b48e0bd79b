package com.jf.my.pojo.request;

/**
 * Request body of updateAlipay (POST /api/user/updateAlipay).
 */
public class RequestSetAlipayBean extends RequestBaseBean {
}
