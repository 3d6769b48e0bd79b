/*
 * Measures as an ordinary RelativeLayout until setSquare(true). After that, onMeasure forces both
 * dimensions to the width it is offered. setSquare asks for a new layout only when the flag
 * actually changes.
 */
package com.jf.my.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that can be switched to square: while square, its height equals its width.
 */
public class CanSquareView extends RelativeLayout {

    private boolean square;

    public CanSquareView(Context context) {
        super(context);
    }

    public CanSquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CanSquareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSquare(boolean square) {
        if (this.square != square) {
            this.square = square;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an UNSPECIFIED width there is no size to copy, so the normal measure is used even
        // while square.
        if (square && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Both specs become EXACTLY the offered width, so a width of 300 px gives a 300 × 300
            // view whatever height the parent allowed.
            int spec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            super.onMeasure(spec, spec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
