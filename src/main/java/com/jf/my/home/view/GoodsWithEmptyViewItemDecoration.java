/*
 * Clears all item offsets while the RecyclerView's BaseQuickAdapter holds no data, and otherwise
 * applies the spacing rules inherited from GoodsSpaceItemDecoration unchanged.
 */
package com.jf.my.home.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jf.my.utils.GoodsSpaceItemDecoration;

import java.util.List;

public class GoodsWithEmptyViewItemDecoration extends GoodsSpaceItemDecoration {


    public GoodsWithEmptyViewItemDecoration(int spacing, int spanCount, boolean includeEdge) {
        super(spacing, spanCount, includeEdge);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent != null && parent.getAdapter() != null && parent.getAdapter() instanceof BaseQuickAdapter) {
            BaseQuickAdapter baseQuickAdapter = (BaseQuickAdapter) parent.getAdapter();
            List baseQuickAdapterData = baseQuickAdapter.getData();
            // A null or empty data list gives every child still laid out a zero inset, such as a
            // header, footer or empty view. Those children are then not shifted by the grid
            // spacing meant for goods items.
            if ((baseQuickAdapterData == null || baseQuickAdapterData.size() == 0) && outRect != null) {
                outRect.set(0,0,0,0);
                return;
            }
        }
        // Other adapters, and adapters that have data, get the parent class's spacing.
        super.getItemOffsets(outRect,view,parent,state);
    }
}
