/*
 * Lists goods found across all platforms for one search keyword. For users who are not logged in,
 * or whose pdd authorization is missing, a banner shows above the list. The keyword comes from the
 * creation arguments or from later search events. Lazy initialization builds the list, checks the
 * user state and asks the presenter to load, which answers through showSuccessful or onError.
 * Login and search events that arrive through EventBus reload the list only after the first lazy
 * load, and each resume after that rechecks the banner. Tapping an item switches the host search
 * activity to the tab for that item's source.
 */
package com.jf.my.goods.shopping.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jf.my.Module.common.Fragment.BaseLazyFragment;
import com.jf.my.Module.common.View.CommonRecyclerView;
import com.jf.my.R;
import com.jf.my.goods.shopping.adapter.AllPlatformAdapter;
import com.jf.my.goods.shopping.presenter.AllPlatformPresenter;
import com.jf.my.goods.shopping.contract.AllPlatformContract;
import com.jf.my.goods.shopping.ui.GoodsSearchResultActivity;
import com.jf.my.mvp.base.base.BaseView;
import com.jf.my.pojo.AllPlatformGoods;
import com.jf.my.pojo.MessageEvent;
import com.jf.my.pojo.event.GoodsSearchEvent;
import com.jf.my.utils.action.MyAction;
import com.jf.my.utils.GoodsUtil;
import com.jf.my.utils.LoginUtils;
import com.jf.my.utils.LogUtil;
import com.jf.my.utils.StringUtils2;
import com.jf.my.view.FullScreenEmptyView;
import com.jf.my.view.CustomLoadMoreView;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AllPlatformFragment extends BaseLazyFragment<AllPlatformPresenter> implements AllPlatformContract.View {

    @BindView(R.id.mRecyclerView)
    CommonRecyclerView mRecyclerView;
    @BindView(R.id.ll_all_platform_pdd_auth)
    LinearLayout ll_all_platform_pdd_auth;
    @BindView(R.id.tv_auth)
    TextView tv_auth;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    AllPlatformAdapter mAdapter;
    private View mEmptyView;
    private String mKeywords;
    /**
     * Set to true by a successful authorization check, after which checkPddIsAuth makes no further
     * checks.
     */
    private boolean mPddIsAuth;

    /**
     * Stores the keyword under "keywords", the same key initView reads back.
     */
    public static AllPlatformFragment newInstance(String mKeywords) {
        AllPlatformFragment fragment = new AllPlatformFragment();
        Bundle args = new Bundle();
        args.putString("keywords", mKeywords);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers in onCreate, before the views are bound, so events can arrive before the lazy
        // load; the handlers therefore guard with hasLoaded. onDestroy unregisters to match.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_all_platform_goods;
    }

    @Override
    public void lazyInitData(View rootView, Bundle savedInstanceState) {
        initView();
        refreshData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only after the first lazy load, because the views and adapter do not exist before
        // it; rechecking on resume picks up a login or authorization completed on another screen.
        if (hasLoaded) {
            checkUserState();
        }
    }

    protected void initView() {
        // Keeps a keyword already set by a search event; otherwise defaults to an empty keyword
        // when the argument is absent; the argument bundle itself must exist.
        if (mKeywords == null) {
            mKeywords = getArguments().getString("keywords", "");
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The empty view is built once and reused by onError and showSuccessful.
        if (mEmptyView == null) {
            mEmptyView = new FullScreenEmptyView(getActivity());
            ((FullScreenEmptyView) mEmptyView).setMessage("暂无结果");
            ((LinearLayout.LayoutParams) ((FullScreenEmptyView) mEmptyView).getTitle().getLayoutParams()).setMargins(0, SizeUtils.dp2px(9), 0, 0);
            ((FullScreenEmptyView) mEmptyView).getTitle().setTextColor(ContextCompat.getColor(getActivity(), R.color.color_333333));
            ((FullScreenEmptyView) mEmptyView).setIcon(R.drawable.image_loading_list_not_data_style);
            ((FullScreenEmptyView) mEmptyView).setSubTitle("换个关键词再搜一下吧");
        }
        tv_desc.setSelected(true);
        checkUserState();
        mAdapter = new AllPlatformAdapter(getActivity());
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Loading more is off and loadMore does nothing, because all results come from one request
        // and each result path ends the load-more state.
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.setAdapter(mAdapter, new CommonRecyclerView.RefreshAndLoadMoreListener() {
            @Override
            public void refresh() {
                refreshData();
            }

            @Override
            public void loadMore() {

            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AllPlatformGoods allPlatformGoods = (AllPlatformGoods) mAdapter.getItem(position);
                // For sources "1" to "6", the item source maps directly to the tab index; any
                // other source, or null, keeps the default of 1. For example, source "5" selects
                // tab 5 and source "9" selects tab 1.
                int tabPosition = 1;
                if ("1".equals(allPlatformGoods.getItemSource())) {
                    tabPosition = 1;
                } else if ("2".equals(allPlatformGoods.getItemSource())) {
                    tabPosition = 2;
                } else if ("6".equals(allPlatformGoods.getItemSource())) {
                    tabPosition = 6;
                } else if ("5".equals(allPlatformGoods.getItemSource())) {
                    tabPosition = 5;
                } else if ("4".equals(allPlatformGoods.getItemSource())) {
                    tabPosition = 4;
                } else if ("3".equals(allPlatformGoods.getItemSource())) {
                    tabPosition = 3;
                }
                // Only a GoodsSearchResultActivity host can switch tabs; under any other host the
                // tap has no effect.
                if (getActivity() instanceof GoodsSearchResultActivity) {
                    ((GoodsSearchResultActivity) getActivity()).selectTab(tabPosition);
                }
                LogUtil.log("why===", "onItemChildClick");
            }
        });
    }

    @Override
    public void onError(String code, String message) {
        // An empty message is treated as no results, so the list is cleared and shows the empty
        // view. When there is a message, the current items stay and only the load-more state is
        // completed.
        if (StringUtils2.isEmpty(message)) {
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(mEmptyView);
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showSuccessful(List<AllPlatformGoods> allPlatformGoods) {
        // An empty result clears the previous data and sets the empty view.
        if (allPlatformGoods.size() > 0) {
            mAdapter.setNewData(allPlatformGoods);
        } else {
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(mEmptyView);
        }
        mAdapter.loadMoreEnd();
    }

    @Override
    public BaseView getBaseView() {
        return this;
    }

    @Override
    public void onFinally() {
        // Stops the pull-to-refresh indicator started by refresh.
        mRecyclerView.finishRefresh();
    }

    private void refreshData() {
        // Reloads with the current keyword; the presenter's results come back through the view
        // methods above.
        mPresenter.loadAllPlatformGoods(this, mKeywords);
    }

    @OnClick({R.id.ll_all_platform_pdd_auth_btn})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_all_platform_pdd_auth_btn:
                // Only logged-in users go on. The check runs against the host activity, which must
                // implement LifecycleProvider or the cast fails.
                if (LoginUtils.checkLogin(getActivity())) {
                    GoodsUtil.checkPddAuth((LifecycleProvider) getActivity(), new MyAction.Three<Boolean, String, String>() {
                        @Override
                        public void onResult(Boolean isAuth, String message, String id) {
                            if (!isAuth) {
                                // Opens the authorization flow with the message and id returned by
                                // the check. The id it hands back is not used here; the banner is
                                // updated on the next resume through checkUserState.
                                GoodsUtil.openPddAuth(getActivity(), message, id, new MyAction.One<String>() {
                                    @Override
                                    public void onResult(String id) {

                                    }
                                });
                            }
                        }
                    });
                }
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        String message = event.getAction();
        switch (message) {
            // A login elsewhere reloads results, since the contents depend on the login state; a
            // tab not yet shown loads them when it first shows.
            case "LOGINA_SUCCEED":
                if (hasLoaded) {
                    refreshData();
                }
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(GoodsSearchEvent event) {
        if (TextUtils.isEmpty(event.getText())) {
            return;
        }
        // Keywords are compared after trimming, so "shoes " and "shoes" count as the same search.
        String mSearchText = this.mKeywords != null ? this.mKeywords.trim() : null;
        // Only events with tab position 10086 are handled; all others are ignored.
        if (event.getTabPosition() == 10086) {
            // A tab click reloads only when the keyword has changed, while any other event always
            // takes the new keyword and reloads. Before the first load, the keyword is only
            // stored, and initView keeps it.
            if (event.getIsClickTab() && !TextUtils.equals(event.getText().trim(), mSearchText)) {
                this.mKeywords = event.getText();
                LogUtil.log("SearchResultFragment", "onEventMainThread");
                if (hasLoaded) {
                    refreshData();
                }
            } else if (!event.getIsClickTab()) {
                this.mKeywords = event.getText();
                LogUtil.log("SearchResultFragment", "onEventMainThread");
                if (hasLoaded) {
                    refreshData();
                }
            }
        }
    }

    public void checkUserState() {
        // When the user is not logged in, the banner shows the login prompt and the list gets side
        // margins with no top margin. When logged in, the pdd authorization check decides the
        // banner.
        if (!LoginUtils.isLogin(getActivity(), false)) {
            //未登录
            ((LinearLayout.LayoutParams) mRecyclerView.getLayoutParams()).setMargins(SizeUtils.dp2px(15), 0, SizeUtils.dp2px(15), 0);
            ll_all_platform_pdd_auth.setVisibility(View.VISIBLE);
            tv_auth.setText("前往登录");
            tv_desc.setText("由于您未登录，当前未展示拼多多商品");
        } else {
            checkPddIsAuth();
        }
    }

    public void checkPddIsAuth() {
        // Once authorization has succeeded, this fragment makes no further checks.
        if (mPddIsAuth) {
            return;
        }
        LogUtil.logMessage("why===: checkUserState");
        // The authorization prompt texts are set before the asynchronous check, so they are
        // already in place if it reports no authorization.
        tv_auth.setText("前往授权");
        tv_desc.setText("由于拼多多暂无授权，当前未展示拼多多");
        GoodsUtil.checkPddAuth((LifecycleProvider) getActivity(), new MyAction.Three<Boolean, String, String>() {
            @Override
            public void onResult(Boolean isAuth, String message, String id) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();
                // When authorized, the banner is hidden and the list gets a 12dp top margin;
                // otherwise the banner shows and the list sits directly below it. The changed
                // params are applied with setLayoutParams so the list lays itself out again.
                if (isAuth) {
                    mPddIsAuth = true;
                    ll_all_platform_pdd_auth.setVisibility(View.GONE);
                    layoutParams.setMargins(SizeUtils.dp2px(15), SizeUtils.dp2px(12), SizeUtils.dp2px(15), 0);
                } else {
                    mPddIsAuth = false;
                    layoutParams.setMargins(SizeUtils.dp2px(15), 0, SizeUtils.dp2px(15), 0);
                    ll_all_platform_pdd_auth.setVisibility(View.VISIBLE);
                }
                mRecyclerView.setLayoutParams(layoutParams);
            }
        });
    }
}
