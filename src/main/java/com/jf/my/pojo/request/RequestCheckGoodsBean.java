package com.jf.my.pojo.request;

/**
 * Request body of getItemDetailByItemSourceId (POST /api/goods/getItemDetailByItemSourceId) and
 * getJdJumpDetails (POST /api/order/jd/getJumpDetails).
 */
public class RequestCheckGoodsBean extends RequestBaseBean {
}
