/*
 * Shows a paged list of the authors the user follows, with pull-to-refresh, load-more and unfollow
 * on each item. Each page request sends mPageNum and REQUEST_COUNT. A non-empty result is appended
 * to mList, which is handed to CircleFollowAdapter, and then mPageNum advances. A refresh resets
 * mPageNum to 1, so the next result replaces mList instead of extending it. Unfollowing calls the
 * server, drops the matching entry from mList, shows the empty view when nothing is left and posts
 * a RefreshCircleFollowEvent.
 */
package com.jf.my.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.jf.my.Module.common.Fragment.BaseFragment;
import com.jf.my.Module.common.View.ReUseListView;
import com.jf.my.Module.common.dialog.LoadingHelper;
import com.jf.my.Module.common.widget.SwipeRefreshLayout;
import com.jf.my.R;
import com.jf.my.adapter.CircleFollowAdapter;
import com.jf.my.network.RetrofitManager;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.MiYuanCircleInfo;
import com.jf.my.pojo.event.RefreshCircleFollowEvent;
import com.jf.my.pojo.request.RequestCircleAuthorBean;
import com.jf.my.utils.ClickUtils;
import com.jf.my.utils.FragmentLauncher;
import com.jf.my.utils.ToastUtils;
import com.jf.my.view.ToolbarHelper;

