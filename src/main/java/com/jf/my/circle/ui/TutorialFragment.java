/*
 * Shows one module's articles in a paged list that is filled through TutorialPresenter.
 * newInstance stores the module id and p in the arguments, and initData reads them back and asks
 * for page 1. Pull-to-refresh starts again at page 1, while load-more asks for the next page. The
 * presenter answers through onTutorialDataSuccessful or onTutorialDataEmpty, and both end in
 * onTutorialFinally. mRequested remembers which page the pending answer belongs to, so page 1
 * replaces the list and later pages are appended to it.
 */
package com.jf.my.circle.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.jf.my.Module.common.View.ReUseListView;
import com.jf.my.Module.common.widget.SwipeRefreshLayout;
import com.jf.my.R;
import com.jf.my.circle.adapter.VideoListAdapter;
import com.jf.my.circle.contract.TutorialContract;
import com.jf.my.circle.presenter.TutorialPresenter;
import com.jf.my.mvp.base.base.BaseView;
import com.jf.my.mvp.base.frame.MvpFragment;
import com.jf.my.pojo.Article;
import com.jf.my.pojo.requestbodybean.RequestTwoLevel;

import java.util.List;

/**
 * One tab of the college module list: the articles and videos of a module, page by page. With
 * p 1 the module is a top-level one (its whole content), else a second-level one.
 */
public class TutorialFragment extends MvpFragment<TutorialPresenter> implements TutorialContract.View {

    /**
     * Argument keys written by newInstance and read back in initData, so both must use the same
     * ones.
     */
    private static final String KEY_MODEL_ID = "modelId";
    private static final String KEY_P = "p";
    /**
     * Page size sent with each request; an answer shorter than this is taken as the last page.
     */
    private static final int ROWS = 10;

    ReUseListView mReUseListView;
    LinearLayout mDataNullView;

    private VideoListAdapter mAdapter;
    private int mModelId;
    private int mP;
    /** Next page to ask for, from 1. */
    private int mPage = 1;
    /**
     * Page of the request in flight, copied from mPage in load. The answer handlers use it to
     * decide whether to clear the list and which page comes next.
     */
    private int mRequested = 1;

    public static TutorialFragment newInstance(int modelId, int p) {
        TutorialFragment fragment = new TutorialFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_MODEL_ID, modelId);
        bundle.putInt(KEY_P, p);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_college_tutorial;
    }

    @Override
    public BaseView getBaseView() {
        return this;
    }

    @Override
    protected void initView(View view) {
        mAdapter = new VideoListAdapter(getActivity());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                VideoPlayerActivity.openArticle(getActivity(), mAdapter.getItem(position), mModelId);
            }
        });
        mReUseListView.setAdapter(mAdapter);
        mReUseListView.getSwipeList().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 so that the answer replaces the list instead of being
                // appended.
                mPage = 1;
                load();
            }
        });
        mReUseListView.getListView().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more is skipped while a refresh runs, so a later page cannot overwrite
                // mRequested before the page-1 answer arrives.
                if (!mReUseListView.getSwipeList().isRefreshing()) {
                    load();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Missing arguments fall back to an empty Bundle, so the module id and p both read as 0.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        mModelId = args.getInt(KEY_MODEL_ID);
        mP = args.getInt(KEY_P);
        load();
    }

    private void load() {
        mRequested = mPage;
        RequestTwoLevel request = new RequestTwoLevel();
        request.setModelId(mModelId);
        request.setPage(mRequested);
        request.setRows(ROWS);
        // mP is passed beside the request, not inside it.
        mPresenter.loadTutorial(this, request, mP);
    }

    @Override
    public void onTutorialDataSuccessful(List<Article> articles) {
        if (mRequested == 1) {
            mAdapter.getData().clear();
        }
        mAdapter.getData().addAll(articles);
        // mPage moves on from the page that was answered, not from its old value: after the page-1
        // answer to a refresh it becomes 2, whatever it was before.
        mPage = mRequested + 1;
        // The empty view shows only when the list holds nothing after the merge, for example when
        // page 1 came back with no articles.
        mDataNullView.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        // A page with fewer than ROWS items, for example 7 of 10, stops further load-more.
        mReUseListView.getListView().setNoMore(articles.size() < ROWS);
        onTutorialFinally();
    }

    @Override
    public void onTutorialDataEmpty() {
        // An empty answer to page 1 clears the old list. An empty later page keeps what is shown,
        // only ends loading and leaves mPage unchanged.
        if (mRequested == 1) {
            mAdapter.getData().clear();
        }
        mDataNullView.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        mReUseListView.getListView().setNoMore(true);
        onTutorialFinally();
    }

    @Override
    public void onTutorialFinally() {
        mReUseListView.getSwipeList().setRefreshing(false);
        mReUseListView.getListView().refreshComplete(ROWS);
        mReUseListView.notifyDataSetChanged();
    }
}
