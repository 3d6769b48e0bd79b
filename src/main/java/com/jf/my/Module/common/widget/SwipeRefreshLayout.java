/*
 * Adds only finishRefresh() to the androidx layout, so views that end a refresh with that call can
 * use this layout unchanged.
 */
package com.jf.my.Module.common.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's pull-to-refresh layout: androidx SwipeRefreshLayout, plus finishRefresh() to end a
 * refresh the way the SmartRefresh-based lists do.
 */
public class SwipeRefreshLayout extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout {

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Hides the refresh indicator.
     */
    public void finishRefresh() {
        // Calling it when no refresh is running just leaves the indicator hidden.
        setRefreshing(false);
    }
}
