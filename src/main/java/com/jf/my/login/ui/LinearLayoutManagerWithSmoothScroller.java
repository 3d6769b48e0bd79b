/*
 * Replaces the layout manager's smooth scrolling with a faster scroller that stops with the target
 * item aligned to the start of the list. smoothScrollToPosition builds a new FastSmoothScroller on
 * each call. That scroller asks the enclosing manager which direction the target lies in.
 */
package com.jf.my.login.ui;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView平滑滚动LinearLayoutManager
 */
public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {

    public LinearLayoutManagerWithSmoothScroller(Context context) {
        // Defaults to a vertical list that is not reversed.
        super(context, LinearLayoutManager.VERTICAL, false);
    }

    public LinearLayoutManagerWithSmoothScroller(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The state argument is unused; only the target position is passed on.
        RecyclerView.SmoothScroller smoothScroller = new FastSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    @Override
    public void scrollToPosition(int position) {

    }

    private class FastSmoothScroller extends LinearSmoothScroller {
        /**
         * 速度因子值越大，滚动越慢
         */
        private static final float SPEED_FACTOR = 2f;
        public FastSmoothScroller(Context context) {
            super(context);
        }

        //控制移动速度
        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Returns milliseconds per pixel, scaled by screen density. At densityDpi 480, one
            // pixel takes 2/480 ≈ 0.0042 ms, so a 1000-pixel scroll lasts about 4 ms. A larger
            // SPEED_FACTOR slows it.
            return SPEED_FACTOR / displayMetrics.densityDpi;
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Delegates to the outer manager, which gives the direction toward a target that is
            // not laid out yet, following its orientation and reverse setting.
            return LinearLayoutManagerWithSmoothScroller.this.computeScrollVectorForPosition(targetPosition);
        }

        //将目标项对齐到列表顶部
        @Override
        protected int getVerticalSnapPreference() {
            // Aligns the target's top edge with the list's top edge, instead of stopping as soon
            // as the target becomes visible.
            return SNAP_TO_START;
        }
    }
}
