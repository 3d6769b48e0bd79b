package com.jf.my.pojo.request;

/**
 * Request body of getRecommendList (POST /api/business/commercial/recommendList) and
 * getFeedbackReplyList (POST /api/user/feeback/reply/list).
 */
public class RequestListBody extends RequestBaseBean {
}
