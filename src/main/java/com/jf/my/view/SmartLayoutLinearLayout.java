package com.jf.my.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * Description: 智能的线性布局
 */

public class SmartLayoutLinearLayout extends LinearLayout{

    /**
     * True means the next requestLayout is let through. It starts true so the first layout
     * happens.
     */
    boolean sizeChanged = true;

    public SmartLayoutLinearLayout(Context context) {
        super(context);
    }

    public SmartLayoutLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartLayoutLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void requestLayout() {
        // Unless this view wraps its content, later requestLayout calls are dropped until the size
        // or visibility changes, so child changes that don't resize this view won't relayout it.
        ViewGroup.LayoutParams lp = getLayoutParams();
        boolean wrapContent = lp != null && (lp.width == ViewGroup.LayoutParams.WRAP_CONTENT
                || lp.height == ViewGroup.LayoutParams.WRAP_CONTENT);
        if (sizeChanged || wrapContent) {
            sizeChanged = false;
            super.requestLayout();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            sizeChanged = true;
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Re-arms layout so the visibility change is measured.
        sizeChanged = true;
        super.setVisibility(visibility);
    }
}
