package com.jf.my.pojo.request;

/**
 * Request body of checkPhone (POST /api/user/checkPhone) and checkPhoneAndWx (POST
 * /api/user/checkPhoneAndWx).
 */
public class RequestCheckOutPhoneBean extends RequestBaseBean {
}
