/*
 * Searches circle posts page by page, optionally limited to one author, and shows them through
 * MiYuanCircleAdapter. start packs the keyword and author id into the arguments. onViewCreated
 * wires up refresh, load-more and the keyboard search key, runs any given keyword at once, and
 * fetches the hint. search fixes the keyword and resets page to 1, then loadPosts sends one
 * request whose result replaces or extends the adapter's list and advances page. Refresh and
 * load-more do nothing until a keyword has been searched.
 */
package com.jf.my.circle.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.jf.my.Module.common.Fragment.BaseFragment;
import com.jf.my.Module.common.View.ReUseListView;
import com.jf.my.Module.common.widget.SwipeRefreshLayout;
import com.jf.my.R;
import com.jf.my.adapter.MiYuanCircleAdapter;
import com.jf.my.fragment.CircleDayHotFragment;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.MiYuanCircleInfo;
import com.jf.my.pojo.SearchHotKeyBean;
import com.jf.my.pojo.request.RequestCircleBransBean;
import com.jf.my.pojo.request.RequestCircleSearchBean;
import com.jf.my.utils.FragmentLauncher;
import com.jf.my.utils.KeyboardUtils;
import com.jf.my.utils.ToastUtils;
import com.jf.my.view.ClearEditText;

import io.reactivex.functions.Action;

import java.util.List;

/**
 * Search of the circle posts by words, over all posts or over one author's (the author id given to
 * start); the first hot word of the circle is the hint and is searched when nothing is typed.
 */
public class CircleSearchListFragment extends BaseFragment {

    /**
     * Argument keys, written by start and read back in onViewCreated.
     */
    private static final String KEY_KEYWORD = "miyuan_CIRCLE_SEARCH_KEYWORD";
    private static final String KEY_AUTHOR_ID = "miyuan_CIRCLE_SEARCH_AUTHOR_ID";
    /**
     * Page size sent to the server. A reply shorter than this marks the end of the list, and
     * refreshComplete is given the same count.
     */
    private static final int ROWS = 10;

    TextView mSearch;
    ClearEditText mSearchEt;

    private ReUseListView listView;
    private View emptyView;
    private MiYuanCircleAdapter adapter;
    /**
     * Sent unchanged with every page request. Only onViewCreated sets it, so it stays fixed while
     * the view lives.
     */
    private String authorId;
    /**
     * Words of the last accepted search, not the box's current text. Refresh and load-more keep
     * using them until the next search.
     */
    private String keyword;
    /** Next page to ask for, from 1. */
    private int page = 1;

