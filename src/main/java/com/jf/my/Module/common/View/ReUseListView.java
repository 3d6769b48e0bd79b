/*
 * Builds the view tree in code: this FrameLayout holds the SwipeRefreshLayout, which holds the
 * LRecyclerView, all filling their parent. The header state is shared between setAdapter and
 * setHeadView, so either can be called first. A header set before any adapter is remembered and
 * attached when the wrapper is built, and one set afterwards goes straight onto the current
 * wrapper.
 */
package com.jf.my.Module.common.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.jf.my.Module.common.widget.SwipeRefreshLayout;

/**
 * A list with pull-to-refresh and load-more: an LRecyclerView (vertical by default) inside the
 * app's SwipeRefreshLayout. The adapter given to setAdapter is wrapped in an LRecyclerViewAdapter,
 * which also carries the optional header view.
 */
public class ReUseListView extends FrameLayout {

    private final SwipeRefreshLayout swipeList;

    private final LRecyclerView listView;

    /**
     * Null until setAdapter. Each call replaces it with a new wrapper.
     */
    private LRecyclerViewAdapter lRecyclerViewAdapter;

    /**
     * Remembered so that a later setAdapter can attach it to the new wrapper.
     */
    private View headView;

    public ReUseListView(Context context) {
        this(context, null);
    }

    public ReUseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeList = new SwipeRefreshLayout(context);
        listView = new LRecyclerView(context);
        listView.setLayoutManager(new LinearLayoutManager(context));
        swipeList.addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public LRecyclerView getListView() {
        return listView;
    }

    public SwipeRefreshLayout getSwipeList() {
        return swipeList;
    }

    /**
     * The wrapper of the adapter last set; null before setAdapter.
     */
    public LRecyclerViewAdapter getlRecyclerViewAdapter() {
        return lRecyclerViewAdapter;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // Each call builds a fresh wrapper. A header reaches the new wrapper only through
        // headView, which the next lines re-add.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        if (headView != null) {
            lRecyclerViewAdapter.addHeaderView(headView);
        }
        listView.setAdapter(lRecyclerViewAdapter);
    }

    /**
     * Shows view above the items, in place of the header set before.
     */
    public void setHeadView(View view) {
        // Clears the old header from the wrapper first, so two headers never stack.
        removeHeader();
        headView = view;
        // With no adapter yet, the view is only stored, and setAdapter adds it later. A null view
        // just leaves the list without a header.
        if (lRecyclerViewAdapter != null && view != null) {
            lRecyclerViewAdapter.addHeaderView(view);
        }
    }

    public void removeHeader() {
        // removeHeaderView is called only when this view had put a header on the current wrapper.
        if (lRecyclerViewAdapter != null && headView != null) {
            lRecyclerViewAdapter.removeHeaderView();
        }
        headView = null;
    }

    public void notifyDataSetChanged() {
        // Does nothing before setAdapter. Afterwards it refreshes through the wrapper, so header
        // positions are counted too.
        if (lRecyclerViewAdapter != null) {
            lRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        listView.addOnScrollListener(listener);
    }
}
