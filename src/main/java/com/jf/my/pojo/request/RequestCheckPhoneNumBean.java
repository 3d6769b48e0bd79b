package com.jf.my.pojo.request;

/**
 * Request body of checkNewPhone (POST /api/user/checkNewPhone).
 */
public class RequestCheckPhoneNumBean extends RequestBaseBean {
}