    public static void start(Activity activity, String keyword, String authorId) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_KEYWORD, keyword);
        bundle.putString(KEY_AUTHOR_ID, authorId);
        FragmentLauncher.launch(activity, CircleSearchListFragment.class.getName(), bundle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_circle_search_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments an empty Bundle is used, so the author id and the given keyword both
        // read as null.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        authorId = args.getString(KEY_AUTHOR_ID);
        listView = view.findViewById(R.id.recyclerView);
        emptyView = view.findViewById(R.id.tv_circle_empty);
        adapter = new MiYuanCircleAdapter(getActivity(), 0, 0, 0, this);
        // bindActions is handed a Runnable that redraws the wrapped list, so changes it makes to
        // the adapter become visible.
        CircleDayHotFragment.bindActions(this, adapter, new Runnable() {
            @Override
            public void run() {
                listView.notifyDataSetChanged();
            }
        });
        listView.setAdapter(adapter);
        listView.getSwipeList().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Before the first search there is nothing to reload, so the pull only stops the
                // spinner.
                if (TextUtils.isEmpty(keyword)) {
                    listView.getSwipeList().setRefreshing(false);
                    return;
                }
                // A pull restarts at the first page, whose result replaces the list rather than
                // appending to it.
                page = 1;
                loadPosts();
            }
        });
        listView.getListView().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more is skipped while a refresh runs, so a page 1 reply and a later page
                // are never mixed in the adapter.
                if (!TextUtils.isEmpty(keyword) && !listView.getSwipeList().isRefreshing()) {
                    loadPosts();
                }
            }
        });
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search. Returning false for other
                // actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        String given = args.getString(KEY_KEYWORD);
        // A keyword passed to start is typed into the box and searched right away, before the hint
        // request is even sent.
        if (!TextUtils.isEmpty(given)) {
            mSearchEt.setText(given);
            search();
        }
        loadHint();
    }

    /**
     * Search runs the typed words. Back hides the keyboard first, then finishes the hosting
     * activity.
     */
    void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.search:
                search();
                break;
            case R.id.back_layout:
                KeyboardUtils.hideKeyboard(mSearchEt);
                getActivity().finish();
                break;
        }
    }

    private void search() {
        String words = mSearchEt.getText() == null ? "" : mSearchEt.getText().toString().trim();
        // With an empty box the hint, which is the circle's first hot word once loaded, is
        // searched and also typed in, so the box shows what was searched.
        if (TextUtils.isEmpty(words) && mSearchEt.getHint() != null) {
            words = mSearchEt.getHint().toString();
            mSearchEt.setText(words);
        }
        // Still empty when both the text and the hint are empty, for example before the hint
        // request returns.
        if (TextUtils.isEmpty(words)) {
            ToastUtils.showToast(getActivity(), "请输入搜索内容");
            return;
        }
        KeyboardUtils.hideKeyboard(mSearchEt);
        keyword = words;
        page = 1;
        // The spinner is shown by hand because this load was not started by a pull. doFinally in
        // loadPosts stops it.
        listView.getSwipeList().setRefreshing(true);
        loadPosts();
    }

    /** The circle's first hot word becomes the hint of the search box. */
    private void loadHint() {
        RetrofitManager.getInstance().getCommonService().getShareRangSearchSet(new RequestCircleSearchBean())
                .compose(ResponseFunctions.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new DataObserver<List<SearchHotKeyBean>>(false) {
                    // Only success is handled here. The hint is replaced only when the list has a
                    // first word and that word is not empty.
                    @Override
                    protected void onSuccess(List<SearchHotKeyBean> words) {
                        if (!words.isEmpty() && !TextUtils.isEmpty(words.get(0).getKeyword())) {
                            mSearchEt.setHint(words.get(0).getKeyword());
                        }
                    }
                });
    }

    private void loadPosts() {
        // The page is captured so the callbacks act on the page this request was for, even if page
        // changes before the reply arrives.
        final int requested = page;
        RequestCircleBransBean body = new RequestCircleBransBean();
        body.setPage(requested);
        body.setRows(ROWS);
        body.setSearchName(keyword);
        body.setAuthorId(authorId);
        RetrofitManager.getInstance().getCommonService().searchSystemShareRangs(body)
                .compose(ResponseFunctions.applySchedulers())
                .compose(bindToLifecycle())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        // Runs after success, empty or error alike. It stops both spinners and
                        // shows the empty view exactly when the adapter holds no posts.
                        listView.getSwipeList().setRefreshing(false);
                        listView.getListView().refreshComplete(ROWS);
                        emptyView.setVisibility(adapter.getCircleList().isEmpty() ? View.VISIBLE : View.GONE);
                    }
                })
                .subscribe(new DataObserver<List<MiYuanCircleInfo>>(false) {
                    @Override
                    protected void onSuccess(List<MiYuanCircleInfo> posts) {
                        // Page 1 replaces the list (a new search or a refresh), and later pages
                        // append to it.
                        if (requested == 1) {
                            adapter.replaceCircleList(posts);
                        } else {
                            adapter.getCircleList().addAll(posts);
                        }
                        // page moves on only here, so a failed request leaves it unchanged and the
                        // next load-more asks for the same page.
                        page = requested + 1;
                        // Example: with ROWS 10, a reply of 7 posts turns load-more off. A reply
                        // of exactly 10 leaves it on, even if the next page turns out empty.
                        listView.getListView().setNoMore(posts.size() < ROWS);
                        listView.notifyDataSetChanged();
                    }

                    @Override
                    protected void onDataListEmpty() {
                        // An empty first page clears the results of the previous keyword. An empty
                        // later page keeps the rows already shown and only ends the list.
                        if (requested == 1) {
                            adapter.clearCircleList();
                            listView.notifyDataSetChanged();
                        }
                        listView.getListView().setNoMore(true);
                    }

                    @Override
                    protected void onDataNull() {
                        // A null payload is handled the same as an empty list.
                        onDataListEmpty();
                    }
                });
    }
}
