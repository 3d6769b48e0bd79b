/*
 * An ImageView whose measured height follows its width and a set ratio, replacing the usual
 * drawable-based measuring while a ratio is set.
 */
package com.jf.my.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that, once given an aspect ratio (width / height), takes its height from its width.
 * With no ratio set it measures like a plain ImageView.
 */
public class AspectRatioImageView extends AppCompatImageView {

    /**
     * 0 by default, which means no ratio.
     */
    private float aspectRatio;

    public AspectRatioImageView(Context context) {
        super(context);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param aspectRatio width divided by height; 0 or less turns the ratio off.
     */
    public void setAspectRatio(float aspectRatio) {
        // Setting the same value again skips the relayout.
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED width gives no size to derive from, so the plain measure is used instead.
        if (aspectRatio > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Takes the offered width even under AT_MOST and ignores the height spec; for example,
            // width 300 and ratio 1.5 give height 200.
            setMeasuredDimension(width, Math.round(width / aspectRatio));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
