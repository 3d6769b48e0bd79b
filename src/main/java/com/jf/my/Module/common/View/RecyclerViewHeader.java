/*
 * Sizes itself in its constructor: a strip the full width of its parent and 60dp tall, with a
 * ProgressBar half that height, square and centred.
 */
package com.jf.my.Module.common.View;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Pull-to-refresh header of MyRefreshLayout: a small spinner centred in a 60dp strip.
 */
public class RecyclerViewHeader extends FrameLayout {

    public RecyclerViewHeader(Context context) {
        this(context, null);
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        // The spinner is half the strip height, e.g. at density 3.0 the strip is 180px and the
        // spinner is 90×90px.
        int size = height / 2;
        // Sets its own layout params, so the strip height does not depend on the parent that adds
        // it.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
        addView(new ProgressBar(context), new LayoutParams(size, size, Gravity.CENTER));
    }
}
