package com.jf.my.pojo.request;

/**
 * Request body of updateHeadPortrait (POST /api/user/updateUserInfo).
 */
public class RequestUpdateHeadPortraitBean extends RequestBaseBean {
}
