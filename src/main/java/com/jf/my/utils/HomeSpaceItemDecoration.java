/*
 * Gives the same two-column spacing as the goods decoration, except that the adapter's first item
 * always gets no offsets; other items get half the spacing on top, the full spacing outside and a
 * quarter between columns.
 */
package com.jf.my.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class HomeSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private static final String TAG = "com.jf.my.utils.HomeSpaceItemDecoration";
    private int spacing;
    private int gap;

    public HomeSpaceItemDecoration(int spacing, int gap) {
        this.spacing = spacing;
        this.gap = gap;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);


        if (parent.getChildAdapterPosition(view) == 0) return;
        outRect.top = spacing / 2;

        // The cast requires a StaggeredGridLayoutManager; with spacing 12, an even span gets left
        // 12, right 3 and top 6.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        if (layoutParams.getSpanIndex() % 2 == 0) {
            outRect.left = spacing;
            outRect.right = spacing / 4;
        } else {
            outRect.left = spacing / 4;
            outRect.right = spacing;
        }
    }
}
