/*
 * Forwards dp to px conversion to DisplayUtils.dpToPx unchanged.
 */
package com.jf.my.utils;

import android.content.Context;

/**
 * dp to px conversion.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        return DisplayUtils.dpToPx(context, dp);
    }
}