import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CircleFollowFragment extends BaseFragment {
    /**
     * Rows asked for per page; the same value is passed to refreshComplete after each successful
     * load.
     */
    private static final int REQUEST_COUNT = 10;
    @BindView(com.luck.picture.lib.R.id.recyclerView)
    ReUseListView mRecyclerView;
    @BindView(R.id.fl_data_null)
    FrameLayout mFlDataNull;

    private CircleFollowAdapter mAdapter;

    /**
     * One-based page to request next; only a non-empty response increments it, so an empty or
     * failed load leaves it on the same page.
     */
    private int mPageNum = 1;

    /**
     * Backing list for the adapter; item clicks index into it by adapter position, so it must
     * match what was last passed to setItems.
     */
    private List<MiYuanCircleInfo> mList = new ArrayList<>();

    /**
     * Cached so onCreateView inflates the layout only once and returns the same view on later
     * calls.
     */
    private View mView;

    public static void start(Activity startActivity) {
        FragmentLauncher.startFragment(startActivity, CircleFollowFragment.class.getName(), null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new ToolbarHelper(this).setDefaultBack().setTitle(getString(R.string.circle_my_follow));
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_circle_collect, container, false);
        }
        return mView;
    }

    /**
     * Wires refresh, load-more, item click and unfollow click to the list, then starts the first
     * page load; it needs the bound views, so it runs from onViewCreated.
     */
    private void initData() {
        mAdapter = new CircleFollowAdapter(getActivity(), null);
        mRecyclerView.getSwipeList().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes onFollowListLoaded clear mList before adding, so a refresh
                // replaces rows rather than duplicating them.
                mPageNum = 1;
                getFollowData();
            }
        });
        mRecyclerView.getListView().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Skipped while a refresh is running, so requests for page 1 and a later page do
                // not overlap.
                if (!mRecyclerView.getSwipeList().isRefreshing()) {
                    // mPageNum already points to the next page after a successful load
                    getFollowData();
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnAdapterClickListener(new CircleFollowAdapter.OnAdapterClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position is looked up in mList, so it relies on mList and the adapter's
                // items being the same list.
                MiYuanCircleInfo MiYuanCircleInfo = mList.get(position);
                CircleCollectFragment.start(getActivity(),
                        MiYuanCircleInfo.getNickName(),
                        String.valueOf(MiYuanCircleInfo.getId()),
                        10);
            }
        });
        mAdapter.setOnCollectClickListener(new CircleFollowAdapter.OnCollectClickListener() {
            @Override
            public void onCollectClick(MiYuanCircleInfo infos, int postion) {
                cancleFollow(infos, postion);
            }
        });
        getFollowData();
    }

    /**
     * 查询用户关注的博主列表
     */
    private void getFollowData() {
        RequestCircleAuthorBean request = new RequestCircleAuthorBean();
        request.setPage(mPageNum);
        request.setRows(REQUEST_COUNT);
        RetrofitManager.getInstance().getCommonServiceE().getCollectionAuthorByUserId(request)
                .compose(ResponseFunctions.applySchedulers())
                .compose(bindToLifecycle())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mRecyclerView.getSwipeList().setRefreshing(false);
                    }
                })
                .subscribe(new DataObserver() {
                    @Override
                    protected void onSuccess(Object data) {
                        onFollowListLoaded((List<MiYuanCircleInfo>) data);
                    }

                    // Example: page 1 returns 10 items, so mList holds 10 and mPageNum becomes 2;
                    // page 2 returns 4, so mList holds 14 and mPageNum is 3; a later empty page
                    // turns on no-more.
                    protected void onFollowListLoaded(List<MiYuanCircleInfo> datas) {
                        mRecyclerView.getListView().refreshComplete(REQUEST_COUNT);
                        // Hidden on every successful load; it is shown again only by
                        // onDataListEmpty on the first page or when unfollowing empties the list.
                        mFlDataNull.setVisibility(View.GONE);
                        if (null != datas && datas.size() > 0) {
                            if (mPageNum == 1) {
                                mList.clear();
                            }
                            mList.addAll(datas);
                            mAdapter.setItems(mList);
                            // Same notify choice as refreshAdapter: the list view's own adapter
                            // when there is one, otherwise mAdapter.
                            if (mRecyclerView.getlRecyclerViewAdapter() != null) {
                                mRecyclerView.getlRecyclerViewAdapter().notifyDataSetChanged();
                            } else {
                                mAdapter.notifyDataSetChanged();
                            }
                            mPageNum++;
                        } else {
                            mRecyclerView.getListView().setNoMore(true);
                        }
                    }

                    @Override
                    protected void onDataListEmpty() {
                        super.onDataListEmpty();
                        // mPageNum is still 1 only when no page has loaded since the last reset,
                        // so an empty first page shows the empty view while an empty later page
                        // just ends load-more.
                        if (mPageNum > 1) {
                            mRecyclerView.getListView().setNoMore(true);
                        } else {
                            mFlDataNull.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * 取消关注
     *
     * @param MiYuanCircleInfo
     */
    private void cancleFollow(MiYuanCircleInfo MiYuanCircleInfo, int position) {
        // A tap is dropped when ClickUtils.isFastClick(500) reports true, before the loading
        // dialog or the request starts.
        if (ClickUtils.isFastClick(500)) {/**不让快速点击*/
            return;
        }
        LoadingHelper.showLoading(getActivity());
        RequestCircleAuthorBean request = new RequestCircleAuthorBean();
        // The server is sent both the collection record id and the author id.
        request.setId(MiYuanCircleInfo.getCollectionId());
        request.setAuthorId(MiYuanCircleInfo.getId());
        RetrofitManager.getInstance().getCommonServiceE().delAuthorCollection(request)
                .compose(ResponseFunctions.applySchedulers())
                .compose(bindToLifecycle())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        LoadingHelper.dismissLoading();
                    }
                })
                .subscribe(new DataObserver() {
                    @Override
                    protected void onSuccess(Object data) {
                        onCancelFollowSuccess((String) data);
                    }

                    // A response without data is handled the same as a success.
                    @Override
                    protected void onDataNull() {
                        onCancelFollowSuccess("");
                    }

                    protected void onCancelFollowSuccess(String datas) {
                        ToastUtils.showToast(getActivity(), R.string.circle_removeCollect_success);
                        if (null != mAdapter) {
                            // Changes the passed item itself, so any other holder of the same
                            // object sees it as no longer followed.
                            MiYuanCircleInfo.setIsCollection(0);
                            MiYuanCircleInfo.setCollectionId(null);
                            // Matching goes by author id rather than by the clicked position, and
                            // only the first matching entry is removed.
                            Iterator<MiYuanCircleInfo> iterator = mList.iterator();
                            while (iterator.hasNext()) {
                                MiYuanCircleInfo Info = iterator.next();
                                if (Info.getId() == MiYuanCircleInfo.getId()) {
                                    iterator.remove();
                                    break;
                                }
                            }
                            mAdapter.setItems(mList);
                            refreshAdapter();
                            if (mList.size() == 0) {
                                mFlDataNull.setVisibility(View.VISIBLE);
                            }
                            // Listeners on the default EventBus receive the updated item.
                            EventBus.getDefault().post(new RefreshCircleFollowEvent(MiYuanCircleInfo, 0));
                        }

                    }
                });
    }

    /**
     * Notifies the adapter from getlRecyclerViewAdapter when there is one, otherwise mAdapter
     * itself.
     */
    private void refreshAdapter() {
        if (mRecyclerView.getlRecyclerViewAdapter() != null) {
            mRecyclerView.getlRecyclerViewAdapter().notifyDataSetChanged();
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

}
