/*
 * Shows one home-tab product feed as a two-column staggered grid, loads it page by page through a
 * presenter, and reports item exposure as the user scrolls. getInstance stores the tab and its
 * index as arguments, and onCreate reads them back. onViewCreated builds the grid and adapter.
 * lazyInitData then wires the empty view, load-more and scroll listeners before it requests page
 * 1. Each request sends page, mMinNum and mType, and onRecommendSuccessful stores the page, minNum
 * and type that come back for the next request. Exposure flags live in the adapter and are cleared
 * when the page resumes, pauses or becomes visible.
 */
package com.jf.my.home.fragment;

import android.os.Bundle;
import android.taobao.windvane.util.DPUtil;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jf.my.HomeNewFragment;
import com.jf.my.Module.common.Fragment.BaseLazyFragment;
import com.jf.my.home.adpater.HomeNewRecommendAdapter;
import com.jf.my.home.recommend.HomeNewRecommendPresenter;
import com.jf.my.home.contract.HomeNewRecommendContract;
import com.jf.my.home.view.RecommendStaggeredItemDecoration;
import com.jf.my.mvp.base.base.BaseView;
import com.jf.my.pojo.HomeNewRecommendBean;
import com.jf.my.pojo.HomeRecommendItem;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.pojo.MessageEvent;
import com.jf.my.pojo.event.LogoutEvent;
import com.jf.my.utils.SensorsDataUtil;
import com.jf.my.utils.StringUtils2;
import com.jf.my.view.empty.CommonEmptyView;
import com.jf.my.view.empty.loading.TowColumnGoodsSkeletonView;
import com.luck.picture.lib.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页 top_nav 头部的每个 item 的页面
 */
public class HomeNewRecommendFragment extends BaseLazyFragment<HomeNewRecommendPresenter> implements HomeNewRecommendContract.View {

    /**
     * Tab descriptor from the arguments. Its item source, id and url go into every request, and
     * its open value seeds mType.
     */
    private ImageInfo tableBean;
    /**
     * Paging cursor sent with each request. refreshData resets it to 0, and each successful
     * response replaces it with the bean's minNum.
     */
    private int mMinNum;
    /**
     * Type sent with each request. It starts from tableBean's open value and is then taken from
     * each successful response.
     */
    private int mType;
    /**
     * Tab position, passed to the adapter, the presenter and exposure tracking.
     */
    private int index;
    private HomeNewRecommendAdapter mAdapter;
    private RecyclerView recyclerView;

    /**
     * Last page confirmed by onRecommendSuccessful. Load-more asks for page + 1.
     */
    private int page = 1;
    private CommonEmptyView commonEmptyView;

    public HomeNewRecommendFragment() {
    }

    /**
     * Builds the fragment with its tab data and position in the arguments Bundle, so both survive
     * when the system recreates the fragment through the public no-arg constructor.
     */
    public static HomeNewRecommendFragment getInstance(ImageInfo tableBean, int index) {
        HomeNewRecommendFragment fragment = new HomeNewRecommendFragment();
        Bundle args = new Bundle();
        args.putSerializable("tableBean", tableBean);
        args.putInt("index",index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //订阅事件, 登录成功
        EventBus.getDefault().register(this);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            tableBean = (ImageInfo) bundle.getSerializable("tableBean");
            index = bundle.getInt("index");
            // tableBean is dereferenced here, so arguments must carry a non-null tableBean, as
            // getInstance stores it.
            mType = tableBean.getOpen();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate, so the bus stops delivering events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Restarts the feed at page 1 with mMinNum at 0 and mType back to the tab's open value. It
     * does nothing until the arguments have supplied a tableBean.
     */
    public void refreshData() {
        if (tableBean != null) {
            mMinNum = 0;
            mType = tableBean.getOpen();
            getRecommendData(1);
        }
    }

    @Override
    public void lazyInitData(View view, Bundle savedInstanceState) {
        // lazyInitInitView runs first so the empty view and load-more listener exist before the
        // first response arrives. It uses mAdapter and recyclerView, which onViewCreated sets.
        lazyInitInitView();
        refreshData();
    }

    @Override
    protected void onViewCreated() {
        recyclerView = mView.findViewById(R.id.recyclerView);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        //防止布局的顺序问题
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        // Applies 7dp of spacing between the staggered cells.
        recyclerView.addItemDecoration(new RecommendStaggeredItemDecoration(DPUtil.dip2px(7f)));
        mAdapter = new HomeNewRecommendAdapter(this,index);
        // The library fires load-more when the user is within 3 items of the end, so the next page
        // is requested before the bottom is reached.
        mAdapter.setPreLoadNumber(3);
        recyclerView.setAdapter(mAdapter);
    }

    private void lazyInitInitView() {
        commonEmptyView = new CommonEmptyView(getContext());
        //设置加载中布局
        commonEmptyView.setLoadingChildView(new TowColumnGoodsSkeletonView(getContext()));
        mAdapter.setEmptyView(commonEmptyView);
        commonEmptyView.setState(CommonEmptyView.State.LOADING);
        // A retry from the empty or error view requests page 1 again, keeping the current mMinNum
        // and mType.
        commonEmptyView.setOnCallback(new CommonEmptyView.OnCallback() {
            @Override
            public void onReload() {
                //重新加载数据
                getRecommendData(1);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page holds the last loaded page, so after page 2 arrives this asks for page 3.
                getRecommendData(page + 1);
            }
        }, recyclerView);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The parent HomeNewFragment hears each scroll state change, then exposure is
                // reported. Any exception is printed instead of escaping the scroll callback.
                try {
                    Fragment fragment = getParentFragment();
                    if (fragment instanceof HomeNewFragment) {
                        ((HomeNewFragment) fragment).onScrollStateChanged(newState);
                    }
                    sendRecommendBigData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Adds up the net vertical distance scrolled so scrollToTop can tell whether the
                // list has left the top.
                verticalScroll += dy;
            }
        });
    }


