/*
 * Searches the business college's articles and videos page by page through ArticlePresenter and
 * shows them in VideoListAdapter. startSearch fixes the keyword and resets to page 1, and search
 * records the page being asked for and hands the request to the presenter. The presenter answers
 * through onArticleSuccessful or onArticleEmpty, which change the adapter's data without
 * redrawing, and then onArticleFinally, which stops the spinners and redraws. Tapping a row opens
 * that article in VideoPlayerActivity.
 */
package com.jf.my.circle.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.jf.my.Module.common.View.ReUseListView;
import com.jf.my.Module.common.widget.SwipeRefreshLayout;
import com.jf.my.R;
import com.jf.my.circle.adapter.VideoListAdapter;
import com.jf.my.circle.contract.ArticleContract;
import com.jf.my.circle.presenter.ArticlePresenter;
import com.jf.my.mvp.base.base.BaseView;
import com.jf.my.mvp.base.frame.MvpFragment;
import com.jf.my.network.CommonEmpty;
import com.jf.my.pojo.Article;
import com.jf.my.pojo.SearchArticleBody;
import com.jf.my.utils.FragmentLauncher;
import com.jf.my.utils.KeyboardUtils;
import com.jf.my.utils.ToastUtils;
import com.jf.my.view.SimpleEmptyView;

import java.util.List;

/**
 * Search of the business college's articles and videos by words, page by page.
 */
public class SearchArticleListResultFragment extends MvpFragment<ArticlePresenter> implements ArticleContract.View {

    /**
     * Page size. A reply shorter than this turns load-more off.
     */
    private static final int ROWS = 10;

    ReUseListView mReUseListView;
    EditText mEditSearch;
    TextView text_clear;

    private VideoListAdapter mAdapter;
    private SimpleEmptyView mEmptyView;
    private CommonEmpty mCommonEmpty;
    /**
     * Words of the last accepted search. Refresh and load-more reuse them, not the box's current
     * text.
     */
    private String mKeyword;
    /** Next page to ask for, from 1. */
    private int mPage = 1;
    /**
     * Page of the request in flight. The callbacks read it to choose between replacing and
     * appending, and set mPage from it.
     */
    private int mRequested = 1;

    public static void start(Activity activity) {
        FragmentLauncher.launch(activity, SearchArticleListResultFragment.class.getName(), new Bundle());
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_search_article_result;
    }

    @Override
    public BaseView getBaseView() {
        return this;
    }

    @Override
    protected void initView(View view) {
        mEmptyView = view.findViewById(R.id.empty_view);
        mEmptyView.setMessage("没有找到相关内容");
        // Handed to every search request together with its body.
        mCommonEmpty = new CommonEmpty(mEmptyView);
        mAdapter = new VideoListAdapter(getActivity());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                VideoPlayerActivity.openArticle(getActivity(), mAdapter.getItem(position), 0);
            }
        });
        mReUseListView.setAdapter(mAdapter);
        mReUseListView.getSwipeList().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Nothing has been searched yet, so the pull only stops the spinner.
                if (TextUtils.isEmpty(mKeyword)) {
                    mReUseListView.getSwipeList().setRefreshing(false);
                    return;
                }
                mPage = 1;
                search();
            }
        });
        mReUseListView.getListView().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Skipped during a refresh, so a page 1 reply and a later page are never mixed in
                // the adapter.
                if (!TextUtils.isEmpty(mKeyword) && !mReUseListView.getSwipeList().isRefreshing()) {
                    search();
                }
            }
        });
        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the box has text.
                text_clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action searches. Other actions fall through to the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearch();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * Clearing empties the box, which also hides the clear button through the watcher. The search
     * button runs startSearch. Back hides the keyboard first, then finishes the hosting activity.
     */
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.text_clear:
                mEditSearch.setText("");
                break;
            case R.id.bt_serch:
                startSearch();
                break;
            case R.id.btn_back:
                KeyboardUtils.hideKeyboard(mEditSearch);
                getActivity().finish();
                break;
        }
    }

    private void startSearch() {
        String words = mEditSearch.getText().toString().trim();
        // Unlike the circle search there is no hint fallback, so empty input only shows a toast.
        if (TextUtils.isEmpty(words)) {
            ToastUtils.showToast(getActivity(), "请输入搜索内容");
            return;
        }
        KeyboardUtils.hideKeyboard(mEditSearch);
        mKeyword = words;
        mPage = 1;
        // The spinner is started by hand because this load was not started by a pull.
        // onArticleFinally stops it.
        mReUseListView.getSwipeList().setRefreshing(true);
        search();
    }

    private void search() {
        // Recording the page here lets the callbacks know which page a reply belongs to, since
        // they receive only the list.
        mRequested = mPage;
        SearchArticleBody body = new SearchArticleBody();
        body.setKeyWord(mKeyword);
        body.setPage(mRequested);
        body.setRows(ROWS);
        mPresenter.searchArticles(this, body, mCommonEmpty);
    }

    @Override
    public void onArticleSuccessful(List<Article> articles) {
        // Page 1 clears the old rows first, so a new keyword or a refresh replaces the list
        // instead of extending it.
        if (mRequested == 1) {
            mAdapter.getData().clear();
        }
        mAdapter.getData().addAll(articles);
        // Example: after page 2 succeeds, mPage becomes 3. A failed reply leaves mPage unchanged,
        // so the next load-more asks for the same page again.
        mPage = mRequested + 1;
        // Example: with ROWS 10, a reply of 4 articles turns load-more off, while exactly 10
        // leaves it on.
        mReUseListView.getListView().setNoMore(articles.size() < ROWS);
    }

    @Override
    public void onArticleEmpty() {
        // An empty first page clears the previous keyword's results. An empty later page keeps the
        // existing rows.
        if (mRequested == 1) {
            mAdapter.getData().clear();
        }
        mReUseListView.getListView().setNoMore(true);
    }

    @Override
    public void onArticleFinally() {
        // The data changes made by the callbacks above are drawn here in a single redraw, after
        // both spinners stop.
        mReUseListView.getSwipeList().setRefreshing(false);
        mReUseListView.getListView().refreshComplete(ROWS);
        mReUseListView.notifyDataSetChanged();
        // A later page that comes back empty only ends the list; the rows found stay in view.
        if (!mAdapter.getData().isEmpty()) {
            mEmptyView.setVisibility(View.GONE);
        }
    }
}
