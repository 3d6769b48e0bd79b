/*
 * Shows one goods-type tab of a search result page. It builds sort tabs for the goods type passed
 * in its arguments, asks SearchResultPresenter for results and renders them in a list, or in a
 * two-column recommendation grid with a header when the presenter calls the empty-result
 * callbacks. Each fresh load goes through getFirstData, which clears exposure-tracking state,
 * resets paging and the spinner, then picks the presenter call from presenter flags and, for goods
 * type 5, from the login and pdd authorization state. Tab, filter-switch, pull-to-refresh and
 * keyword events all clear presenter.isLoading and call getFirstData, while reaching the list end
 * takes the load-more path. A scroll listener reports item exposures, reading items from whichever
 * adapter mModeId selects.
 */
package com.jf.my.goods.shopping.ui.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.taobao.windvane.util.DPUtil;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.google.android.material.tabs.TabLayout;
import com.velnovia.miyuan.style.util.FontUtil;
import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.Module.common.Fragment.BaseLazyFragment;
import com.jf.my.Module.common.View.ReUseListView;
import com.jf.my.Module.common.widget.SwipeRefreshLayout;
import com.jf.my.R;
import com.jf.my.adapter.GoodsAdapter;
import com.jf.my.adapter.ShoppingListAdapter;
import com.jf.my.user.UserSession;
import com.jf.my.goods.shopping.presenter.SearchResultPresenter;
import com.jf.my.goods.shopping.contract.SearchResultContract;
import com.jf.my.goods.shopping.ui.GoodsSearchResultActivity;
import com.jf.my.goods.shopping.ui.view.SearchResultEmptyHeadView;
import com.jf.my.mvp.base.base.BaseView;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.UI.BaseTitleTabBean;
import com.jf.my.pojo.event.GoodsSearchEvent;
import com.jf.my.utils.SensorsDataUtil;
import com.jf.my.utils.action.MyAction;
import com.jf.my.utils.GoodsUtil;
import com.jf.my.utils.LoginUtils;
import com.jf.my.utils.LogUtil;
import com.jf.my.utils.DisplayUtils;
import com.jf.my.utils.cache.BigDataCache;
import com.jf.my.view.bigData.DataBigRecyclerViewScrollListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The fragment is initialized lazily: view wiring and the first load happen in lazyInitData, while
 * initView(View) is empty and initData only logs.
 */
public class SearchResultFragment extends BaseLazyFragment<SearchResultPresenter> implements SearchResultContract.View {
    private static final int REQUEST_COUNT = 10;
    /**
     * Starts as "" and is replaced by the bundle value in initView(), which may be null, and later
     * by matching GoodsSearchEvent texts.
     */
    private String keyWord = "";
    /**
     * Adapter for normal results in a linear list; exposure tracking reads its goods list in mode
     * "704".
     */
    private ShoppingListAdapter mAdapter;
    /**
     * Adapter for the recommendation grid shown by setWhatLiekAdapterData; exposure tracking reads
     * its items in mode "705".
     */
    private GoodsAdapter mEmptyAdapter;
    /**
     * Header above the recommendation grid, created on first use and reused after that.
     */
    private SearchResultEmptyHeadView mHeadView;

    @BindView(R.id.dataList_ly)
    LinearLayout dataList_ly;

    @BindView(R.id.btn_coupon_filter)
    TextView btnCouponFilter;

    @BindView(R.id.onlyLayout)
    LinearLayout onlyLayout;

    @BindView(R.id.onlyTv)
    TextView onlyTv;

    @BindView(R.id.onlyIv)
    ImageView onlyIv;

    @BindView(R.id.tl_tab)
    TabLayout mTabLayout;

    @BindView(R.id.searchNullTips_ly)
    LinearLayout searchNullTips_ly;

    @BindView(R.id.ll_pdd_auth)
    LinearLayout ll_pdd_auth;

    @BindView(R.id.ll_normal_view)
    LinearLayout ll_normal_view;

    @BindView(R.id.tv_auth)
    TextView tv_auth;

    @BindView(R.id.tv_desc)
    TextView tv_desc;

    @BindView(R.id.rv)
    ReUseListView mRecyclerView;
    /**
     * Hash passed in through start(); GoodsSearchEvent posts carrying a different hash leave this
     * fragment untouched.
     */
    private int mHashCode;

