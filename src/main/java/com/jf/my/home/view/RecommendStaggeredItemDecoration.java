/*
 * Spaces the items of a two-column staggered grid. It insets each side by span index and adds
 * spacing below every item. While the adapter is a BaseQuickAdapter with null or empty data, all
 * insets are zero.
 */
package com.jf.my.home.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class RecommendStaggeredItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public RecommendStaggeredItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent != null && parent.getAdapter() != null && parent.getAdapter() instanceof BaseQuickAdapter) {
            BaseQuickAdapter baseQuickAdapter = (BaseQuickAdapter) parent.getAdapter();
            List baseQuickAdapterData = baseQuickAdapter.getData();
            if ((baseQuickAdapterData == null || baseQuickAdapterData.size() == 0) && outRect != null) {
                outRect.set(0,0,0,0);
                return;
            }
        }
        // This cast requires a StaggeredGridLayoutManager. When the layout params are null,
        // outRect is left as it was passed in.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        if (null == layoutParams) {
            return;
        }
        // The left column gets a right half-gap and the right column a left half-gap, and the
        // outer edges get none. With integer division, a spacing of 15 yields 7 + 7 = 14 between
        // columns.
        int position = layoutParams.getSpanIndex() % 2;
        if (position == 0) {
            outRect.left = 0;
            outRect.right = spacing / 2;
        } else {
            outRect.left = spacing / 2;
            outRect.right = 0;
        }
        outRect.top = 0;
        // Rows are separated only by this bottom inset, so the first row gets no top gap.
        outRect.bottom = spacing;
    }
}
