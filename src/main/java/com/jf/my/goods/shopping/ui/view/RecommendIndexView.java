/*
 * Small label laid over the bottom of a goods picture inside a RelativeLayout. The constructor
 * sets its look and its layout rules, sized to wrap its text at the bottom start, and
 * switchGridlayout widens those same params to full width. The parent must be a RelativeLayout,
 * since the params are RelativeLayout.LayoutParams.
 */
package com.jf.my.goods.shopping.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * "Recommend index" label laid over the bottom of a goods picture; it is added to the picture's
 * RelativeLayout. By default it sits at the bottom start; switchGridlayout makes it span the
 * bottom edge, as the picture of a grid cell needs.
 */
public class RecommendIndexView extends AppCompatTextView {

    public RecommendIndexView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setBackgroundColor(Color.parseColor("#99F05557"));
        setGravity(Gravity.CENTER);
        // 6dp side padding and 2dp top and bottom padding in pixels; at density 2 that is 12px and
        // 4px.
        int h = Math.round(6 * getResources().getDisplayMetrics().density);
        int v = Math.round(2 * getResources().getDisplayMetrics().density);
        setPadding(h, v, h, v);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_START);
        setLayoutParams(params);
    }

    /** Spans the label across the whole bottom edge of the picture. */
    public void switchGridlayout() {
        // The cast holds as long as the params set in the constructor are still in place; the
        // bottom and start rules are kept and only the width changes.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        // setLayoutParams is called again so the new width takes effect.
        setLayoutParams(params);
    }
}
