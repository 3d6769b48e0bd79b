package com.jf.my.pojo.request;

/**
 * Request body of getFeedbackType (POST /api/user/feeback/type).
 */
public class RequestFeedBackTypeBean extends RequestBaseBean {
}
