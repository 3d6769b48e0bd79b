package com.jf.my.pojo;

import java.io.Serializable;

/**
 * Data of getOrderList (POST /api/order/center/getOrderList) and searchOrders (POST
 * /api/order/center/search).
 */
public class ConsComGoodsInfo implements Serializable {
}
