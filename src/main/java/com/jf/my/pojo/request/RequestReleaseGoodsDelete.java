package com.jf.my.pojo.request;

/**
 * Request body of deleteRelease (POST /api/business/sharerange/del/release).
 */
public class RequestReleaseGoodsDelete extends RequestBaseBean {
}
