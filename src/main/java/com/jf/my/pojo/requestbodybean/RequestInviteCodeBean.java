package com.jf.my.pojo.requestbodybean;

import com.jf.my.pojo.request.RequestBaseBean;

/**
 * Request body of getInviteQrCode (POST /api/user/getQrCode).
 */
public class RequestInviteCodeBean extends RequestBaseBean {
}
