package com.jf.my.utils;

import android.content.res.ColorStateList;
import android.widget.TextView;

/**
 * Colour state lists for text views.
 */
public class SelectorUtil {

    /**
     * Gives the view disabledColor while disabled and enabledColor otherwise.
     */
    public static void setTextColor(int disabledColor, int enabledColor, TextView view) {
        if (view == null) {
            return;
        }
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_enabled},
                new int[]{}
        };
        view.setTextColor(new ColorStateList(states, new int[]{disabledColor, enabledColor}));
    }
}
