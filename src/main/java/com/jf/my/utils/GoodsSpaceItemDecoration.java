/*
 * Spaces the items of a StaggeredGridLayoutManager list as two alternating columns: half the
 * spacing on top, the full spacing on the outer edge and a quarter on the inner edge. With
 * skipFirst set, the adapter's first item gets no offsets.
 */
package com.jf.my.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/***
 * @Description:商品间距
 */
public class GoodsSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private static final String TAG = HomeSpaceItemDecoration.class.getName();
    private int spacing;
    private int columnCount;
    private boolean skipFirst;

    public GoodsSpaceItemDecoration(int spacing, int columnCount, boolean skipFirst) {
        this.spacing = spacing;
        this.columnCount = columnCount;
        this.skipFirst = skipFirst;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Returning here leaves the rect at zero, so the first item gets no extra space.
        if (skipFirst && parent.getChildAdapterPosition(view) == 0) {
            return;
        }
        outRect.top = spacing / 2;

        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        // Even span indexes are treated as the left column; with spacing 20, even spans get left
        // 20, right 5 and top 10, and odd spans get left 5, right 20.
        if (layoutParams.getSpanIndex() % 2 == 0) {
            outRect.left = spacing;
            outRect.right = spacing / 4;
        } else {
            outRect.left = spacing / 4;
            outRect.right = spacing;
        }
    }
}
