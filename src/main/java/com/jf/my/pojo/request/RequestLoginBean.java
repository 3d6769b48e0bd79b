package com.jf.my.pojo.request;

/**
 * Request body of loginWithPassword (POST /api/user/login/password).
 */
public class RequestLoginBean extends RequestBaseBean {
}
