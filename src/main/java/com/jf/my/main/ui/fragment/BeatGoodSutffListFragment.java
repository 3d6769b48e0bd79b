/*
 * Shows one category of ranked goods in a staggered list with pull-to-refresh and load-more. The
 * category id arrives through the arguments that newInstance sets and is read in initView; each
 * load passes it to the presenter with mode 0 for a full reload or 1 for the next page. The
 * presenter answers through setDataList or setRankingsError, which keep mData, the fragment's own
 * copy of the shown items, in step with the adapter. EventBus login-success and logout events only
 * redraw the current rows.
 */
package com.jf.my.main.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jf.my.Module.common.View.ReUseStaggeredView;
import com.jf.my.R;
import com.jf.my.goods.shopping.contract.GoodsBeatGoodSutffContract;
import com.jf.my.goods.shopping.presenter.GoodsBeatPresenter;
import com.jf.my.home.activity.VerticalListVideoPlayerActivity;
import com.jf.my.main.ui.adapter.GoodsBeatGoodSutffListAdapter;
import com.jf.my.mvp.base.base.BaseView;
import com.jf.my.mvp.base.frame.MvpFragment;
import com.jf.my.pojo.MessageEvent;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.event.LogoutEvent;
import com.jf.my.utils.ClickUtils;
import com.jf.my.utils.GoodsSpaceItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BeatGoodSutffListFragment extends MvpFragment<GoodsBeatPresenter> implements GoodsBeatGoodSutffContract.View {
    /**
     * Mirror of the adapter's items, used to look up the clicked item and the items before it; it
     * must change together with every adapter update.
     */
    ArrayList<ShopGoodInfo> mData = new ArrayList<>();
    private GoodsBeatGoodSutffListAdapter mAdapter;
    private static final String KEY_CID = "GOODS_FCATID";

    private int fcatId;

    /**
     * The arguments bundle is the only way fcatId gets set, so instances must come from here;
     * initView reads the same key back.
     */
    public static BeatGoodSutffListFragment newInstance(int cid) {
        BeatGoodSutffListFragment f = new BeatGoodSutffListFragment();
        Bundle b = new Bundle();
        b.putInt(KEY_CID, cid);
        f.setArguments(b);
        return f;
    }

    @BindView(R.id.list)
    ReUseStaggeredView mList;

    @Override
    protected int getViewLayout() {
        return R.layout.goods_fragment_beat_good_sutff_list;
    }

    @Override
    protected void initData() {
        onReload();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events arrive for the fragment's whole
        // life.
        EventBus.getDefault().register(this);
    }

    /**
     * 视图被创建,可以进行findviewbyid等操作
     *
     * @param view
     */
    @Override
    protected void initView(View view) {
        // getArguments() is null when the fragment was not made by newInstance, and this line
        // would then throw.
        fcatId = getArguments().getInt(KEY_CID);
        mAdapter = new GoodsBeatGoodSutffListAdapter(getActivity());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks within 500 ms of the previous one are ignored.
                if (!ClickUtils.isFastClick(500)) {
                    ShopGoodInfo info = mData.get(position);
                    if (info != null) {
                        List<ShopGoodInfo> list = new ArrayList<>();
                        // Only the items before the clicked one are passed, copied into a new
                        // list: clicking position 3 sends items 0 to 2, with item 3 as the start
                        // item.
                        list.addAll(mData.subList(0, position));
                        VerticalListVideoPlayerActivity.start(getActivity(), info,list, fcatId);
                    }
                }
            }
        });

        mList.getRecyclerView().addItemDecoration(new GoodsSpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.home_recommend_item_decoration), 2, false));

        mList.setAdapter(mAdapter, new ReUseStaggeredView.RefreshAndLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onReload();
            }

            @Override
            public void onLoadMore2() {
                onLoadMore();
            }
        });
    }

    /**
     * data数据加载
     */
    public void onReload() {
        if (mList.getSwipeList() != null) {
            mList.getSwipeList().setRefreshing(true);
        }
        // Mode 0 asks for the first page; the spinner is switched on first, and showFinally
        // switches it off.
        mPresenter.loadGoodsRankings(this, 0,fcatId);
    }


    public void onLoadMore() {
        // Mode 1 asks for the next page of the same category.
        mPresenter.loadGoodsRankings(this, 1,fcatId);
    }

    @Override
    public void showFinally() {
        if (mList.getSwipeList() != null) {
            mList.getSwipeList().setRefreshing(false);
        }
    }

    @Override
    public void setDataList(List<ShopGoodInfo> list, int mode) {
        removeNetworkError((ViewGroup) mView);
        // Mode 0 replaces both mData and the adapter list; any other mode appends to both, e.g. 20
        // shown plus 10 loaded gives 30 in each.
        if (mode == 0) {
            mData.clear();
            mData.addAll(list);
            mAdapter.setNewData(list);
        } else {
            mData.addAll(list);
            mAdapter.addData(list);
        }
        mAdapter.notifyDataSetChanged();
        // Ends the load-more spinner so another page can be requested.
        mAdapter.loadMoreComplete();
    }

    @Override
    public void setRankingsError(int mode) {
        // A failed next page only ends load-more and keeps the current rows; a failed reload
        // empties the list and covers it with an error view.
        if (mode == 1) {
            mAdapter.loadMoreEnd();
        } else {
            //显示失败
            mData.clear();
            mAdapter.setNewData(mData);
            mAdapter.notifyDataSetChanged();
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_list_error_refresh, null);
            view.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // initData calls onReload, so a retry is a full mode 0 reload.
                    initData();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            showNetworkError((ViewGroup) mView, view);
        }
    }


    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        final String action = event.getAction();
        // Only the login-success action is handled; any other action does nothing.
        switch (action) {
            case "LOGINA_SUCCEED":
                //登录成功，刷新界面
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(LogoutEvent event) {
        // Same redraw as after login; mAdapter is still null if the event arrives before initView.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public BaseView getBaseView() {
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate; without it EventBus would keep a reference to the
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
