/*
 * Lists the fans of a given user under one filter, with pull-to-refresh and load-more, and treats
 * fewer than 10 rows as the last page. The filter and user id arrive as arguments and are read in
 * initViews. getFansCompose puts them, together with the shared mPage counter, into every request.
 * refreshData resets to page 1 for a fresh load. showFans replaces the adapter data on page 1,
 * where it also updates the total-count label, or appends on later pages, then advances mPage. An
 * empty first page, from an empty list or a no-data error, shows a full-screen empty view.
 */
package com.jf.my.info.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jf.my.Module.common.Fragment.LazyLoadFragment;
import com.jf.my.Module.common.widget.SwipeRefreshLayout;
import com.jf.my.R;
import com.jf.my.adapter.MyTeamAdapter;
import com.jf.my.network.BaseResponse;
import com.jf.my.network.RetrofitManager;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.TeamData;
import com.jf.my.pojo.TeamInfo;
import com.jf.my.pojo.request.RequestTeanmListBean;
import com.jf.my.utils.LogUtil;
import com.jf.my.utils.StringUtils2;
import com.jf.my.view.FullScreenEmptyView;

import io.reactivex.Observable;
import io.reactivex.functions.Action;

import java.util.List;

public class FansListFragment extends LazyLoadFragment {

    @BindView(R.id.fansRv)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_fans)
    TextView tv_fans;

    /**
     * Next page to request. refreshData(true) resets it, and only showFans advances it, so a
     * failed request keeps the same page.
     */
    private int mPage = 1;
    private int mFilterType;
    private int mUserId;

    private MyTeamAdapter myTeamAdapter;
    /**
     * Full-screen empty view created once in initViews and attached to the adapter whenever page 1
     * comes back empty.
     */
    private View mEmptyView;

    public static FansListFragment newInstance(int filterType, int uid) {
        FansListFragment fragment = new FansListFragment();
        Bundle args = new Bundle();
        args.putInt("filterType", filterType);
        args.putInt("userId", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fans_list;
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {
        refreshData(true);
        LogUtil.d("test", "lazyInit: " + this);
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        // Arguments are read here, before any request is made; a missing bundle leaves both values
        // at 0.
        if (getArguments() != null) {
            mFilterType = getArguments().getInt("filterType", 0);
            mUserId = getArguments().getInt("userId", 0);
        }

        myTeamAdapter = new MyTeamAdapter(getActivity());
        myTeamAdapter.setMode(3);
        mEmptyView = new FullScreenEmptyView(getActivity());
        ((FullScreenEmptyView) mEmptyView).setMessage("暂无数据");
        ((FullScreenEmptyView) mEmptyView).setIcon(R.drawable.image_meiyousousuojilu);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(myTeamAdapter);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData(true);
            }
        });

        myTeamAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                refreshData(false);
            }
        }, mRecyclerView);
    }

    /**
     * A fresh load turns off load-more and restarts at page 1. Load-more comes back on only when
     * page 1 returns at least 10 rows.
     */
    private void refreshData(boolean isInit) {
        if (isInit) {
            myTeamAdapter.setEnableLoadMore(false);
            mPage = 1;
        }
        getFansData();
    }

    /**
     * A count of 25 shows "全部25人"; zero or a negative count hides the label.
     */
    private void setBottomFans(int count) {
        if (count > 0) {
            tv_fans.setText("全部" + count + "人");
            tv_fans.setVisibility(View.VISIBLE);
        } else {
            tv_fans.setVisibility(View.GONE);
        }
    }

    /**
     * Type is always 1 here and the user id goes in as fansId. Unlike DynamicRankFragment,
     * responses are not cached.
     */
    private Observable<BaseResponse<TeamData>> getFansCompose() {
        RequestTeanmListBean bean = new RequestTeanmListBean();
        bean.setPage(mPage);
        bean.setFansId("" + mUserId);
        bean.setFilterType("" + mFilterType);
        bean.setType(1);
        return RetrofitManager.getInstance().getCommonService().getFansList(bean)
                .compose(ResponseFunctions.applySchedulers())
                .compose(bindToLifecycle());
    }

    public void getFansData() {
        getFansCompose()
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Only stops the refresh indicator; load-more state is handled in the
                        // success and error paths.
                        refreshLayout.finishRefresh();
                    }
                })
                .subscribe(new DataObserver() {
                    @Override
                    protected void onSuccess(Object data) {
                        showFans((TeamData) data);
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        super.onError(errorCode, errorMsg);
                        // On page 1, a no-data message clears the list and shows the empty view,
                        // and any other error just finishes the load-more footer. Later pages
                        // always finish the footer and leave mPage unchanged for a retry.
                        if (mPage == 1) {
                            if (StringUtils2.isNoData(errorMsg)) {
                                myTeamAdapter.setNewData(null);
                                myTeamAdapter.setEmptyView(mEmptyView);
                                myTeamAdapter.loadMoreEnd();
                            } else {
                                myTeamAdapter.loadMoreComplete();
                            }
                        } else {
                            myTeamAdapter.loadMoreComplete();
                        }
                    }

                    protected void showFans(TeamData mTeamInfo) {
                        List<TeamInfo> list = mTeamInfo.getChild();
                        // Page 1 sets the bottom count from getFansCount even when the list is
                        // empty. For example, 7 rows end paging with loadMoreEnd(true), while 10
                        // or more re-enable load-more for page 2.
                        if (mPage == 1) {
                            setBottomFans(mTeamInfo.getFansCount());
                            if (list != null && list.size() > 0) {
                                myTeamAdapter.setNewData(list);
                                if (list.size() < 10) {
                                    myTeamAdapter.loadMoreEnd(true);
                                } else {
                                    myTeamAdapter.setEnableLoadMore(true);
                                    myTeamAdapter.loadMoreComplete();
                                }
                            } else {
                                refreshLayout.finishRefresh();
                                myTeamAdapter.setNewData(null);
                                myTeamAdapter.setEmptyView(mEmptyView);
                                myTeamAdapter.loadMoreEnd(true);
                            }
                        } else {
                            // A later page with rows appends them; an empty later page ends
                            // paging.
                            if (list != null && list.size() > 0) {
                                myTeamAdapter.loadMoreComplete();
                                myTeamAdapter.addData(list);
                            } else {
                                myTeamAdapter.loadMoreEnd();
                            }
                        }
                        mPage += 1;
                    }
                });
    }

}
