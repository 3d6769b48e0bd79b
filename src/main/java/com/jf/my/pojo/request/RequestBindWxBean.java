package com.jf.my.pojo.request;

/**
 * Request body of setWechat (POST /api/user/setWechat) and setWechatNew (POST
 * /api/user/setWechatNew).
 */
public class RequestBindWxBean extends RequestBaseBean {
}
