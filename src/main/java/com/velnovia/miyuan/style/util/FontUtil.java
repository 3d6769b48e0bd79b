/*
 * Provides typefaces: system medium and default ones, and three weights loaded from font files in
 * the app's assets. Each asset-based getter loads a new Typeface from its file on every call.
 * applyMediumFont does nothing for a null view and catches any failure, so a missing font leaves
 * the view's current typeface as it was.
 */
package com.velnovia.miyuan.style.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class FontUtil {

    public static final String IGNORE_TAG = "ignore_tag";

    public static Typeface getSystemMediumTypeface() {
        return Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }

    public static Typeface getDefaultTypeface() {
        return Typeface.defaultFromStyle(Typeface.NORMAL);
    }

    public static Typeface getRegularTypeface(Context context) {
        // createFromAsset throws a RuntimeException if the asset file is missing.
        return Typeface.createFromAsset(context.getAssets(), "fonts/DINMIYUAN-Regular.otf");
    }

    public static Typeface getBoldTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/DINMIYUAN-Bold.otf");
    }


    public static Typeface getMediumTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/DINMIYUAN-Medium.otf");
    }


    public static void applyFontToGroup(ViewGroup parent, Typeface typeface) {

    }

    public static void applyFontToGroupIgnoringTag(ViewGroup parent, Typeface typeface) {

    }

    /**
     * 给 TextView 设置 Medium 字体
     *
     * @param context
     * @param textView
     */
    public static void applyMediumFont(Context context, TextView textView) {
        // A null view returns at once, before any font is loaded.
        if (textView == null) {
            return;
        }
        // Catches a missing asset or a null context, so the view keeps its previous typeface.
        try {
            Typeface tf = getMediumTypeface(context);
            textView.setTypeface(tf);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static int getDefaultGravity() {
        return Gravity.CENTER;
    }

}
