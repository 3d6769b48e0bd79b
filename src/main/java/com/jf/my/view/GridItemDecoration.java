/*
 * Spaces and paints the cells of a grid or staggered-grid RecyclerView. getItemOffsets reserves
 * room between columns and a strip of dividerSize below each row. onDrawOver then fills horizontal
 * strips under each attached child and vertical strips to its right with one colour drawable, and
 * optional edge insets shorten strips near the outer sides. The span count and the last-row test
 * are read from the layout manager on every call. Instances are made only through Builder, which
 * starts with white, zero sizes and edges included.
 */
package com.jf.my.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Height in pixels of the strip reserved and painted under each row.
     */
    private int dividerSize;
    /**
     * Total horizontal gap in pixels between neighbouring columns, split between the two cells.
     */
    private int spacing;
    private Drawable divider;
    /**
     * When false, the last row gets no bottom strip and no horizontal divider is drawn for it.
     */
    private boolean includeEdge;
    /**
     * Insets in pixels that shorten the dividers next to the grid's outer sides.
     */
    private int edgeStart;
    private int edgeEnd;
    private int edgeTop;
    private int edgeBottom;

    private GridItemDecoration(int dividerSize, int spacing, int color, boolean includeEdge, int edgeStart, int edgeEnd, int edgeTop, int edgeBottom) {
        this.dividerSize = dividerSize;
        this.includeEdge = includeEdge;
        this.spacing = spacing;
        this.edgeStart = edgeStart;
        this.edgeEnd = edgeEnd;
        this.edgeTop = edgeTop;
        this.edgeBottom = edgeBottom;
        divider = new ColorDrawable(color);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Drawn in onDrawOver, so the strips paint over the children rather than beneath them.
        drawHorizontalDividers(c, parent);
        drawVerticalDividers(c, parent);
    }

    private void drawHorizontalDividers(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        // Loops over attached children, so i is the index among the views on screen, not the
        // adapter position.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (isLastRowOrColumn(parent, i, getSpanCount2(parent), childCount) && !includeEdge) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left,right;
            // Left inset: the last column of a row gets none. With three or more spans the branch
            // below chooses by index; for 3 spans, i 0 and 3 get edgeStart while i 1, 2, 4 and 5
            // get 0. With fewer spans every other column gets edgeStart.
            if ((i + 1) % getSpanCount2(parent) == 0){
                left = 0;
            }else if (getSpanCount2(parent) >= 3){
                if ((i + 1) % 2 == 0){
                    left = (i + 3) % 3 == 0 ? edgeStart : 0;
                }else {
                    left = i % 3 == 0 ? edgeStart : 0;
                }
            }else{
                left = edgeStart;
            }
            left = child.getLeft() - params.leftMargin + left;
            // The strip covers the child plus its horizontal margins and is pulled in by edgeEnd
            // only at the last column.
            right = child.getRight() + params.rightMargin - ((i + 1) % getSpanCount2(parent) == 0 ? edgeEnd : 0);
            // Sits in the bottom offset that getItemOffsets reserves.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + dividerSize;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    private void drawVerticalDividers(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // The last column gets no vertical strip; here it is judged by adapter position.
            if ((parent.getChildViewHolder(child).getAdapterPosition() + 1) % getSpanCount2(parent) == 0) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top;
            // Top inset: edgeTop for child 0 and, with three or more spans, also for child 1.
            // Every other child starts at its own top edge.
            if (i == 0){
                top = edgeTop;
            }else if (getSpanCount2(parent) >= 3){
                top = (i + 1) % 2 == 0 ? (i + 1) < 3 ? edgeTop : 0 : 0;
            }else{
                top = 0;
            }
            // edgeBottom applies to child childCount minus spanCount and, with three or more
            // spans, also to the child after it. For example, 9 children in 3 spans gives children
            // 6 and 7.
            int bottom = i == childCount - getSpanCount2(parent) ? edgeBottom : getSpanCount2(parent) >= 3 ? i == childCount - getSpanCount2(parent) + 1 ? edgeBottom : 0 : 0;
            top = child.getTop() - params.topMargin + top;
            Log.d("iii",i + "");
            Log.d("iii","childCount=" + childCount);
            // Extends down through the divider strip so the vertical and horizontal strips meet,
            // then is raised by the bottom inset.
            bottom = child.getBottom() + params.bottomMargin + dividerSize - bottom;
            int left = child.getRight() + params.rightMargin;
            // The width equals spacing, which matches the column gap that getItemOffsets reserves.
            int right = left + spacing;
            // The last attached child gets a strip of zero width.
            if (i == childCount - 1){
                right = right - spacing;
            }
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount2(parent);
        // Needs a non-null adapter. Because the count is the adapter total, the last-row test also
        // holds for items that are not attached.
        int childCount = parent.getAdapter().getItemCount();
        int viewLayoutPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // A negative layout position means the view has no valid position, and the offsets are
        // left unchanged.
        if (viewLayoutPosition < 0) {
            return;
        }
        // The column split keeps every gap equal to spacing. For example, 3 spans and spacing 30
        // give left and right offsets of 0 and 20, 10 and 10, and 20 and 0, so neighbours add up
        // to 30 and the outer sides get nothing.
        int column = viewLayoutPosition % spanCount;
        // Bottom is dividerSize except on the last row, where includeEdge chooses between
        // dividerSize and 0.
        outRect.set(column * spacing / spanCount,
                0,
                spacing - (column + 1) * spacing / spanCount,
                isLastRowOrColumn(parent, viewLayoutPosition, spanCount, childCount) ? includeEdge ? dividerSize : 0 : dividerSize);
    }

    /**
     * Returns -1 for any layout manager other than the two grid kinds.
     */
    private int getSpanCount2(RecyclerView parent) {
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**
     * Grid layouts and vertical staggered layouts test for the final row. Horizontal staggered
     * layouts treat the last item of each span group as the edge, and any other manager gives
     * false.
     */
    private boolean isLastRowOrColumn(RecyclerView parent, int position, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return isLastRow(position, spanCount, childCount);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                return isLastRow(position, spanCount, childCount);
            } else {
                return (position + 1) % spanCount == 0;
            }
        }
        return false;
    }

    private boolean isLastRow(int pos, int spanCount, int childCount) {
        // A full last row holds spanCount items and a partial one holds tail items. For example, 7
        // items in 3 spans gives tail 1, so only position 6 is last, while 6 items make positions
        // 3 to 5 last.
        int tail = childCount % spanCount;
        if (tail == 0) {
            if (pos >= childCount - spanCount)
                return true;
        } else {
            if (pos >= childCount - tail)
                return true;
        }
        return false;
    }

    public static class Builder {

        private Context context;
        private Resources resources;
        private int color;
        private int spacing;
        private int dividerSize;
        private int edgeStart;
        private int edgeEnd;
        private int edgeTop;
        private int edgeBottom;
        private boolean includeEdge;

        /**
         * Defaults are a white colour, zero divider, spacing and edges, and includeEdge true.
         */
        public Builder(Context context) {
            this.context = context;
            resources = context.getResources();
            includeEdge = true;
            dividerSize = 0;
            spacing = 0;
            edgeStart = 0;
            edgeEnd= 0;
            edgeTop = 0;
            edgeBottom = 0;
            color = Color.WHITE;
        }

        public Builder setColorRes(@ColorRes int colorId) {
            // Resolves the colour resource through ContextCompat against the builder's context.
            return setColor(ContextCompat.getColor(context, colorId));
        }

        public Builder setColor(@ColorInt int color) {
            this.color = color;
            return this;
        }

        public Builder setSpacingRes(@DimenRes int spacingId) {
            this.spacing = resources.getDimensionPixelSize(spacingId);
            return this;
        }

        public Builder setSpacing(float spacing) {
            // COMPLEX_UNIT_PX returns the value unchanged, so this only truncates the float to
            // whole pixels. The other float setters work the same way.
            this.spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, spacing, resources.getDisplayMetrics());
            return this;
        }

        public Builder setDividerSizeRes(@DimenRes int spacingId) {
            this.dividerSize = resources.getDimensionPixelSize(spacingId);
            return this;
        }

        public Builder setDividerSize(float dividerSize) {
            this.dividerSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, dividerSize, resources.getDisplayMetrics());
            return this;
        }

        public Builder setEdgeHorizontal(float edgeStart, float edgeEnd){
            this.edgeStart = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, edgeStart, resources.getDisplayMetrics());
            this.edgeEnd = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, edgeEnd, resources.getDisplayMetrics());
            return this;
        }

        public Builder setEdgeVertical(float edgeTop, float edgeBottom){
            this.edgeTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, edgeTop, resources.getDisplayMetrics());
            this.edgeBottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, edgeBottom, resources.getDisplayMetrics());
            return this;
        }

        public Builder setIncludeEdge(boolean includeEdge) {
            this.includeEdge = includeEdge;
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(dividerSize, spacing, color, includeEdge, edgeStart, edgeEnd, edgeTop, edgeBottom);
        }
    }
}
