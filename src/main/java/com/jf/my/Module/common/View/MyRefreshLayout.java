/*
 * Extends SmartRefreshLayout so that every constructor, chaining down to the three-argument one,
 * adds a RecyclerViewHeader child right after the superclass has finished its setup.
 */
package com.jf.my.Module.common.View;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyRefreshLayout extends SmartRefreshLayout {
    public MyRefreshLayout(Context context) {
        this(context, null);
    }

    public MyRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        RecyclerViewHeader header = new RecyclerViewHeader(context);
        addView(header);
    }
}
