/*
 * Shows the user's collected goods in a paged list and lets a long press remove one. initView
 * builds the list with an adapter that adds a long-press delete to every goods row, and wires
 * pull-to-refresh and load-more to load. load records the requested page in page before asking
 * CollectPresenter for it. The presenter answers through showCollectSuccess or showCollectFailure,
 * which read page to choose between replacing and appending, and through showFinally, which ends
 * the refresh. A confirmed delete shows a loading state, and showDeleteSuccess then reloads from
 * the first page.
 */
package com.jf.my.main.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.my.Module.common.Dialog.ClearSDdataDialog;
import com.jf.my.Module.common.View.CommonRecyclerView;
import com.jf.my.Module.common.dialog.LoadingHelper;
import com.jf.my.R;
import com.jf.my.adapter.base.BaseMultViewHolder;
import com.jf.my.goods.shopping.adapter.AllPlatformChildAdapter;
import com.jf.my.main.contract.CollectContract;
import com.jf.my.main.presenter.CollectPresenter;
import com.jf.my.mvp.base.base.BaseView;
import com.jf.my.mvp.base.frame.MvpFragment;
import com.jf.my.network.CommonEmpty;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.utils.FragmentLauncher;
import com.jf.my.utils.ToastUtils;
import com.jf.my.view.SimpleEmptyView;
import com.jf.my.view.ToolbarHelper;

import java.util.List;

/**
 * 我的收藏: the user's collected goods, a page at a time, newest first. A tap opens the goods; a
 * long press asks to remove it from the collection.
 */
public class CollectFragment2 extends MvpFragment<CollectPresenter> implements CollectContract.View {

    CommonRecyclerView mRecyclerView;
    SimpleEmptyView mEmptyView;

    /**
     * Wraps mEmptyView and is handed to the presenter with every collect request.
     */
    private CommonEmpty commonEmpty;
    private AllPlatformChildAdapter adapter;
    /**
     * Page of the latest request, starting at 1. It is set before the request goes out, so the
     * result callbacks read the page they answer. showCollectFailure steps it back when it answers
     * a later page.
     */
    private int page = 1;

    /**
     * Opens the list as a page of its own through FragmentLauncher, with no arguments.
     */
    public static void start(Context context) {
        FragmentLauncher.start(context, CollectFragment2.class.getName(), null);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.goods_fragment_shopping_list;
    }

    @Override
    public BaseView getBaseView() {
        return this;
    }

    @Override
    protected void initView(View view) {
        new ToolbarHelper(this).setDefaultBack().setTitle("我的收藏");
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        mEmptyView = view.findViewById(R.id.empty_view);
        mEmptyView.setMessage("还没有收藏商品");
        commonEmpty = new CommonEmpty(mEmptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each bind sets a fresh long-press listener that captures that row's item, so a recycled
        // row always deletes the goods it currently shows.
        adapter = new AllPlatformChildAdapter(getActivity()) {
            @Override
            protected void convertGoods(BaseMultViewHolder holder, ShopGoodInfo item) {
                super.convertGoods(holder, item);
                holder.itemView.setOnLongClickListener(v -> {
                    confirmDelete(item);
                    // Returning true consumes the long press, so the row gets no click after it.
                    return true;
                });
            }
        };
        mRecyclerView.setAdapter(adapter, new CommonRecyclerView.RefreshAndLoadMoreListener() {
            @Override
            public void refresh() {
                load(1);
            }

            @Override
            public void loadMore() {
                // With page 3 loaded, load-more asks for 4; if that answer is a failure,
                // showCollectFailure moves page back to 3.
                load(page + 1);
            }
        });
    }

    @Override
    protected void initData() {
        load(1);
    }

    /**
     * nextPage is stored first because the callbacks learn which page they answer from page, not
     * from an argument.
     */
    private void load(int nextPage) {
        page = nextPage;
        mPresenter.collect(this, nextPage, commonEmpty);
    }

    private void confirmDelete(final ShopGoodInfo item) {
        ClearSDdataDialog dialog = new ClearSDdataDialog(getActivity(), R.style.dialog, getString(R.string.hint),
                "确定取消收藏该商品吗？", new ClearSDdataDialog.OnOkListener() {
            @Override
            public void onOk(View v, String patient) {
                LoadingHelper.showLoading(getActivity(), "");
                mPresenter.deleteCollect(CollectFragment2.this, String.valueOf(item.getId()));
            }
        });
        dialog.setOkButton(R.color.color_FF4848, "确定");
        dialog.setCancelButton(R.color.color_333333, "取消");
        dialog.show();
    }

    @Override
    public void showCollectSuccess(List<ShopGoodInfo> list) {
        // Page 1 (first load, refresh or the reload after a delete) replaces the rows and later
        // pages append. loadMoreComplete then lets load-more fire again.
        if (page == 1) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        adapter.loadMoreComplete();
    }

    /** An empty page: the first one leaves the list empty, a later one ends the paging. */
    @Override
    public void showCollectFailure(String msg, String code) {
        if (page == 1) {
            // BaseQuickAdapter treats null as an empty list, so every row is cleared.
            adapter.setNewData(null);
        } else {
            // The empty-view transformer shows the empty view for any empty page.
            mEmptyView.setVisibility(View.GONE);
            // Undoes the advance made by load, so the next load-more asks for the same page again.
            page--;
        }
        // Ends load-more in both cases, so an empty later page stops further paging.
        adapter.loadMoreEnd();
    }

    @Override
    public void showDeleteSuccess() {
        ToastUtils.showToast(getActivity(), getString(R.string.cancel_collect_succeed));
        // Starting again at page 1 replaces every loaded page, so the removed goods drop out and
        // page is back to 1.
        load(1);
    }

    @Override
    public void showFinally() {
        // Guards against a callback that arrives before initView has set the view.
        if (mRecyclerView != null) {
            mRecyclerView.finishRefresh();
        }
    }
}
