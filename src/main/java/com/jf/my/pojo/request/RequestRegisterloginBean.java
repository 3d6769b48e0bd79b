package com.jf.my.pojo.request;

/**
 * Request body of register (POST /api/user/register).
 */
public class RequestRegisterloginBean extends RequestBaseBean {
}
