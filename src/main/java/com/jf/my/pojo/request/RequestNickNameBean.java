package com.jf.my.pojo.request;

/**
 * Request body of updateNickName (POST /api/user/updateUserInfo).
 */
public class RequestNickNameBean extends RequestBaseBean {
}
