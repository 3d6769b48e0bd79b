/*
 * Shows a paged goods list whose kind is fixed by the type argument and whose filters come from an
 * optional ImageInfo entry. initView reads the arguments made by args once, into type, a
 * BaseTitleTabBean and itemSource. Every request passes these to RankingPresenter, together with
 * whether to reload or append. The presenter answers through setRankings, setRankingsError and
 * showFinally, echoing the load kind so the list is replaced on a reload and extended on
 * load-more.
 */
package com.jf.my.main.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jf.my.Module.common.View.CommonRecyclerView;
import com.jf.my.R;
import com.jf.my.goods.shopping.adapter.AllPlatformChildAdapter;
import com.jf.my.main.contract.RankingContract;
import com.jf.my.main.presenter.RankingPresenter;
import com.jf.my.mvp.base.base.BaseView;
import com.jf.my.mvp.base.frame.MvpFragment;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.UI.BaseTitleTabBean;
import com.jf.my.view.SimpleEmptyView;
import com.jf.my.view.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged goods list of one kind (RankingPresenter's list types: rankings, guess-like, free
 * shipping, shop, search, brand, activity and material goods). The entry it is made for (an
 * ImageInfo) gives the list's title and its shop id or keywords (categoryId), its activity or
 * brand id (id), platform (itemSource) and material (url); with a title the list shows a toolbar.
 */
public class ShoppingListFragment2 extends MvpFragment<RankingPresenter> implements RankingContract.View {

    /** The goods of one brand, the brand id being the entry's id. */
    public static final int TYPEGOODSBYBRAND = 31;

    /**
     * Argument keys; subclasses reach them through args.
     */
    protected static final String KEY_TYPE = "type";
    protected static final String KEY_INFO = "imageInfo";

    CommonRecyclerView mRecyclerView;
    SimpleEmptyView mEmptyView;

    private int type;
    /**
     * Request filters built from the entry: name holds the title, alongside categoryId,
     * activity_id and material.
     */
    private BaseTitleTabBean tab;
    /** The platform of activity and brand goods; empty for all. */
    private String itemSource = "";
    private AllPlatformChildAdapter adapter;

    public static ShoppingListFragment2 newInstance(int type) {
        return newInstance(type, null);
    }

    public static ShoppingListFragment2 newInstance(int type, ImageInfo info) {
        ShoppingListFragment2 fragment = new ShoppingListFragment2();
        fragment.setArguments(args(type, info));
        return fragment;
    }

    /**
     * Shared with GoodNewsFramgent so both write the same keys; info may be null and is stored as
     * given.
     */
    protected static Bundle args(int type, ImageInfo info) {
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        args.putSerializable(KEY_INFO, info);
        return args;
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
        // A fragment made without arguments reads type 0 and no entry.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        type = args.getInt(KEY_TYPE);
        ImageInfo info = (ImageInfo) args.getSerializable(KEY_INFO);
        // No entry, or an entry without a title, gives an empty name, which hides the toolbar
        // below.
        tab = new BaseTitleTabBean(info == null || info.getTitle() == null ? "" : info.getTitle());
        if (info != null) {
            // A missing categoryId becomes empty text. The id is always sent as text, even when it
            // is 0.
            tab.categoryId = info.categoryId == null ? "" : info.categoryId;
            tab.activity_id = String.valueOf(info.getId());
            tab.material = info.getUrl();
            itemSource = info.getItemSource() == null ? "" : info.getItemSource();
        }
        View toolbar = view.findViewById(R.id.toolbar);
        if (TextUtils.isEmpty(tab.name)) {
            toolbar.setVisibility(View.GONE);
        } else {
            new ToolbarHelper(this).setDefaultBack().setTitle(tab.name);
        }
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        mEmptyView = view.findViewById(R.id.empty_view);
        mEmptyView.setMessage("暂无商品");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AllPlatformChildAdapter(getActivity());
        mRecyclerView.setAdapter(adapter, new CommonRecyclerView.RefreshAndLoadMoreListener() {
            @Override
            public void refresh() {
                // Refresh and first load use load type 0 and load-more uses 1; this class keeps no
                // page number of its own.
                load(0);
            }

            @Override
            public void loadMore() {
                load(1);
            }
        });
    }

    @Override
    protected void initData() {
        load(0);
    }

    /** loadType 0 loads the first page again, 1 the next one. */
    private void load(int loadType) {
        mPresenter.getRankings(this, type, loadType, tab, itemSource);
    }

    @Override
    public void setRankings(List<ShopGoodInfo> list, int resultOrderList) {
        // Any answer with goods hides the empty view, which an earlier failed reload may have
        // shown.
        mEmptyView.setVisibility(View.GONE);
        // resultOrderList echoes the load type: 0 replaces the rows and any other value appends.
        if (resultOrderList == 0) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        adapter.loadMoreComplete();
    }

    @Override
    public void setRankingsError(int resultOrderList) {
        // Only a failed reload empties the list and shows the empty view; a failed load-more keeps
        // the rows already shown.
        if (resultOrderList == 0) {
            adapter.setNewData(new ArrayList<>());
            mEmptyView.setVisibility(View.VISIBLE);
        }
        // Load-more is ended in both cases, so the list stops asking for more pages.
        adapter.loadMoreEnd();
    }

    @Override
    public void showFinally() {
        // Ends the pull-to-refresh, guarded against a call that arrives before initView has set
        // the view.
        if (mRecyclerView != null) {
            mRecyclerView.finishRefresh();
        }
    }
}