    /**
     * Packs keyword, goods type and hash into the arguments bundle; onCreate and initView() read
     * them back, so a fragment created without this factory has null arguments and cannot read
     * them.
     */
    public static SearchResultFragment start(String keyWord, int goodsType, int hashCode) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString(GoodsSearchResultActivity.KEY_KEYWORD, keyWord);
        bundle.putInt(GoodsSearchResultActivity.KEY_GOODS_TYPE, goodsType);
        bundle.putInt(GoodsSearchResultActivity.KEY_HASH_CODE, hashCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sort tabs in display order. Each TabLayout tab is tagged with its index here, which is how
     * the listener maps a tab back to its bean.
     */
    private ArrayList<BaseTitleTabBean> tabList = new ArrayList<>();
    /**
     * Goods type from the arguments; it chooses the tab set, the filter buttons, the list mode and
     * whether login and pdd authorization gate the load (value 5).
     */
    private int mGoodsType = 0;
    /**
     * Index of the current tab in tabList; starts at 0, matching the first tab that TabLayout
     * selects when it is added.
     */
    private int mSelectedPos;
    /**
     * Model id for clicks and exposures, set to "704" for normal results and "705" for
     * recommendations; null until the first result arrives.
     */
    private String mModeId;
    /**
     * Once true, checkPddIsAuth returns immediately, so the flag stays true for the rest of the
     * fragment's life.
     */
    private boolean mPddIsAuth;
    /**
     * Set before the guide search, so the novice guide is attempted at most once per fragment,
     * even when no item qualifies.
     */
    private boolean mIsShowGuide;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the unregister call in onDestroy, so keyword events reach this fragment for
        // as long as it exists.
        EventBus.getDefault().register(this);
        // Read here, before any view exists, because onResume and lazyInitData both branch on it.
        mGoodsType = getArguments().getInt(GoodsSearchResultActivity.KEY_GOODS_TYPE);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only after the base class reports the fragment as loaded. For type 5, each resume
        // re-checks login and authorization, so a login or authorization finished on another
        // screen shows results on return.
        if (hasLoaded) {
            if (mGoodsType == 5) {
                checkUserState();
            }
        }
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_searchcommodity;
    }

    @Override
    protected void initView(View rootView) {
    }

    @Override
    protected void initData() {
        LogUtil.debug("SearchResultFragment", "initData");
    }

    @Override
    public void lazyInitData(View rootView, Bundle savedInstanceState) {
        // Views are wired before any load, because getFirstData and the presenter callbacks use
        // the adapters and the tab list built there.
        initView();
        // Type 5 does not load directly: checkUserState shows the login or authorization panel,
        // and only a successful authorization check calls getFirstData.
        if (mGoodsType == 5) {
            checkUserState();
        } else {
            getFirstData();
        }


    }

