package com.jf.my.pojo.request;

/**
 * Request body of loginWithCode (POST /api/user/login/vercode) and logout (POST /api/user/logout).
 */
public class RequestLoginCodeBean extends RequestBaseBean {
}
