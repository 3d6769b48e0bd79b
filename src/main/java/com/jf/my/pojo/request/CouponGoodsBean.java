/*
 * Adds no fields, so it serializes the same as RequestBaseBean while being a separate request
 * type.
 */
package com.jf.my.pojo.request;

public class CouponGoodsBean extends RequestBaseBean {
}
