/*
 * Puts a pull-to-refresh layout and a RecyclerView, inflated from a layout resource, inside this
 * LinearLayout, and routes both pull-to-refresh and the adapter's load-more through one two-method
 * listener. setAdapter either attaches the adapter directly or shows a skeleton placeholder screen
 * bound to the same RecyclerView, and finishRefresh hides that skeleton the first time it runs. An
 * internal scroll listener forwards every scroll event to two optional listeners in a fixed order
 * and shows a back-to-top image once the first visible item index passes 3.
 */
package com.jf.my.Module.common.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ethanhua.skeleton.Skeleton;
import com.jf.my.R;
import com.jf.my.utils.LogUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CommonRecyclerView extends LinearLayout {

    private RecyclerView.LayoutManager layoutManager;
    private BaseQuickAdapter adapter;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private ImageView stickView;
    private ScrollDispatcher recyclerViewScrollListener;
    private Context context;
    /**
     * Starts at 2 and is replaced only by the two-argument grid setter.
     */
    private int gridSpanCount = 2;
    /**
     * Becomes true the first time finishRefresh hides the skeleton, so later refreshes never call
     * hide again.
     */
    private boolean skeletonDismissed;

    public CommonRecyclerView(@NonNull Context context) {
        super(context);
        this.context = context;
        // Each constructor stores the context before inflating, because the layout-manager setters
        // later build managers from this field.
        inflateView(context);
    }

    public CommonRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflateView(context);
    }

    public CommonRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflateView(context);
    }

    /**
     * Inflates with no parent and then adds the result with match-parent params, so bindViews must
     * run after addView, since findViewById searches this view's children.
     */
    private void inflateView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.common_recycler_view, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addView(view, layoutParams);
        bindViews(context);
    }


    private void bindViews(Context context) {
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(com.luck.picture.lib.R.id.recyclerView);
        stickView = findViewById(R.id.stick);
        // The listener registered here drives the back-to-top image's visibility and forwards
        // events to the optional listeners.
        recyclerView.addOnScrollListener(new ScrollDispatcher());
        // Jumps straight to position 0 with scrollToPosition, which does not animate, then reports
        // the click to the analytics helper.
        stickView.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                LogUtil.log("test", "onClick");
                recyclerView.scrollToPosition(0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 设置layoutManager
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        if (this.layoutManager != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
    }

    /**
     * 设置网格布局
     * @param spanCount 跨度数
     */
    public void setLayoutManager(GridLayoutManager customGridLayoutManager, int spanCount) {
        this.layoutManager = customGridLayoutManager;
        this.gridSpanCount = spanCount;
        if (this.layoutManager != null) {
            recyclerView.setLayoutManager(new GridLayoutManager(context, gridSpanCount));
        }
    }

    /**
     * 设置layoutManager
     */
    public void setLayoutManager(GridLayoutManager gridLayoutManager) {
        if (recyclerView != null)
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    /**
     * 完成刷新
     */
    public void finishRefresh() {
        // Ends the refresh animation on every call, but hides the skeleton at most once per view.
        getRefreshLayout().finishRefresh();

        if (mSkeletonScreen != null && !skeletonDismissed) {
            skeletonDismissed = true;
            mSkeletonScreen.hide();
        }
    }

    /**
     * The listener stored here is called before the external scroll listener in both scroll
     * callbacks.
     */
    public void setmRecyclerViewScrollListener(ScrollDispatcher recyclerViewScrollListener) {
        this.recyclerViewScrollListener = recyclerViewScrollListener;
    }

    /**
     * 设置adapter
     */
    public void setAdapter(BaseQuickAdapter adapter, RefreshAndLoadMoreListener listener) {
        // Passing 0 as the skeleton layout means no skeleton, so the adapter is set on the
        // RecyclerView directly.
        setAdapter(adapter, listener, 0);
    }

    /**
     * Set only when setAdapter receives a nonzero skeleton layout; otherwise it stays null and
     * finishRefresh skips the hide.
     */
    com.ethanhua.skeleton.RecyclerViewSkeletonScreen mSkeletonScreen;

    /**
     * 设置adapter
     */
    public void setAdapter(BaseQuickAdapter adapter, RefreshAndLoadMoreListener listener, @LayoutRes int skeletonResId) {
        this.adapter = adapter;
        // A single LoadListenerAdapter serves as both the adapter's load-more callback and the
        // refresh layout's callback; with a null listener, neither callback is registered.
        if (listener != null) {
            LoadListenerAdapter loadListenerAdapter = new LoadListenerAdapter(listener);
            if (this.adapter != null) {
                adapter.setOnLoadMoreListener(loadListenerAdapter, recyclerView);
            }
            if (refreshLayout != null) {
                refreshLayout.setOnRefreshListener(loadListenerAdapter);
            }
        }

        // For a nonzero layout, the skeleton shows 10 placeholder items from that layout, without
        // shimmer, using duration 1200 and angle 20. The real adapter goes to the skeleton builder
        // instead of straight to the RecyclerView.
        if (skeletonResId != 0) {
            mSkeletonScreen = Skeleton.bind(recyclerView)
                    .adapter(this.adapter)
                    .shimmer(false)
                    .angle(20)
                    .frozen(false)
                    .duration(1200)
                    .count(10)
                    .load(skeletonResId)
                    .show();
        } else {
            recyclerView.setAdapter(this.adapter);
        }


    }

    /**
     * 刷新和加载更多接口监听
     */
    public interface RefreshAndLoadMoreListener {
        void refresh();
        void loadMore();
    }

    /**
     * 刷新和加载更多接口
     */
    public class LoadListenerAdapter implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {
        private RefreshAndLoadMoreListener listener;

        public LoadListenerAdapter(RefreshAndLoadMoreListener listener) {
            this.listener = listener;
        }

        @Override
        public void onLoadMoreRequested() {
            // Stops any running pull-to-refresh before forwarding the load-more request.
            refreshLayout.finishRefresh();
            if (listener != null)
                listener.loadMore();
        }

        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            if (listener != null)
                listener.refresh();
        }

    }

    public RefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Called after recyclerViewScrollListener in each scroll callback; null means no external
     * forwarding.
     */
    protected RecyclerView.OnScrollListener mExternalOnScrollListener;

    public void setOnExternalScrollListener(RecyclerView.OnScrollListener onScrollListener){
        mExternalOnScrollListener = onScrollListener;
    }

    /**
     * 滚动事件
     */
    private class ScrollDispatcher extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (recyclerViewScrollListener != null)
                recyclerViewScrollListener.onScrollStateChanged(recyclerView, newState);
            if (mExternalOnScrollListener != null)
                mExternalOnScrollListener.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (recyclerViewScrollListener != null)
                recyclerViewScrollListener.onScrolled(recyclerView, dx, dy);

            if (mExternalOnScrollListener != null)
                mExternalOnScrollListener.onScrolled(recyclerView, dx, dy);

            LinearLayoutManager layoutManager = null;
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            } else if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            }

            // 滚过前几项后显示回到顶部按钮
            if (layoutManager != null) {
                // For example, a first visible position of 4 shows the image, while positions 0 to
                // 3 hide it. This check runs on every scroll step that has a linear-type manager.
                if (layoutManager.findFirstVisibleItemPosition() > 3) {
                    stickView.setVisibility(VISIBLE);
                } else {
                    stickView.setVisibility(GONE);
                }
            }
        }
    }


}
