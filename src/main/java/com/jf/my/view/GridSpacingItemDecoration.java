package com.jf.my.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A {@link RecyclerView.ItemDecoration} that works with a {@link GridLayoutManager}
 * to add spacing around grid items. Also works with {@link LinearLayoutManager}
 * as a single-column grid.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Creates a new ItemDecoration that works with the given GridLayoutManager,
     * adding equal spacing horizontally and vertically (in pixels).
     * You can choose whether the edges of the grid will have the extra spacing.
     *
     * @see #create(GridLayoutManager, int, int, boolean)
     */
    public static GridSpacingItemDecoration create(GridLayoutManager layoutManager,
                                                   int spacing, boolean includeEdge) {
        // Uses the same spacing for both the horizontal and vertical directions.
        return create(layoutManager, spacing, spacing, includeEdge);
    }

    /**
     * Creates a new ItemDecoration that works with the given GridLayoutManager,
     * adding the given horizontal and vertical spacing (in pixels).
     * You can choose whether the edges of the grid will have the extra spacing.
     *
     * @see #create(GridLayoutManager, int, int, boolean, int, int)
     */
    public static GridSpacingItemDecoration create(GridLayoutManager layoutManager,
                                                   int horizontalSpacing,
                                                   int verticalSpacing,
                                                   boolean includeEdge) {
        return create(layoutManager, horizontalSpacing, verticalSpacing, includeEdge, 0, 0);
    }

    /**
     * Creates a new ItemDecoration that works with the given GridLayoutManager,
     * adding equal spacing horizontally and vertically (in pixels)
     * and skipping the given number of leading and trailing items.
     *
     * @see #create(GridLayoutManager, int, int, boolean, int, int)
     */
    public static GridSpacingItemDecoration create(GridLayoutManager layoutManager,
                                                   int spacing,
                                                   boolean includeEdge,
                                                   int headerCount,
                                                   int trailerCount) {

        return new GridSpacingItemDecoration(layoutManager.getSpanCount(),
                spacing, spacing,
                includeEdge,
                layoutManager.getOrientation(),
                headerCount, trailerCount);
    }

    /**
     * Creates a new ItemDecoration that works with the given GridLayoutManager,
     * adding the given horizontal and vertical spacing (in pixels).
     * You can choose whether the edges of the grid will have the extra spacing
     * and how many leading and trailing items get no spacing.
     *
     * @param layoutManager     the GridLayoutManager that the decoration is added to
     * @param horizontalSpacing the spacing between columns (in pixels)
     * @param verticalSpacing   the spacing between rows (in pixels)
     * @param headerCount       the number of non-content items at the start of the RecyclerView
     * @param trailerCount      the number of non-content items at the end of the RecyclerView
     */
    public static GridSpacingItemDecoration create(GridLayoutManager layoutManager,
                                                   int horizontalSpacing,
                                                   int verticalSpacing,
                                                   boolean includeEdge,
                                                   int headerCount,
                                                   int trailerCount) {

        return new GridSpacingItemDecoration(layoutManager.getSpanCount(),
                horizontalSpacing, verticalSpacing,
                includeEdge,
                layoutManager.getOrientation(),
                headerCount, trailerCount);
    }

    /**
     * Creates a new ItemDecoration that works with the given LinearLayoutManager,
     * adding equal spacing around items (in pixels).
     * You can choose whether the edges of the list will have the extra spacing.
     *
     * @see #create(LinearLayoutManager, int, int, boolean, int, int)
     */
    public static GridSpacingItemDecoration create(LinearLayoutManager layoutManager,
                                                   int spacing, boolean includeEdge) {
        return create(layoutManager, spacing, spacing, includeEdge, 0, 0);
    }

    /**
     * Creates a new ItemDecoration that works with the given LinearLayoutManager,
     * adding the given horizontal and vertical spacing (in pixels).
     * You can choose whether the edges of the list will have the extra spacing
     * and how many leading and trailing items get no spacing.
     *
     * @see #create(GridLayoutManager, int, int, boolean, int, int)
     */
    public static GridSpacingItemDecoration create(LinearLayoutManager layoutManager,
                                                   int horizontalSpacing,
                                                   int verticalSpacing,
                                                   boolean includeEdge,
                                                   int headerCount,
                                                   int trailerCount) {

        return new GridSpacingItemDecoration(1,
                horizontalSpacing, verticalSpacing,
                includeEdge,
                layoutManager.getOrientation(),
                headerCount, trailerCount);
    }

    /**
     * Headers and trailers are not counted in the grid positions and get no spacing.
     */
    private int spanCount;
    private int horizontalSpacing;
    private int verticalSpacing;
    private boolean includeEdge;
    private int headerCount;
    private int trailerCount;
    private int orientation;
    //间隔和fixedSpacing，优先使用fixedSpacing
    private int fixedSpacing;

    private GridSpacingItemDecoration(int spanCount,
                                     int horizontalSpacing,
                                     int verticalSpacing,
                                     boolean includeEdge,
                                     int orientation,
                                     int headerCount,
                                     int trailerCount) {

        this.spanCount = spanCount;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
        this.headerCount = headerCount;
        this.trailerCount = trailerCount;
        this.orientation = orientation;
    }

    /**
     * This constructor leaves orientation at 0, which is HORIZONTAL, and sets no header or trailer
     * counts.
     */
    public GridSpacingItemDecoration(int spanCount, int horizontalSpacing, int verticalSpacing, boolean includeEdge, int fixedSpacing) {
        this.spanCount = spanCount;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
        this.fixedSpacing = fixedSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect,
                               View view,
                               RecyclerView parent,
                               RecyclerView.State state) {

        // The position counts only content items. Headers come out negative and are skipped below.
        int itemPosition = parent.getChildAdapterPosition(view) - headerCount;
        int column = itemPosition % spanCount;

        // NO_POSITION gives a negative value here and is skipped, as are the trailer items.
        if (itemPosition < 0 || itemPosition >= parent.getAdapter().getItemCount() - trailerCount - headerCount) {
            return;
        }

        int topSpacing;
        int rightSpacing;
        // topSpacing is the spacing across the span axis and rightSpacing the spacing along the
        // scroll axis. The names follow the vertical case.
        if (orientation == RecyclerView.VERTICAL) {
            topSpacing = horizontalSpacing;
            rightSpacing = verticalSpacing;
        } else {
            topSpacing = verticalSpacing;
            rightSpacing = horizontalSpacing;
        }

        if (fixedSpacing != 0) {
            topSpacing = fixedSpacing;
        }

        int left, right, top, bottom;

        if (includeEdge) {
            // With the edge included, the outer edges also get spacing and each column's share
            // stays equal. For example, with spacing 30 and 3 columns, column 0 gets left 30 and
            // right 10, column 1 gets 20 and 20, and column 2 gets 10 and 30.
            left = topSpacing - column * topSpacing / spanCount;
            right = (column + 1) * topSpacing / spanCount;

            top = 0;
            bottom = rightSpacing;
            // Only the first row gets leading spacing, and every row gets trailing spacing.
            if (itemPosition < spanCount) {
                top = rightSpacing;

            }
        } else {
            left = column * topSpacing / spanCount;
            right = topSpacing - (column + 1) * topSpacing / spanCount;

            top = 0;
            bottom = 0;
            // Without the edge, only the gaps between rows get spacing.
            if (itemPosition >= spanCount) {
                top = rightSpacing;
            }
        }

        // For a horizontal list, the computed values are rotated so the span axis lies along the
        // height.
        if (orientation == RecyclerView.HORIZONTAL) {
            outRect.left = top;
            outRect.right = bottom;
            outRect.top = left;
            outRect.bottom = right;
        }else {
            outRect.left = left;
            outRect.right = right;
            outRect.top = top;
            outRect.bottom = bottom;
        }
    }
}
