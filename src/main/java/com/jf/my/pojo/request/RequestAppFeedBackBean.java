package com.jf.my.pojo.request;

/**
 * Request body of addAppFeedback (POST /api/user/feeback/app/add).
 */
public class RequestAppFeedBackBean extends RequestBaseBean {
}
