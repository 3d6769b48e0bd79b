/*
 * Scales, turns about the vertical axis and pulls inward each page as it moves away from the
 * centre of a ViewPager, so side pages look smaller and angled. Pages right of position 1 keep
 * whatever values they last had.
 */
package com.jf.my.view.ultraviewpager.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class UltraDepthScaleTransformer implements ViewPager.PageTransformer {

    private static final float BASE_SCALE = 0.5f;

    private static final float MAX_ROTATION = 30f;
    @Override
    public void transformPage(View page, float position) {
        // Falls linearly from 1 at the centre to 0.5 at ±1; e.g. position -0.5 gives scale 0.75,
        // rotation 15° and a rightward shift of 0.095 × width.
        float scale = (1 - Math.abs(position)) * (1 - BASE_SCALE) + BASE_SCALE;
        float rotation = Math.abs(position) * MAX_ROTATION; // 设置倾斜角度
        if (position <= 0f) {
            page.setTranslationX(page.getWidth() * -position * 0.19f);
            page.setPivotY(0.5f * page.getHeight());
            page.setPivotX(0.5f * page.getWidth());
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setRotationY(rotation); // 设置倾斜角度
        } else if (position <= 1f) {
            page.setTranslationX(page.getWidth() * -position * 0.19f);
            page.setPivotY(0.5f * page.getHeight());
            page.setPivotX(0.5f * page.getWidth());
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setRotationY(-rotation); // 设置倾斜角度
        }
    }
}
