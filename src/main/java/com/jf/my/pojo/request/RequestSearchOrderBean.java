package com.jf.my.pojo.request;

/**
 * Request body of searchOrders (POST /api/order/center/search).
 */
public class RequestSearchOrderBean extends RequestBaseBean {
}
