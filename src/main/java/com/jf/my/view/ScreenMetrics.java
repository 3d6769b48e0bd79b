/*
 * Reads the screen width and density once, at construction, and maps them to a title size, a text
 * size and a spacing value. Each getter picks its value by width bracket: 1400 and up, 1000 to
 * 1399, 700 to 999, 500 to 699, and below 500. Within a bracket, every density branch returns the
 * same number, so only the width decides the result.
 */
package com.jf.my.view;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenMetrics {
    private Context context;
    private int screenWidth;
    private int screenHeight;
    private int densityDpi;

    public ScreenMetrics(Context context) {
        this.context = context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // Read once here. The getters use only these stored values, so a later rotation does not
        // change their results.
        screenWidth = wm.getDefaultDisplay().getWidth(); // 屏幕宽（像素，如：480px）
        screenHeight = wm.getDefaultDisplay().getHeight(); // 屏幕高（像素，如：800px）

        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        densityDpi = dm.densityDpi; // 屏幕密度DPI（如：160 / 240 / 320）
    }

    public int getTitleSize() {
        // Example: a width of 1080 falls in the 1000 bracket and returns 48 at any density, 720
        // returns 32, and 480 returns 28.
        if (screenWidth >= 1400) {
            return 50;
        } else if (screenWidth >= 1000) {
            if (densityDpi >= 480) {
                return 48;
            } else if (densityDpi >= 320)
                return 48;
            else
                return 48;
        } else if (screenWidth >= 700) {
            if (densityDpi >= 320) {
                return 32;
            } else if (densityDpi >= 240) {
                return 32;
            } else if (densityDpi >= 160) {
                return 32;
            } else
                return 32;
        } else if (screenWidth >= 500) {
            if (densityDpi >= 320) {
                return 28;
            } else if (densityDpi >= 240) {
                return 28;
            } else if (densityDpi >= 160) {
                return 28;
            } else
                return 28;
        } else
            return 28;
    }

    public int getTextSize() {
        // Uses the same brackets as getTitleSize, but below 1000 it returns larger values: 40 from
        // 700, and 34 below that.
        if (screenWidth >= 1400) {
            return 50;
        } else if (screenWidth >= 1000) {
            if (densityDpi >= 480) {
                return 48;
            } else if (densityDpi >= 320)
                return 48;
            else
                return 48;
        } else if (screenWidth >= 700) {
            if (densityDpi >= 320) {
                return 40;
            } else if (densityDpi >= 240) {
                return 40;
            } else if (densityDpi >= 160) {
                return 40;
            } else
                return 40;
        } else if (screenWidth >= 500) {
            if (densityDpi >= 320) {
                return 34;
            } else if (densityDpi >= 240) {
                return 34;
            } else if (densityDpi >= 160) {
                return 34;
            } else
                return 34;
        } else
            return 34;
    }

    public int getSpacing() {
        // Example: a width of 1440 gives 9, 1080 gives 8, 720 gives 5, and 480 gives 4.
        if (screenWidth >= 1400) {
            return 9;
        } else if (screenWidth >= 1000) {
            if (densityDpi >= 480) {
                return 8;
            } else if (densityDpi >= 320)
                return 8;
            else
                return 8;
        } else if (screenWidth >= 700) {
            if (densityDpi >= 320) {
                return 5;
            } else if (densityDpi >= 240) {
                return 5;
            } else if (densityDpi >= 160) {
                return 5;
            } else
                return 5;
        } else if (screenWidth >= 500) {
            if (densityDpi >= 320) {
                return 4;
            } else if (densityDpi >= 240) {
                return 4;
            } else if (densityDpi >= 160) {
                return 4;
            } else
                return 4;
        } else
            return 4;
    }
}
