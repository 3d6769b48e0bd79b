/*
 * Scales pages between 85% and full size and fades them toward a given alpha as they move off
 * centre in a ViewPager; the default alpha of 1 means no fading.
 */
package com.jf.my.view.viewpagegallery.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * describe:viewpager 相关转换
 */

public class ZoomPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MAX_SCALE = 1.0f;
    private float alpha = 1.0f;

    public ZoomPageTransformer() {
    }

    public ZoomPageTransformer(float alpha) {
        this.alpha = alpha;
    }

    @Override
    public void transformPage(View view, float position) {
        if (position < -1) {
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
            view.setAlpha(alpha);
        } else if (position < 1) { //a页滑动到b页
            // At position ±0.5 the scale is 0.85 + 0.5 × 0.15 = 0.925; with alpha 0.5, the page
            // alpha becomes 0.5 + 0.5 × 0.5 = 0.75.
            float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);

            // Shifts by scaleFactor pixels, under one pixel, toward the centre; at exactly 0 the
            // translation is left unchanged.
            if (position > 0) {
                view.setTranslationX(-scaleFactor);
            } else if (position < 0) {
                view.setTranslationX(scaleFactor);
            }

            view.setScaleY(scaleFactor);
            view.setScaleX(scaleFactor);
            view.setAlpha(alpha + (1 - alpha) * (1 - Math.abs(position)));
        } else {
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
            view.setAlpha(alpha);
        }
    }

}
