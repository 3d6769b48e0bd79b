package com.jf.my.pojo;

import java.io.Serializable;

/**
 * Goods coupons: data of distributeCoupons (POST /api/upload/goods/coupon/distribute) and body of
 * offTheShelfCoupon (POST /api/upload/goods/coupon/offTheShelf).
 */
public class CouponGoods implements Serializable {
}
