package com.jf.my.pojo.request;

/**
 * Request body of sendAuthCode (POST /api/user/sendCode).
 */
public class RequestAuthCodeBean extends RequestBaseBean {
}
