package com.jf.my.pojo.request;

/**
 * Request body of registerWechat (POST /api/user/wechatRegister).
 */
public class RequestRegisterAndBindWeChatBean extends RequestBaseBean {
}
