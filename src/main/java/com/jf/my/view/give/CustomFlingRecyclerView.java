/*
 * A RecyclerView whose horizontal fling velocity is multiplied by a settable factor before the
 * normal fling runs, while vertical velocity passes through unchanged.
 */
package com.jf.my.view.give;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class CustomFlingRecyclerView extends RecyclerView {

    /**
     * Stays 0 until setflingScale is called, which turns every horizontal fling into zero
     * velocity.
     */
    private double flingScale;

    public CustomFlingRecyclerView(Context context) {
        super(context);
    }

    public CustomFlingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomFlingRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setflingScale(double flingScale) {
        this.flingScale = flingScale;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // The int cast truncates toward zero, e.g. 999 with scale 0.5 gives 499.5 and then 499.
        return super.fling((int) (velocityX * flingScale), velocityY);

    }

}
