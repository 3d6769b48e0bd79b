/*
 * A FrameLayout whose height follows its width and a set ratio. The derived size goes through
 * FrameLayout's own measuring, so children are measured within it.
 */
package com.jf.my.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout that, once given an aspect ratio (width / height), takes its height from its width.
 * With no ratio set it measures like a plain FrameLayout.
 */
public class AspectRatioView extends FrameLayout {

    /**
     * 0 by default, which means no ratio.
     */
    private float aspectRatio;

    public AspectRatioView(Context context) {
        super(context);
    }

    public AspectRatioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioView(Context context, AttributeSet attrs, int defStyleAttr) {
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
            // For example, width 360 and ratio 2 give height 180.
            int height = Math.round(width / aspectRatio);
            // Both specs are EXACTLY, so the layout takes this size and children are measured
            // against it; the parent's height spec is ignored.
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
