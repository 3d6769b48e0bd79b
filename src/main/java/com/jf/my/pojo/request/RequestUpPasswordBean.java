package com.jf.my.pojo.request;

/**
 * Request body of updatePassword (POST /api/user/updatePass).
 */
public class RequestUpPasswordBean extends RequestBaseBean {
}
