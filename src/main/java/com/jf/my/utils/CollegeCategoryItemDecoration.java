/*
 * Sets RecyclerView item margins for a LinearLayoutManager, with separate rules for vertical and
 * horizontal lists. Vertical lists give every item top, left and right space, and bottom space
 * only to the last item. Horizontal lists give every item top and bottom space, left space only to
 * the first item, and right space between items.
 */
package com.jf.my.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CollegeCategoryItemDecoration extends RecyclerView.ItemDecoration {

    private static final String TAG = "com.jf.my.utils.CollegeCategoryItemDecoration";
    private int leftSpace;
    private int topSpace;
    private int rightSpace;
    private int bottomSpace;

    /**
     * The two-argument form leaves topSpace and bottomSpace at 0.
     */
    public CollegeCategoryItemDecoration(int leftSpace, int rightSpace) {
        this.leftSpace = leftSpace;
        this.rightSpace = rightSpace;
    }

    public CollegeCategoryItemDecoration(int leftSpace, int topSpace, int rightSpace, int bottomSpace) {
        this.leftSpace = leftSpace;
        this.rightSpace = rightSpace;
        this.bottomSpace = bottomSpace;
        this.topSpace = topSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The cast throws unless the list uses a LinearLayoutManager or a subclass of it.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        // 纵向 RecyclerView
        if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
            if (parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1) {
                outRect.bottom = bottomSpace;
            }
            outRect.top = topSpace;
            outRect.left = leftSpace;
            outRect.right = rightSpace;
        } else {
            // In a horizontal list the last item's right offset takes leftSpace, not rightSpace,
            // so the trailing edge gets the same space as the leading edge of the first item.
            if (parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1) {
                outRect.right = leftSpace;
            } else {
                outRect.right = rightSpace;
            }
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = leftSpace;
            }
            outRect.top = topSpace;
            outRect.bottom = bottomSpace;
        }
    }

}
