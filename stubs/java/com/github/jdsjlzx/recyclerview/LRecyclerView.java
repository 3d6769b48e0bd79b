// Stand-in for LRecyclerView (com.github.jdsjlzx, not served here): only the members this app calls.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

/**
 * RecyclerView that asks its OnLoadMoreListener for the next page when it is scrolled to its last
 * row, unless a load is running or setNoMore(true) was called. Given an LRecyclerViewAdapter it
 * adds a footer row that shows while a page loads.
 */
public class LRecyclerView extends RecyclerView {

    private final TextView footerView;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loading;
    private boolean noMore;

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setTextColor(Color.GRAY);
        footerView.setTextSize(13);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        footerView.setPadding(0, padding, 0, padding);
        footerView.setVisibility(View.GONE);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    loadMoreIfAtEnd();
                }
            }
        });
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter instanceof LRecyclerViewAdapter) {
            ((LRecyclerViewAdapter) adapter).setFooterView(footerView);
        }
        super.setAdapter(adapter);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    /** The page asked for has arrived (pageSize is the size that was requested); hides the footer. */
    public void refreshComplete(int pageSize) {
        loading = false;
        footerView.setVisibility(View.GONE);
    }

    /** true stops further load-more requests and sets the footer text to say so. */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loading = false;
        footerView.setText(noMore ? "没有更多了" : "");
        if (!noMore) {
            footerView.setVisibility(View.GONE);
        }
    }

    public void setFootViewVisibility(int visibility) {
        footerView.setVisibility(visibility);
    }

    private void loadMoreIfAtEnd() {
        Adapter adapter = getAdapter();
        if (onLoadMoreListener == null || loading || noMore || adapter == null) {
            return;
        }
        Adapter content = adapter instanceof LRecyclerViewAdapter ? ((LRecyclerViewAdapter) adapter).getInnerAdapter() : adapter;
        if (content.getItemCount() == 0 || lastVisiblePosition() < adapter.getItemCount() - 1) {
            return;
        }
        loading = true;
        footerView.setText("正在加载...");
        footerView.setVisibility(View.VISIBLE);
        onLoadMoreListener.onLoadMore();
    }

    private int lastVisiblePosition() {
        LayoutManager manager = getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            int last = -1;
            for (int position : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
            return last;
        }
        return -1;
    }
}
