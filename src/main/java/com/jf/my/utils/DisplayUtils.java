/*
 * Converts between dp, sp and pixel units and reads the screen size from display metrics, using
 * the given context or the application context when it is null.
 */
package com.jf.my.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.jf.my.App;

public class DisplayUtils {
    
    /**
     * 将dp转化为px
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = (context != null ? context : App.getAppContext()).getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for positive values: 10 dp at density
        // 2.75 is 27.5, plus 0.5 truncates to 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 将px转化为dp
     */
    public static int pxToDp(Context context, float pxValue) {
        final float scale = (context != null ? context : App.getAppContext()).getResources().getDisplayMetrics().density;
        // Same rounding in reverse: 28 px at density 2.75 is about 10.18, giving 10 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int getScreenWidth(Context context){
        Resources resources = (context != null ? context : App.getAppContext()).getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        float density = dm.density;
        int screenWidthDp = dm.widthPixels;
        int screenwHeightDp = dm.heightPixels;
        return screenWidthDp;
    }

    public static int getScreenHeight(Context context){
        Resources resources = (context != null ? context : App.getAppContext()).getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        float density = dm.density;
        int screenWidthDp = dm.widthPixels;
        int screenwHeightDp = dm.heightPixels;
        return screenwHeightDp;
    }

    /**
     * 将sp转化为px
     */
    public static int spToPx(Context context, float spValue) {
        // scaledDensity includes the user's font-size setting, so sp sizes follow it while dp
        // sizes do not.
        final float spScale = (context != null ? context : App.getAppContext()).getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * spScale + 0.5f);
    }
}
