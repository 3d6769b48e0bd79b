/*
 * AppCompatImageView whose only change is that the visibility-aggregation callback cannot
 * propagate an Exception. The three constructors forward unchanged, so inflation behaves as it
 * does for the base class.
 */
package com.jf.my.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 捕获 AppCompatImageView 在 onVisibilityAggregated 中抛出的异常
 */
public class CustomHomeImageView extends AppCompatImageView {
    public CustomHomeImageView(Context context) {
        super(context);
    }

    public CustomHomeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomHomeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * After a caught Exception, the rest of the base method past the throw point is skipped, and
     * only the stack trace is printed.
     */
    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        try {
            super.onVisibilityAggregated(isVisible);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