    /**
     * Reads keyword and hash from the arguments, creates both adapters with a shared click
     * listener, wires refresh and load-more, then builds the tab set and the TabLayout. Call it
     * only once, because tabList is appended to and never cleared.
     */
    public void initView() {
        Bundle bundle = getArguments();
        keyWord = bundle.getString(GoodsSearchResultActivity.KEY_KEYWORD);
        mHashCode = bundle.getInt(GoodsSearchResultActivity.KEY_HASH_CODE);

        mAdapter = new ShoppingListAdapter(getActivity());
        mAdapter.setShowRecommendMark(true);
        mAdapter.setCompactLayout(true);
        GoodsAdapter.OnClickListener onClickListener = new GoodsAdapter.OnClickListener() {
            @Override
            public void onItemClick(View view, ShopGoodInfo item, int index) {
                if (item == null) {
                    return;
                }
                // Positions are reported 1-based (index 0 becomes "1") with the current model id,
                // which is still null if no result has arrived yet.
                SensorsDataUtil.getInstance().reportGoodsClick(new SensorsDataUtil.BigData().setShopGoodInfo(item).setModel(mModeId).setPosition(String.valueOf(index + 1)).setPageId("700"));
            }
        };
        mAdapter.setItemClickListener(onClickListener);
        mEmptyAdapter = new GoodsAdapter(getActivity(), true);
        mEmptyAdapter.setItemClickListener(onClickListener);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.getSwipeList().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LogUtil.debug("SearchResultFragment", "onRefresh");
                // Clearing the flag makes getFirstData take the search path instead of
                // loadGoodsList.
                mPresenter.isLoading = false;
                getFirstData();
            }
        });

        mRecyclerView.getListView().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Skipped while pull-to-refresh runs, so a next-page fetch cannot interleave with
                // the fresh first page.
                if (mRecyclerView.getSwipeList().isRefreshing()) {
                    return;
                }
                // With isLoading set, the presenter reloads the goods list from page 1; otherwise
                // it fetches the next search page for the current keyword and type.
                if (mPresenter.isLoading) {
                    mPresenter.loadGoodsList(SearchResultFragment.this, mGoodsType, 1);
                } else {
                    mPresenter.loadMoreSearchResults(SearchResultFragment.this, keyWord, mGoodsType);
                }

            }
        });
        // Each goods type gets its own tab set. In each BaseTitleTabBean, the boolean marks a
        // sortable tab (arrows shown, a second tap flips the order) and the string is the sort
        // key; some tabs also carry the goods type.
        if (this.mGoodsType == 1) {
            btnCouponFilter.setVisibility(View.VISIBLE);
            onlyLayout.setVisibility(View.VISIBLE);
            onlyTv.setText("只看天猫");
            tabList.add(new BaseTitleTabBean(getString(R.string.goods_tab_synthesize), false, "itemIndex"));
            tabList.add(new BaseTitleTabBean(getString(R.string.goods_tab_voucher_price), true, "itemVoucherPrice"));
            tabList.add(new BaseTitleTabBean(getString(R.string.goods_tab_sales), true, "saleMonth"));
            // The award tab is added only when the user's partner value is non-null and not "0".
            String partner = UserSession.loadUserInfo(getActivity()).getPartner();
            if (partner != null && !"0".equals(partner)) {
                tabList.add(new BaseTitleTabBean(getString(R.string.goods_tab_award), false, "commission"));
            }
        } else if (this.mGoodsType == 2) {
            btnCouponFilter.setVisibility(View.VISIBLE);
            onlyLayout.setVisibility(View.VISIBLE);
            onlyTv.setText("只看自营");
            tabList.add(new BaseTitleTabBean(getString(R.string.goods_tab_synthesize), false, "itemIndex"));
            tabList.add(new BaseTitleTabBean(getString(R.string.goods_tab_price), true, "itemVoucherPrice", this.mGoodsType));
            tabList.add(new BaseTitleTabBean(getString(R.string.goods_tab_sales), true, "saleMonth"));
            tabList.add(new BaseTitleTabBean(getString(R.string.goods_tab_commission_rate), true, "commissionRate"));
        } else if (this.mGoodsType == 5) {
            btnCouponFilter.setVisibility(View.VISIBLE);
            tabList.add(new BaseTitleTabBean(getString(R.string.goods_tab_synthesize), false, "", this.mGoodsType));
            tabList.add(new BaseTitleTabBean(getString(R.string.goods_tab_price), true, "itemVoucherPrice", this.mGoodsType));
            tabList.add(new BaseTitleTabBean(getString(R.string.goods_tab_sales), true, "saleMonth"));
            tabList.add(new BaseTitleTabBean(getString(R.string.goods_tab_commission_rate), true, "commissionRate"));
        } else if (mGoodsType == 3) {
            tabList.add(new BaseTitleTabBean(getString(R.string.goods_tab_synthesize), false, "", this.mGoodsType));
            // Type 3 uses upper-case sort keys, unlike the other types.
            tabList.add(new BaseTitleTabBean(getString(R.string.goods_tab_price), true, "PRICE", this.mGoodsType));
            tabList.add(new BaseTitleTabBean(getString(R.string.goods_tab_sales), true, "SALES", this.mGoodsType));
            tabList.add(new BaseTitleTabBean(getString(R.string.goods_tab_discount), true, "DISCOUNT", this.mGoodsType));

        } else if (this.mGoodsType == 6) {
            btnCouponFilter.setVisibility(View.VISIBLE);
            tabList.add(new BaseTitleTabBean(getString(R.string.goods_tab_synthesize), false, "", this.mGoodsType));
            tabList.add(new BaseTitleTabBean(getString(R.string.goods_tab_commission_rate), false, "commissionRate"));
            tabList.add(new BaseTitleTabBean(getString(R.string.goods_tab_sales), false, "saleMonth"));
            tabList.add(new BaseTitleTabBean(getString(R.string.goods_tab_price), true, "itemVoucherPrice", this.mGoodsType));
        } else if (mGoodsType == 8) {
            tabList.add(new BaseTitleTabBean(getString(R.string.goods_tab_synthesize), false, "itemIndex", this.mGoodsType));
            tabList.add(new BaseTitleTabBean(getString(R.string.goods_tab_price), true, "itemVoucherPrice", this.mGoodsType));
            tabList.add(new BaseTitleTabBean(getString(R.string.goods_tab_award), true, "commission"));
        } else {
            // Any type not listed above, including 0 when the argument is absent, gets this
            // default set.
            tabList.add(new BaseTitleTabBean(getString(R.string.goods_tab_synthesize), false, "", this.mGoodsType));
            tabList.add(new BaseTitleTabBean(getString(R.string.goods_tab_commission_rate), true, "commissionRate"));
            tabList.add(new BaseTitleTabBean(getString(R.string.goods_tab_sales), true, "saleMonth"));
            tabList.add(new BaseTitleTabBean(getString(R.string.goods_tab_price), true, "itemVoucherPrice", this.mGoodsType));
        }
        initTab(mTabLayout);

        // Lifts the go-top button by 30dp, but only when its layout params are RelativeLayout
        // params; other parents keep their margins.
        View goTopView = mView.findViewById(R.id.go_top);
        if (goTopView != null) {
            ViewGroup.LayoutParams params = goTopView.getLayoutParams();
            if (params instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) params;
                layoutParams.bottomMargin = DPUtil.dip2px(30f);
                goTopView.setLayoutParams(layoutParams);
            }
        }


    }

    /**
     * Records the model id on every call but attaches the exposure listener only once; later calls
     * only change which adapter getData reads. The hashCode() argument is evaluated in the
     * fragment, so it is the same key that getFirstData clears in BigDataCache.
     */
    private void setRecyclerViewScrollListener(RecyclerView mRecyclerView, String modeId) {
        mModeId = modeId;
        if (mRecyclerView == null) {
            return;
        }
        if (dataBigRecyclerViewScrollListener == null) {
            dataBigRecyclerViewScrollListener = new DataBigRecyclerViewScrollListener(hashCode()) {
                @Override
                protected void sendBigData(Object item, int index) {
                    trackExposure((ShopGoodInfo) item, index);
                }


                @Override
                protected List<ShopGoodInfo> getData() {
                    // Picks the data source by the current mode; an unknown or null mode yields
                    // null.
                    if ("704".equals(mModeId)) {
                        if (mAdapter != null) {
                            return mAdapter.getGoodsList();
                        }
                    }
                    if ("705".equals(mModeId)) {
                        if (mEmptyAdapter != null) {
                            return mEmptyAdapter.getItems();
                        }
                    }
                    return null;
                }

                protected void trackExposure(ShopGoodInfo item, int index) {
                    // The index is treated as 1-based: index 3 reads item 2 and is reported as
                    // position "3", and index 0 is clamped to item 0.
                    int i = index - 1;
                    if (i < 0) {
                        i = 0;
                    }
                    ShopGoodInfo shopGoodInfo = getData().get(i);
                    if (shopGoodInfo != null) {
                        //数据追踪
                        SensorsDataUtil.getInstance().reportExposure(new SensorsDataUtil.BigData()
                                .setShopGoodInfo(shopGoodInfo)
                                .setModel(getModelId(index))
                                .setElement_name(shopGoodInfo.getTitle())
                                .setPosition("" + index)
                                .setPageId(getPageId()));
                    }
                }

                @Override
                protected String getModelId(int position) {
                    // Every position reports the same model id, the one last passed to
                    // setRecyclerViewScrollListener.
                    return mModeId;
                }

                @Override
                protected String getPageId() {
                    return "700";
                }
            };
            mRecyclerView.addOnScrollListener(dataBigRecyclerViewScrollListener);
        }
    }


    /**
     * Builds one custom tab per bean, gives sortable tabs their arrows, then attaches the
     * selection listener.
     */
    private void initTab(TabLayout mTabLayout) {
        // 1 is TabLayout.MODE_FIXED, so all tabs are shown at once without scrolling.
        mTabLayout.setTabMode(1);
        // Both states use the same colour, so the label colour never signals selection; the size
        // and typeface set in switchTab do.
        mTabLayout.setTabTextColors(this.getResources().getColor(R.color.color_666666), this.getResources().getColor(R.color.color_666666));
        mTabLayout.setSelectedTabIndicatorColor(this.getResources().getColor(R.color.top_head));
        // A zero-dp height hides the indicator line.
        mTabLayout.setSelectedTabIndicatorHeight(DisplayUtils.dpToPx(getActivity(), 0f));
        for (int i = 0; i < tabList.size(); i++) {
            BaseTitleTabBean baseTitleTabBean = tabList.get(i);
            // Every tab starts in descending order.
            baseTitleTabBean.order = "desc";
            TabLayout.Tab tab = mTabLayout.newTab();

            tab.setCustomView(R.layout.tablayout_donw_up_item_tv);


            TextView class_tv = tab.getCustomView().findViewById(R.id.class_tv);
            class_tv.setText(baseTitleTabBean.name);
            // The tag is the tabList index, and all three listener methods read it back.
            tab.setTag(i);
            mTabLayout.addTab(tab);

            LinearLayout class_icon_ly = tab.getCustomView().findViewById(R.id.class_icon_ly);

            // Sortable tabs show the arrow group in the idle look. The others hide it with
            // INVISIBLE, which keeps its space, and get 14sp medium text.
            if (baseTitleTabBean.isSelect) {

                class_icon_ly.setVisibility(View.VISIBLE);

                switchTab(mTabLayout, i, baseTitleTabBean, true);

            } else {
                TextView textView = mTabLayout.getTabAt(i).getCustomView().findViewById(R.id.class_tv);
                textView.setTextSize(14f);
                textView.setTypeface(FontUtil.getSystemMediumTypeface());
                class_icon_ly.setVisibility(View.INVISIBLE);
                textView.setTag("ignore_tag");
            }

        }

        // The listener is set after all tabs are added, so the automatic selection of the first
        // added tab does not trigger a load.
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            @SensorsDataInstrumented
            public void onTabSelected(TabLayout.Tab tab) {

                // mSelectedPos is updated before getFirstData, so getTitleTabBean already returns
                // the new tab during that load.
                mSelectedPos = (int) tab.getTag();
                BaseTitleTabBean baseTitleTabBean = tabList.get(mSelectedPos);

                // Passing false paints the active look: 14sp medium text and arrows for the stored
                // order, which onTabUnselected left as desc.
                switchTab(mTabLayout, mSelectedPos, baseTitleTabBean, false);
                LogUtil.debug("SearchResultFragment", "onTabSelected");

                mPresenter.isLoading = false;
                getFirstData();
                try {
                    SensorsDataUtil.getInstance().reportClick(new SensorsDataUtil.BigData()
                            .setProducttitle(keyWord)
                            .setModel("703")
                            .setProducttitle(onlyTv.getText().toString())
                            .setElement_name(baseTitleTabBean.name)
                            .setPageId("700"));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this,tab);
            }


            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Leaving a tab resets its order to desc and restores the idle look, so returning
                // to it starts in descending order.
                int index = (int) tab.getTag();
                BaseTitleTabBean baseTitleTabBean = tabList.get(index);
                baseTitleTabBean.order = "desc";
                switchTab(mTabLayout, index, baseTitleTabBean, true);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                int index = (int) tab.getTag();
                BaseTitleTabBean baseTitleTabBean = tabList.get(index);

                // Only sortable tabs react to a second tap: the order flips (any value other than
                // "asc" becomes "asc") and a fresh load runs. Reselecting any other tab does
                // nothing.
                if (baseTitleTabBean.isSelect) {
                    if ("asc".equals(baseTitleTabBean.order)) {
                        baseTitleTabBean.order = "desc";
                    } else {
                        baseTitleTabBean.order = "asc";
                    }
                    switchTab(mTabLayout, index, baseTitleTabBean, false);

                    LogUtil.debug("SearchResultFragment", "onTabReselected");
                    mPresenter.isLoading = false;
                    getFirstData();
                    try {
                        SensorsDataUtil.getInstance().reportClick(new SensorsDataUtil.BigData()
                                .setProducttitle(keyWord)
                                .setModel("703")
                                .setProducttitle(onlyTv.getText().toString())
                                .setElement_name(baseTitleTabBean.name)
                                .setPageId("700"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });

    }

    /**
     * isSelect true paints the idle look (13sp normal text, the default arrow pair); false paints
     * the active look (14sp medium text) with arrows chosen by baseTitleTabBean.order. The tab at
     * index must already carry the custom layout set in initTab.
     */
    private void switchTab(TabLayout mTabLayout, int index, BaseTitleTabBean baseTitleTabBean, boolean isSelect) {
        ImageView class_icon_up = mTabLayout.getTabAt(index).getCustomView().findViewById(R.id.class_icon_up);
        ImageView class_icon_down = mTabLayout.getTabAt(index).getCustomView().findViewById(R.id.class_icon_down);
        TextView textView = mTabLayout.getTabAt(index).getCustomView().findViewById(R.id.class_tv);
        if (isSelect) {
            class_icon_up.setImageResource(R.drawable.icon_jiageshangxuanzhong);
            class_icon_down.setImageResource(R.drawable.icon_jiagexia);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textView.setTextSize(13f);
        } else {
            textView.setTextSize(14f);
            textView.setTypeface(FontUtil.getSystemMediumTypeface());
            if ("asc".equals(baseTitleTabBean.order)) {
                class_icon_up.setImageResource(R.drawable.icon_jiageshangxuanzhong);
                class_icon_down.setImageResource(R.drawable.icon_jiagexiaxuanzhong);
            } else {
                class_icon_up.setImageResource(R.drawable.icon_jiageshang);
                class_icon_down.setImageResource(R.drawable.icon_jiagexia);
            }
        }

    }

    /**
     * Returns the bean of the current tab, with its sort key and order; mSelectedPos stays within
     * tabList because it is only ever set from tab tags.
     */
    @Override
    public BaseTitleTabBean getTitleTabBean() {
        return tabList.get(mSelectedPos);
    }


    @OnClick({R.id.btn_coupon_filter, R.id.onlyLayout, R.id.tv_auth})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.btn_coupon_filter:
                clickCouponSwitch();
                break;
            case R.id.onlyLayout:
                clickOnlySwitch();
                break;
            case R.id.tv_auth:
                // Requires a login first. An authorized user gets no action here; an unauthorized
                // one sees the authorization dialog, whose callback is empty, and the panel only
                // updates when onResume runs checkUserState again.
                if (LoginUtils.checkLogin(getActivity())) {
                    GoodsUtil.checkPddAuth((LifecycleProvider) getActivity(), new MyAction.Three<Boolean, String, String>() {
                        @Override
                        public void onResult(Boolean isAuthorized, String errorJson, String responseString) {
                            if (!isAuthorized) {
                                GoodsUtil.showPddAuthDialog(getActivity(), errorJson, responseString, new MyAction.One<String>() {
                                    @Override
                                    public void onResult(String s) {
                                    }
                                });

                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Toggles presenter.includeSubsidy, swaps the switch icon, shows the spinner and reloads from
     * the first page, then reports a click labelled with the switch text.
     */
    private void clickOnlySwitch() {
        if (mPresenter.includeSubsidy) {
            mPresenter.includeSubsidy = false;
            onlyIv.setImageResource(R.drawable.icon_search_coupon_unselect);
            mRecyclerView.getSwipeList().setRefreshing(true);
            LogUtil.debug("SearchResultFragment", "clickCouponSwitch 1");
        } else {
            mPresenter.includeSubsidy = true;

            onlyIv.setImageResource(R.drawable.icon_search_coupon_select);
            mRecyclerView.getSwipeList().setRefreshing(true);
            LogUtil.debug("SearchResultFragment", "clickCouponSwitch 2");

        }
        mPresenter.isLoading = false;
        getFirstData();

        SensorsDataUtil.getInstance().reportClick(new SensorsDataUtil.BigData()
                .setProducttitle(keyWord)
                .setModel("703")
                .setElement_name(onlyTv.getText().toString())
                .setPageId("700"));
    }

    /**
     * Toggles presenter.isNewSort and mirrors it in the button's selected state before reloading;
     * unlike clickOnlySwitch, it reports no click.
     */
    private void clickCouponSwitch() {
        if (mPresenter.isNewSort) {
            mPresenter.isNewSort = false;
            btnCouponFilter.setSelected(false);
            mRecyclerView.getSwipeList().setRefreshing(true);
            LogUtil.debug("SearchResultFragment", "clickCouponSwitch 1");
        } else {
            mPresenter.isNewSort = true;
            btnCouponFilter.setSelected(true);
            mRecyclerView.getSwipeList().setRefreshing(true);
            LogUtil.debug("SearchResultFragment", "clickCouponSwitch 2");
        }
        mPresenter.isLoading = false;
        getFirstData();
    }

    /**
     * Resets state before loading: clears this fragment's exposure cache entry (keyed by
     * hashCode(), like the scroll listener) and mList, re-enables load-more and shows the spinner.
     * Then isLoading set means loadGoodsList page 1, type 5 with a logged-in user runs the pdd
     * authorization check first, and every other case searches directly.
     */
    private void getFirstData() {
        BigDataCache.getInstance().clearGraphicList(hashCode());
        mList.clear();
        mRecyclerView.getListView().setNoMore(false);
        mRecyclerView.getSwipeList().setRefreshing(true);
        if (mPresenter.isLoading) {
            mPresenter.loadGoodsList(SearchResultFragment.this, mGoodsType, 1);
        } else if (mGoodsType == 5 && LoginUtils.isLogin(getActivity(), false)) {
            GoodsUtil.checkPddAuth((BaseActivity) getActivity(), new MyAction.Three<Boolean, String, String>() {
                @Override
                public void onResult(Boolean isAuthorized, String errorJson, String responseString) {
                    // Both branches end in loadSearchResults: directly when authorized, otherwise
                    // from the dialog's callback.
                    if (isAuthorized) {
                        mPresenter.loadSearchResults(SearchResultFragment.this, keyWord, mGoodsType);
                    } else {
                        GoodsUtil.showPddAuthDialog(getActivity(), errorJson, responseString, new MyAction.One<String>() {
                            @Override
                            public void onResult(String s) {
                                mPresenter.loadSearchResults(SearchResultFragment.this, keyWord, mGoodsType);
                            }
                        });
                    }
                }
            });
        } else {
            // Also reached for type 5 when the user is not logged in.
            mPresenter.loadSearchResults(SearchResultFragment.this, keyWord, mGoodsType);
        }
    }

    @Subscribe
    public void onEventMainThread(GoodsSearchEvent event) {
        // Events with empty text are dropped before any other check.
        if (TextUtils.isEmpty(event.getText())) {
            return;
        }

        String kw = null;
        if (this.keyWord != null) {
            kw = this.keyWord.trim();
        }

        if (mHashCode != event.getHashCode()) {
            return;
        }

        // Only the fragment whose goods type equals the event's tab position reacts. A tab-click
        // event reloads only when its trimmed text differs from the trimmed keyword, so "shoes "
        // over "shoes" does nothing; any other event reloads even with the same text. The stored
        // keyword is the untrimmed event text.
        if (event.getTabPosition() == this.mGoodsType) {
            if (event.getIsClickTab() && !TextUtils.equals(event.getText().trim(), kw)) {
                this.keyWord = event.getText();
                LogUtil.info("SearchResultFragment", "onEventMainThread");
                mPresenter.isLoading = false;
                getFirstData();


            } else if (!event.getIsClickTab()) {

                this.keyWord = event.getText();
                LogUtil.info("SearchResultFragment", "onEventMainThread");
                mPresenter.isLoading = false;
                getFirstData();

            }
        }
        mHashCode = event.getHashCode();
    }

    @Override
    public BaseView getBaseView() {
        return this;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void setAdapterData(List<ShopGoodInfo> goodsList, int loadType, String historyId) {
        if (mRecyclerView.getlRecyclerViewAdapter() != null && mRecyclerView.getlRecyclerViewAdapter().getInnerAdapter() instanceof ShoppingListAdapter) {
        } else {
            mRecyclerView.setAdapter(mAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.getListView().setLayoutManager(layoutManager);
        }
        if (loadType == 0) {
            setRecyclerViewScrollListener(mRecyclerView.getListView(), "704");
            mRecyclerView.removeHeader();
            if (mGoodsType == 3) {
                mAdapter.setMode(1001);
            } else if (mGoodsType == 1) {
                // 找到下一个商品没有超券的位置，最多到第三个
                int i = 0;
                // Finds the first j whose next item has no super ticket id, capped at 2. For
                // example, ids [a, b, "", c] give j=1 and a fold index of 1. If no item matches,
                // or the list is empty, i stays 0.
                int j = 0;
                while (j < goodsList.size()) {
                    if (j + 1 < goodsList.size() && TextUtils.isEmpty(goodsList.get(j + 1).getSuperTicketId())) {
                        i = j;
                        break;
                    }
                    j++;
                }
                if (i > 2) {
                    i = 2;
                }
                mAdapter.setFoldIndex(i);
                // The history id is applied only when non-empty; otherwise the adapter keeps
                // whatever suffix it had.
                if (!TextUtils.isEmpty(historyId)) {
                    mAdapter.setUrlSuffix(historyId);
                }
                mAdapter.setMode(35);
            }
        }

        for (ShopGoodInfo shopGoodInfo : goodsList) {
            shopGoodInfo.setPrePageid("7");
        }
        mAdapter.setGoods(goodsList);
        mRecyclerView.notifyDataSetChanged();

        // The guide is considered only for first pages.
        if (loadType == 0) {
            showGuide(goodsList);
        }
    }

    /**
     * 显示指引
     */
    private void showGuide(List<ShopGoodInfo> goodsList) {
        // Applies only to type 1, only once, and only inside GoodsSearchResultActivity; the guide
        // anchors on the first item with a non-empty item source id.
        if (mGoodsType != 1) {
            return;
        }
        if (mIsShowGuide) {
            return;
        }
        if (getActivity() != null && getActivity() instanceof GoodsSearchResultActivity) {
            mIsShowGuide = true;
            for (ShopGoodInfo shopGoodInfo : goodsList) {
                if (!TextUtils.isEmpty(shopGoodInfo.getItemSourceId())) {
                    ((GoodsSearchResultActivity) getActivity()).showNoviceGuide(shopGoodInfo);
                    return;
                }
            }
        }
    }

    @Override
    public void setWhatLiekAdapterData(List<ShopGoodInfo> goodsList) {
        // Shows the recommendation grid: removes any header, swaps in the GoodsAdapter with a
        // two-column grid if needed, re-adds the reused header and fills the items. A null list
        // keeps the previous items. Load-more is re-enabled and exposure tracking switches to mode
        // "705".
        if (mHeadView == null) {
            mHeadView = new SearchResultEmptyHeadView(getActivity());
        }
        mRecyclerView.getListView().setNoMore(false);
        mRecyclerView.removeHeader();
        if (mRecyclerView.getlRecyclerViewAdapter() != null && mRecyclerView.getlRecyclerViewAdapter().getInnerAdapter() instanceof GoodsAdapter) {
        } else {
            mRecyclerView.setAdapter(mEmptyAdapter);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            mRecyclerView.getListView().setLayoutManager(gridLayoutManager);
        }
        mRecyclerView.setHeadView(mHeadView);
        if (goodsList != null) {
            mEmptyAdapter.replaceItems(goodsList);
        }
        mRecyclerView.notifyDataSetChanged();
        setRecyclerViewScrollListener(mRecyclerView.getListView(), "705");
    }

    @Override
    public void setWhatLiekAdapterMoreData(List<ShopGoodInfo> goodsList) {
        // Replaces the items without touching layout or header, so it relies on
        // setWhatLiekAdapterData having set up the grid.
        mEmptyAdapter.replaceItems(goodsList);
        mRecyclerView.notifyDataSetChanged();
    }

    @Override
    public void setEmptyViewVisibility(int visibility) {
        // Shows or hides the no-results tip with the visibility value passed in.
        searchNullTips_ly.setVisibility(visibility);
    }

    @Override
    public void showSuccessView(int state) {
        // State 0 ends a first load (spinner off, data area shown); any other state ends a
        // load-more, passing 10 to refreshComplete.
        if (state == 0) {
            mRecyclerView.getSwipeList().setRefreshing(false);
            dataList_ly.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.getListView().refreshComplete(10);
        }
    }

    @Override
    public void setNoMore() {
        mRecyclerView.getListView().setNoMore(true);
        // Type 8 also shows the list footer once no more pages remain.
        if (8 == mGoodsType) {
            mRecyclerView.getListView().setFootViewVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showFinally() {
        // The null checks keep a late callback from failing when the list view or its swipe layout
        // is absent.
        if (mRecyclerView != null && mRecyclerView.getSwipeList() != null) {
            mRecyclerView.getSwipeList().setRefreshing(false);
        }
    }

    @Override
    protected void setRootTypeface(ViewGroup rootType) {
        // Skipped when the fragment is detached; the regular typeface is applied through
        // FontUtil's tag-aware helper.
        if (getActivity() != null) {
            FontUtil.applyFontToGroupIgnoringTag(rootType, FontUtil.getRegularTypeface(getActivity()));
        }
    }

    public void checkUserState() {
        // Not logged in: shows the panel with the login prompt, hides the results, and runs no
        // load. Logged in: the authorization check decides.
        if (!LoginUtils.isLogin(getActivity(), false)) {
            ll_pdd_auth.setVisibility(View.VISIBLE);
            ll_normal_view.setVisibility(View.GONE);
            tv_auth.setText("前往登录");
            tv_desc.setText("由于您未登录");
        } else {
            checkPddIsAuth();
        }
    }

    public void checkPddIsAuth() {
        // Once authorized, the remote check is skipped, so later resumes neither re-check nor
        // reload.
        if (mPddIsAuth) {
            return;
        }
        // The panel texts switch to the authorization prompt before the async check; they are seen
        // only while the panel is visible.
        tv_auth.setText("前往授权");
        tv_desc.setText("由于拼多多暂未授权");
        GoodsUtil.checkPddAuth((LifecycleProvider) getActivity(), new MyAction.Three<Boolean, String, String>() {
            @Override
            public void onResult(Boolean isAuthorized, String errorJson, String responseString) {
                // Success hides the panel, shows the results and starts the first load; failure
                // keeps the panel and leaves the results hidden.
                if (isAuthorized) {
                    mPddIsAuth = true;
                    ll_pdd_auth.setVisibility(View.GONE);
                    ll_normal_view.setVisibility(View.VISIBLE);
                    getFirstData();

                } else {
                    mPddIsAuth = false;
                    ll_pdd_auth.setVisibility(View.VISIBLE);
                    ll_normal_view.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Emptied by getFirstData at the start of each fresh load.
     */
    private SparseArray<Boolean> mList = new SparseArray<>();

    /**
     * Created by setRecyclerViewScrollListener on its first call with a non-null list, and added
     * to the list only once.
     */
    DataBigRecyclerViewScrollListener dataBigRecyclerViewScrollListener = null;

}
