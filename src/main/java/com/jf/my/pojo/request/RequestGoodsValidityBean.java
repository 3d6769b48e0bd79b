package com.jf.my.pojo.request;

/**
 * Request body of isGoodsInvalid (POST /api/goods/program/isInvalid).
 */
public class RequestGoodsValidityBean extends RequestBaseBean {
}
