/*
 * Moves pages vertically by cancelling the pager's sideways slide and adding an equal shift
 * measured in page heights.
 */
package com.jf.my.view.ultraviewpager.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 垂直方向切换:Vertical orientation switch
 *
 */
public class UltraVerticalTransformer implements ViewPager.PageTransformer {
    private float translationY;

    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(page.getWidth() * -position);
        translationY = position * page.getHeight();
        page.setTranslationY(translationY);
    }

    /**
     * Returns the value from the most recent transformPage call, whichever page that was.
     */
    public float getTranslationY() {
        return translationY;
    }
}
