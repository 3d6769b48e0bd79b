/*
 * Thin wrappers over StringUtils2 for the coupon part of goods rows: whether a price counts as no
 * coupon, and its label text.
 */
package com.jf.my.utils;

import android.content.Context;

/**
 * Coupon labels of goods rows.
 */
public class CouponPriceUtil {

    /**
     * No coupon: blank, not a number, or zero.
     */
    public static boolean isEmptyPrice(String couponPrice) {
        return StringUtils2.isEmptyPrice(couponPrice);
    }

    /** "10元券". */
    public static String formatCoupon(Context context, String couponPrice) {
        return StringUtils2.getCouponLabel(context, couponPrice);
    }
}