    private void getRecommendData(int page) {
        if (mPresenter != null) {
            // tableBean must be non-null here because its fields are read directly.
            mPresenter.loadRecommendPage(this, page, mMinNum, mType, tableBean.getItemSource(), String.valueOf(tableBean.getId()), tableBean.getUrl(), index);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            cleanBigData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        cleanBigData();
    }

    @Override
    public void onPause() {
        super.onPause();
        cleanBigData();
    }

    /**
     * Clears the adapter's exposure flags so items already reported can be reported again once the
     * page is back in view.
     */
    public void cleanBigData() {
        if (mAdapter != null) {
            mAdapter.clearExposureFlags();
        }
    }

    private void sendRecommendBigData() {
        // Skips all work while analytics reporting is disabled.
        if (!SensorsDataUtil.getInstance().isEnabled()) {
            return;
        }
        if (tableBean == null) {
            return;
        }
        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();

            int[] visibility = new int[2];
            // Fills one entry per column with that column's last fully visible adapter position.
            manager.findLastCompletelyVisibleItemPositions(visibility);
            for (int i = 0; i < visibility.length; i++) {
                int position = visibility[i];
                // Position 0 is skipped and other positions are shifted down by one before
                // indexing the data. For example, a column ending at adapter position 5 reports
                // data item 4. The size check drops any position past the data.
                if (position > 0) {
                    //这里要加的减1
                    position -= 1;
                    if (position < mAdapter.getData().size()) {
                        HomeRecommendItem item = mAdapter.getData().get(position);

                        mAdapter.trackExposure(item, position, tableBean, index);


                    }
                }
            }

        }
    }


    /**
     * 登录事件通知
     */
    @Subscribe
    public void onEventMainThread(MessageEvent messageEvent) {
        switch (messageEvent.getAction()) {
            // Login success rebinds every row so items redraw under the new login state.
            case "LOGINA_SUCCEED":
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 用户被踢出登录
     */
    @Subscribe
    public void onEventMainThread(LogoutEvent logoutEvent) {
        // Logout likewise rebinds every row.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private int verticalScroll;

    public void scrollToTop() {
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Jumps only when the list has scrolled since the last reset. The counter is zeroed
            // first, then the list jumps to position 0 with no offset.
            if (verticalScroll != 0) {
                if (layoutManager instanceof StaggeredGridLayoutManager) {

                    verticalScroll = 0;

                    (( StaggeredGridLayoutManager ) layoutManager).scrollToPositionWithOffset(0, 0);
                }
            }
        }
    }


    @Override
    public void onRecommendSuccessful(HomeNewRecommendBean bean, int page) {
        // The page number comes back from the presenter with the result and becomes the base for
        // the next load-more.
        this.page = page;
        mAdapter.setEnableLoadMore(true);
        if (bean == null) {
            // A null bean ends paging without touching the items, the cursor or the type.
            mAdapter.loadMoreEnd();
            return;
        }
        List<HomeRecommendItem> goodsData = bean.getItemList();

        if (page == 1) {
            // Page 1 replaces the list, so a refresh discards earlier pages. An empty first page
            // also ends paging.
            mAdapter.replaceItems(goodsData);

            if (goodsData == null || goodsData.size() == 0) {
                mAdapter.loadMoreEnd();
            }

        } else {
            // Later pages are appended. An empty page ends paging; otherwise the load-more footer
            // is reset for the next request.
            mAdapter.appendItems(goodsData);
            if (goodsData == null || goodsData.size() == 0) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
        }

        // The cursor and type for the next request come from this response.
        mMinNum = bean.getMinNum();
        mType = bean.getType();

        // The empty state shows only when nothing is loaded at all, for example after an empty
        // first page has replaced the list.
        if (mAdapter.getData().size() == 0) {
            commonEmptyView.setState(CommonEmptyView.State.EMPTY);
        }


    }

    @Override
    public void onRecommendFailure(String code, String e) {
        // An empty error message is taken to mean there are no more pages. Any other failure
        // marks load-more as failed so it can retry.
        if (StringUtils2.isDataEmpty(e)) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreFail();
        }
        // The error state shows only when no items are loaded. Otherwise the existing items stay
        // and only the footer shows the failure.
        if (mAdapter.getData().size() == 0) {
            commonEmptyView.setState(CommonEmptyView.State.ERROR);
        }
    }

    @Override
    public void onRecommendFinally() {

    }


    @Override
    protected int getViewLayout() {
        return com.jf.my.R.layout.fragment_home_new_recommend;
    }

    @Override
    public BaseView getBaseView() {
        return this;
    }

}
