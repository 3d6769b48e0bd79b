package com.jf.my.utils;

import android.content.Context;
import android.widget.TextView;

/**
 * Shows an after-coupon price ("券后¥12.5" with the amount enlarged).
 */
public class PriceTextHelper {

    public static void setPrice(Context context, TextView view, String voucherPrice) {
        GoodsTextBinder.setVoucherPrice(context, view, voucherPrice == null ? "0" : voucherPrice);
    }
}
