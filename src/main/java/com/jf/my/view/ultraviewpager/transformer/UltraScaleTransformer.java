/*
 * Shrinks pages toward 75% of their size as they move off centre, leaving the centred page at full
 * size.
 */
package com.jf.my.view.ultraviewpager.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Scale Animation Transformer for page transitions
 * <p>
 * 比例动画切换(缩小效果)
 */

public class UltraScaleTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {
        page.getWidth();

        // Position ±0.5 gives 0.75 + 0.25 × 0.5 = 0.875, and ±1 gives 0.75; left pages have no
        // lower bound, while pages past +1 keep their last scale.
        float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
        if (position < 0) {
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);

        } else if (position == 0) {
            page.setScaleX(1);
            page.setScaleY(1);

        } else if (position <= 1) {
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);

        }

    }
}
