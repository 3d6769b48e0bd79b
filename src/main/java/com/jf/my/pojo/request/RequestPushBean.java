package com.jf.my.pojo.request;

/**
 * Request body of editPushMessage (POST /api/user/labelAffiliation/pushMessage/edit).
 */
public class RequestPushBean extends RequestBaseBean {
}
