/*
 * Draws a thin divider under every visible list row except the last, inset by fixed left and right
 * margins.
 */
package com.jf.my.login.ui.areacode;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class AreaCodeDividerDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final int leftMargin;
    private final int rightMargin;

    public AreaCodeDividerDecoration(Drawable divider, int leftMargin, int rightMargin) {
        this.divider = divider;
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
    }
    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childCount = parent.getChildCount();
        // The loop stops one child early, so with 5 visible children dividers are drawn under
        // children 0 to 3 only.
        for (int i = 0; i < (childCount - 1); i++) {
            View view = parent.getChildAt(i);
            // The bounds form a strip 1 pixel high that ends at the row's bottom edge and runs
            // from leftMargin to rightMargin short of the row's right edge.
            divider.setBounds(leftMargin, view.getBottom()-1, view.getRight()-rightMargin, view.getBottom());
            divider.draw(c);
        }
    }
}
