package com.jf.my.pojo.request;

/**
 * Request body of getOrderList (POST /api/order/center/getOrderList).
 */
public class RequestGoodsOrderBean extends RequestBaseBean {
}
