/*
 * Builds a SwipeRefreshLayout around a RecyclerView in code, laid out as two vertical staggered
 * columns. setAdapter connects both data paths: the adapter's load-more request calls onLoadMore2,
 * and a pull on the SwipeRefreshLayout calls onRefresh. Both go to the one listener passed in.
 */
package com.jf.my.Module.common.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jf.my.Module.common.widget.SwipeRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * A two-column staggered list with pull-to-refresh (the app's SwipeRefreshLayout) and the
 * adapter's load-more, both reported through one RefreshAndLoadMoreListener.
 */
public class ReUseStaggeredView extends FrameLayout {

    private final SwipeRefreshLayout swipeList;

    private final RecyclerView recyclerView;

    public ReUseStaggeredView(Context context) {
        this(context, null);
    }

    public ReUseStaggeredView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeList = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        // Two columns that scroll vertically. Items of different heights pack into the shorter
        // column.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        swipeList.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public SwipeRefreshLayout getSwipeList() {
        return swipeList;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(BaseQuickAdapter adapter, final RefreshAndLoadMoreListener listener) {
        // The adapter is attached even when listener is null. In that case neither refresh nor
        // load-more is wired, and pulling or reaching the end reports nothing.
        recyclerView.setAdapter(adapter);
        if (listener == null) {
            return;
        }
        // Passing recyclerView ties the adapter's load-more trigger to this list.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                listener.onLoadMore2();
            }
        }, recyclerView);
        swipeList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh(null);
            }
        });
    }

    public interface RefreshAndLoadMoreListener {
        /**
         * A pull to refresh. The pull comes from the SwipeRefreshLayout, not from a SmartRefresh
         * layout, so refreshLayout is always null.
         */
        void onRefresh(@Nullable RefreshLayout refreshLayout);

        void onLoadMore2();
    }
}
