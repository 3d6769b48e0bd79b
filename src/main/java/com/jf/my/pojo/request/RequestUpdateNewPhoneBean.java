package com.jf.my.pojo.request;

/**
 * Request body of updateNewPhone (POST /api/user/updateNewPhone).
 */
public class RequestUpdateNewPhoneBean extends RequestBaseBean {
}
