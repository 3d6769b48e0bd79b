/*
 * List view that measures to the full height of all its rows instead of a scrolling window.
 */
package com.jf.my.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A FixListView which contains all its child, it has given an overly large
 * height.
 */
public class FixListView extends ListView {
    public FixListView(Context context) {
        super(context);
    }

    public FixListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The AT_MOST bound of 2147483647 >> 2 = 536870911 is small enough for a MeasureSpec's
        // size field yet larger than any real content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
