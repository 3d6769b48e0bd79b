/*
 * Rounded image view whose width is derived from its height so the drawable keeps its aspect
 * ratio.
 */
package com.jf.my.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

public class FixWidthRoundedImageView extends RoundedImageView {
    public FixWidthRoundedImageView(Context context) {
        super(context);
    }

    public FixWidthRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // Example: a 200x100 drawable gives a ratio of 2.0, so a 50px height yields an exact
            // 100px width; with no drawable the incoming width spec is kept.
            float whRatio = (float) drawable.getMinimumWidth() / drawable.getMinimumHeight();
            int height = MeasureSpec.getSize(heightMeasureSpec);
            int width = (int) (height * whRatio);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
