/*
 * Goods search result screen. It shows one tab per shopping platform in a view pager, each holding
 * a result fragment, plus a drop-down of keyword suggestions fetched while typing. Searching does
 * not load results here: search() posts a GoodsSearchEvent carrying the keyword, the platform type
 * and this activity's hashCode. Each SearchResultFragment is created with that same hashCode. The
 * fields keyword and goodsType are shared state, changed by typing, suggestion picks, tab switches
 * and incoming GoodsSearchActivityEvent posts.
 */
package com.jf.my.goods.shopping.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.SizeUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.jf.my.Activity.GoodsDetailNewActivity;
import com.jf.my.App;
import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.Module.common.Dialog.BaseDialog;
import com.jf.my.Module.common.Dialog.GuideSearchCouponThirdDialog;
import com.jf.my.R;
import com.jf.my.adapter.SearchHotKeyAdapter;
import com.jf.my.goods.shopping.ui.fragment.AllPlatformFragment;
import com.jf.my.goods.shopping.ui.fragment.SearchResultFragment;
import com.jf.my.network.CallBackObserver;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.WxRetrofitManager;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.event.GoodsSearchActivityEvent;
import com.jf.my.pojo.event.GoodsSearchEvent;
import com.jf.my.pojo.event.GoodsSearchToHistoryEvent;
import com.jf.my.pojo.goods.TaobaoSearch;
import com.jf.my.user.UserSession;
import com.jf.my.utils.AppConfig;
import com.jf.my.utils.ClickUtils;
import com.jf.my.utils.JsonUtil;
import com.jf.my.utils.LogUtil;
import com.jf.my.utils.LoginUtils;
import com.jf.my.utils.SensorsDataUtil;
import com.jf.my.utils.ToastUtils;
import com.jf.my.view.NoScrollViewPager;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 商品搜索结果页：按平台分Tab展示搜索结果，并提供淘宝搜索联想词；<br>
 * 可进入商品详情。
 */
public class GoodsSearchResultActivity extends BaseActivity {

    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.view_bar)
    View viewBar;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tab_top_view)
    View tabTopView;
    /**
     * Platform codes, used as tab ids and handed to the fragments. TYPE_ALL is the all-platform
     * tab, which exists only when AppConfig.settings.showAllPlatform is on.
     */
    public static final int TYPE_TAOBAO = 1;
    public static final int TYPE_JD = 2;
    public static final int TYPE_VIP_SHOP = 3;
    public static final int TYPE_PDD = 5;
    public static final int TYPE_KL = 4;
    public static final int TYPE_SUNING = 6;
    public static final int TYPE_ALL = 10086;
    public static final int TYPE_MJ = 8;
    public static int DEFAULT_PAGE_SIZE = 20;
    /**
     * Bundle keys written by start() and read back in readIntentExtras.
     */
    public static String KEY_KEYWORD = "keyWord";
    public static String KEY_GOODS_TYPE = "goodsType";
    public static String KEY_HASH_CODE = "hashCode";
    @BindView(R.id.list_serach_key)
    ListView mListView;
    /**
     * Backing list for the suggestion adapter. It is refilled by each non-empty suggestion
     * response and emptied by clearSuggestions.
     */
    private ArrayList<String> suggestions = new ArrayList<>();
    private SearchHotKeyAdapter suggestionAdapter;
    private ArrayList<TabItem> tabs;

    private GoodsSearchResultActivity.TabPagerAdapter pagerAdapter;

    /**
     * The flag is stored as miyuan_isShowGuide and becomes showGuide, one of the conditions
     * checked in showNoviceGuide.
     */
    public static void start(Activity activity, String keyWord, int goodsType, boolean is) {
        Intent intent = new Intent(activity, GoodsSearchResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_KEYWORD, keyWord);
        bundle.putInt(KEY_GOODS_TYPE, goodsType);
        bundle.putBoolean("miyuan_isShowGuide", is);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, String keyWord, int goodsType) {
        start(activity, keyWord, goodsType, false);
    }

    /**
     * True after the box has been emptied. A suggestion response that arrives while it is set is
     * dropped instead of shown.
     */
    private boolean textCleared;

    private String keyword;
    private boolean showGuide;
    /**
     * The selected platform. It starts from the intent, falling back to Taobao, and is replaced on
     * every tab selection.
     */
    private int goodsType = TYPE_TAOBAO;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEventMainThread receives
        // GoodsSearchActivityEvent only while the screen exists.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        setContentView(R.layout.goods_activity_search_result);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).titleBar(viewBar).init();
        // Extras are read first because initSearchInput and setupTabs rely on keyword and
        // goodsType.
        readIntentExtras();
        initViews();
        setupSuggestionList();
        setupTabs();

    }
    /**
     * The guide is shown only when the user is logged in, the search-coupon guide has not been
     * shown before, and the screen was started with the guide flag. The dialog is posted 500 ms
     * later and skipped if the activity is finishing by then. Confirming it opens goodsInfo's
     * detail page in guide mode.
     */
    public void showNoviceGuide(ShopGoodInfo goodsInfo) {
        LogUtil.info("新手引导展示流程", "---->" + !UserSession.isSearchCouponGuideShown());
        if (LoginUtils.checkLogin(this, false)) {
            if (!UserSession.isSearchCouponGuideShown() && showGuide) {
                App.mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            GuideSearchCouponThirdDialog dialog = new GuideSearchCouponThirdDialog(GoodsSearchResultActivity.this);
                            dialog.setOnConfirmListener(new BaseDialog.OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    GoodsDetailNewActivity.openDetailWithGuide(GoodsSearchResultActivity.this, goodsInfo, true);
                                }

                            });
                            dialog.show();
                        }
                    }
                }, 500);

            }
        }
    }
    private void initViews() {

        initSearchInput();
    }


    private void initSearchInput() {
        // When keyword is set, the prefilled text equals it, so afterTextChanged skips it and no
        // suggestion request is made.
        etSearch.setText(keyword == null ? "" : keyword);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a user search. Any other action returns
                // false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(false);
                    return true;
                }
                return false;
            }
        });
    }


    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            keyword = bundle.getString(KEY_KEYWORD);
            // Read through the intent rather than the bundle, though both hold the same extras.
            showGuide = getIntent().getBooleanExtra("miyuan_isShowGuide", false);
            goodsType = bundle.getInt(KEY_GOODS_TYPE, TYPE_TAOBAO);
        }
    }


    private void setupTabs() {
        tabs = new ArrayList<>();
        // When enabled, the all-platform tab comes first, and if it is the requested type the app
        // bar is pinned. When disabled, a requested TYPE_ALL falls back to Taobao so that a
        // matching tab exists.
        if (AppConfig.settings.showAllPlatform) {
            tabs.add(new GoodsSearchResultActivity.TabItem(getString(R.string.goods_team_all), TYPE_ALL));
            if (TYPE_ALL == goodsType) {
                setToolbarScrollable(false);
            }
        } else {
            if (goodsType == TYPE_ALL) {
                goodsType = TYPE_TAOBAO;
            }
        }
        tabs.add(new GoodsSearchResultActivity.TabItem(getString(R.string.goods_team_tb), TYPE_TAOBAO));
        tabs.add(new GoodsSearchResultActivity.TabItem(getString(R.string.goods_team_jd), TYPE_JD));
        tabs.add(new GoodsSearchResultActivity.TabItem(getString(R.string.goods_team_vip_shop), TYPE_VIP_SHOP));
        tabs.add(new GoodsSearchResultActivity.TabItem(getString(R.string.goods_team_pdd), TYPE_PDD));
        tabs.add(new GoodsSearchResultActivity.TabItem(getString(R.string.goods_team_kl), TYPE_KL));
        tabs.add(new GoodsSearchResultActivity.TabItem(getString(R.string.goods_team_mj), TYPE_MJ));
        pagerAdapter = new GoodsSearchResultActivity.TabPagerAdapter(getSupportFragmentManager(), tabs);
        // The limit equals the tab count, so every page stays alive across tab switches.
        viewpager.setOffscreenPageLimit(tabs.size());
        viewpager.setAdapter(pagerAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                LogUtil.debug("SearchResultFragment", "mTabPosition " + i);
                // goodsType is updated before search(true) runs, so the posted event carries the
                // new platform. true skips hiding the keyboard, the search-button tracking and the
                // history event.
                GoodsSearchResultActivity.this.goodsType = GoodsSearchResultActivity.this.tabs.get(i).id;
                search(true);
                // The all-platform page keeps the app bar fixed, while platform pages let it
                // scroll away.
                if (goodsType == TYPE_ALL) {
                    setToolbarScrollable(false);
                } else {
                    setToolbarScrollable(true);
                }
                SensorsDataUtil.getInstance().track(new SensorsDataUtil.BigData().setProducttitle(keyword).setModel("702").setElement_name(GoodsSearchResultActivity.this.tabs.get(i).title).setPageId("700"));
            }
        });
        slidingTabLayout.setViewPager(viewpager);
        // Picks the tab whose id matches goodsType, falling back to index 0. For example, with the
        // all tab enabled and goodsType TYPE_JD (2), the order all, Taobao, JD gives index 2.
        int curTab = 0;
        for (int i = 0; i < tabs.size(); i++) {
            GoodsSearchResultActivity.TabItem item = tabs.get(i);
            if (this.goodsType == item.id) {
                curTab = i;
            }
        }
        slidingTabLayout.setCurrentTab(curTab);


        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // lastOffset holds the offset from the previous callback.
            int lastOffset;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (tabTopView != null) {
                    // The strip above the tabs takes color_FFD800 whenever the bar moves to a new
                    // non-zero offset. It turns transparent again at offset 0, the fully expanded
                    // state. A repeated non-zero offset leaves the colour unchanged.
                    if (verticalOffset != 0 && verticalOffset != lastOffset) {
                        tabTopView.setBackgroundColor(getResources().getColor(R.color.color_FFD800));
                    } else if (verticalOffset == 0) {
                        tabTopView.setBackgroundColor(getResources().getColor(R.color.transparent));
                    }
                }
                lastOffset = verticalOffset;
            }
        });
    }

    private void adjustTabPadding() {
        try {
            String titles = getString(R.string.goods_team_tb) + getString(R.string.goods_team_jd) + getString(R.string.goods_team_vip_shop) + getString(R.string.goods_team_pdd) + getString(R.string.goods_team_suning) + getString(R.string.goods_team_kl);
            int windowsWith = ClickUtils.getScreenWidth(this);
            int nameWith = titles.length() * SizeUtils.sp2px(14);
            int leftWith = SizeUtils.dp2px(10) * 2;
            int padding = (windowsWith - nameWith - leftWith) / (this.tabs.size() + 1) / 2;
            LogUtil.debug("GoodsSearchResult ", "tabPaddingWidth " + padding + " textWidth " + nameWith + " tabMarginWidth " + leftWith + " windowWidth " + windowsWith);
            slidingTabLayout.setTabPadding(SizeUtils.px2dp(padding));
            slidingTabLayout.setTextsize(15);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The submit button runs a user search, and back closes the screen.
     */
    @OnClick({R.id.summit, R.id.back})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.summit:
                search(false);
                break;
            case R.id.back:
                finish();
                break;
        }
    }


    @OnTextChanged(value = R.id.et_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable editable) {

        // Text equal to the current keyword is ignored, which covers setText calls made after a
        // suggestion pick or an external event. Non-empty text requests suggestions and resets
        // textCleared. Empty text sets textCleared and hides the list.
        if (!editable.toString().equals(this.keyword)) {
            try {
                if (!TextUtils.isEmpty(editable.toString())) {
                    requestSuggestions(editable.toString());
                    textCleared = false;
                } else {
                    textCleared = true;
                    clearSuggestions();
                }
            } catch (Exception e) {

            }
        }
    }


    /**
     * Before searching, the app bar is reset to offset 0 so it shows fully expanded. Then the
     * suggestion list is hidden and the trimmed box text becomes keyword.
     */
    private void search(boolean isClickSubTitle) {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appbar.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
            if (topAndBottomOffset != 0) {
                appBarLayoutBehavior.setTopAndBottomOffset(0);
            }
        }
        mListView.setVisibility(View.GONE);
        if (etSearch != null) {
            this.keyword = etSearch.getText().toString().trim();
        }
        // Blank or whitespace-only input shows a toast, and no event is posted.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showToast(GoodsSearchResultActivity.this, "请输入搜索内容");
            return;
        }

        // User-initiated searches (button, keyboard, suggestion pick, external event) also hide
        // the keyboard, record tracking and post the keyword for search history. Tab switches skip
        // these steps.
        if (!isClickSubTitle) {

            ToastUtils.hideSoftInput(GoodsSearchResultActivity.this, etSearch);
            SensorsDataUtil.getInstance()
                    .track(new SensorsDataUtil.BigData().setProducttitle(keyword)
                            .setModel("701").setElement_name("搜索").setPageId("700"));
            EventBus.getDefault().post(new GoodsSearchToHistoryEvent(keyword));
        }
        // The hashCode lets receivers tell this screen's searches apart. TabPagerAdapter gives
        // each SearchResultFragment the same value.
        EventBus.getDefault().post(new GoodsSearchEvent(keyword, this.goodsType, isClickSubTitle, hashCode()));
    }


    /**
     * The key is URI-encoded into a request to the Taobao suggestion endpoint. The raw text
     * response has its HTML tags stripped, is parsed as TaobaoSearch and is passed to
     * showSuggestions. The chain is bound to the activity lifecycle, and any error hides the list.
     */
    public void requestSuggestions(final String key) {
        String text = "https://suggest.taobao.com/sug?code=utf-8&q=" + Uri.encode(key) + "&k=1&area=c2c";
        WxRetrofitManager.getInstance().getWxService("https://api.shop.example").getByUrl(text)
                .compose(ResponseFunctions.applySchedulers())
                .compose(this.bindToLifecycle())
                .map(new Function<String, TaobaoSearch>() {
                    @Override
                    public TaobaoSearch apply(String o) throws Exception {

                        // Tags are removed before JSON parsing so the text can be read as
                        // TaobaoSearch.
                        String s = stripHtmlTags(o);
                        return JsonUtil.fromJson(s, TaobaoSearch.class);
                    }
                })
                .subscribe(new CallBackObserver<TaobaoSearch>() {
                    @Override
                    public void onNext(TaobaoSearch search) {
                        showSuggestions(search);
                    }

                    @Override
                    public void onError(Throwable e) {
                        clearSuggestions();
                    }

                    public void showSuggestions(TaobaoSearch taobaoSearch) {
                        LogUtil.info("SearchActivity ", Thread.currentThread().getName());
                        // This guard stops a reply to earlier typing from reopening the list after
                        // the user has emptied the box.
                        if (textCleared) {
                            clearSuggestions();
                            return;
                        }
                        // A null response, a null result or an empty result hides the list instead
                        // of showing stale entries.
                        if (taobaoSearch != null && taobaoSearch.getResult() != null && taobaoSearch.getResult().size() != 0) {
                            suggestions.clear();
                            for (int i = 0; i < taobaoSearch.getResult().size(); i++) {
                                // Each result entry is a list whose first element is the
                                // suggestion text. Entries with empty text are skipped.
                                String str = taobaoSearch.getResult().get(i).get(0);
                                if (!TextUtils.isEmpty(str)) {
                                    suggestions.add(str);
                                }

                            }
                            mListView.setVisibility(View.VISIBLE);
                            suggestionAdapter.replaceItems(suggestions);
                            suggestionAdapter.notifyDataSetChanged();
                        } else {
                            clearSuggestions();
                        }
                    }
                });
    }


    /**
     * The adapter is created once, over the shared suggestions list, so later changes to that list
     * are what it displays.
     */
    private void setupSuggestionList() {

        try {
            if (suggestionAdapter == null) {
                suggestionAdapter = new SearchHotKeyAdapter(this, suggestions);
                mListView.setAdapter(suggestionAdapter);
                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        try {
                            ((InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            // position indexes the shared suggestions list that the adapter
                            // displays.
                            String hotKeyword = suggestions.get(position);
                            mListView.setVisibility(View.GONE);
                            // keyword is set before setText, so afterTextChanged sees equal text
                            // and sends no new suggestion request. The cursor then moves to the
                            // end, the pick is stored in history, and a user search runs.
                            keyword = hotKeyword;
                            etSearch.setText(keyword);
                            etSearch.setSelection(etSearch.getText().length());
                            saveSearchHistory(hotKeyword);
                            search(false);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {

        }
    }


    /**
     * History lives in the app cache under miyuan_searchHotKey, newest first. A keyword already
     * present is neither added again nor moved. For example, [b, a] plus c gives [c, b, a], while
     * [b, a] plus a stays [b, a].
     */
    private void saveSearchHistory(String keyword) {
        ArrayList<String> keys = (ArrayList<String>) App.getCache().getAsObject("miyuan_searchHotKey");
        if (keys == null) {
            keys = new ArrayList<>();
        }
        boolean exist = false;
        for (String s : keys) {
            if (s.equals(keyword)) {
                exist = true;
                break;
            }
        }
        if (!exist) {
            keys.add(0, keyword);
        }
        // The list is written back even when unchanged, so a missing entry becomes an empty or
        // single-item list.
        App.getCache().put("miyuan_searchHotKey", keys);
    }

    private void clearSuggestions() {
        mListView.setVisibility(View.GONE);
        suggestionAdapter.replaceItems(suggestions);
        suggestions.clear();
        suggestionAdapter.notifyDataSetChanged();
    }

    /**
     * Deletes every run of the form <...> and then trims. For example, " x<b>y</b> " becomes "xy".
     */
    private String stripHtmlTags(String htmlStr) {
        String regExpression = "<[^>]+>";
        Pattern p = Pattern.compile(regExpression, Pattern.CASE_INSENSITIVE);
        return p.matcher(htmlStr).replaceAll("").trim();
    }

    /**
     * An empty text is ignored. Otherwise the list is hidden and keyword is set before setText, so
     * no suggestion request fires, and then a user search runs.
     */
    @Subscribe
    public void onEventMainThread(GoodsSearchActivityEvent event) {
        String text = event.getText();
        if (!TextUtils.isEmpty(text)) {
            mListView.setVisibility(View.GONE);
            this.keyword = text;
            etSearch.setText(text);
            search(false);
        }
    }


    @Override
    protected void onDestroy() {

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Switches to the first tab whose id equals tabId, and an unknown id selects tab 0. For
     * example, TYPE_PDD with the all tab enabled gives position 4 (all, Taobao, JD, VIP, PDD).
     */
    public void selectTab(int tabId) {
        int pos = 0;
        for (int i = 0; i < tabs.size(); i++) {
            GoodsSearchResultActivity.TabItem item = tabs.get(i);
            if (tabId == item.id) {
                pos = i;
                break;
            }
        }
        slidingTabLayout.setCurrentTab(pos);
    }

    /**
     * 设置顶部栏是否随内容滚动
     *
     * @param isScrollable true 时可滚动，false 时固定
     */
    private void setToolbarScrollable(boolean isScrollable) {
        // Works on the app bar's first child. Scrolling is restored only when the flags are 0, the
        // fixed state, so repeated calls leave existing flags alone.
        View mAppBarChildAt = appbar.getChildAt(0);
        AppBarLayout.LayoutParams mAppBarParams = (AppBarLayout.LayoutParams) mAppBarChildAt.getLayoutParams();
        if (isScrollable) {
            if (mAppBarParams.getScrollFlags() == 0) {
                // 0代表不滚动
                mAppBarParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                        | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                        | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
                mAppBarChildAt.setLayoutParams(mAppBarParams);
            }
        } else {
            mAppBarParams.setScrollFlags(0);
        }
    }

    @Override
    public int getOverrideStatusBarMode() {
        return 1;
    }

    /**
     * Pairs a tab title with its platform code. id is compared with goodsType and passed to the
     * page fragment.
     */
    public static class TabItem {
        public int id;
        public String title;

        public TabItem(String title, int code) {
            this.title = title;
            this.id = code;
        }
    }


    private class TabPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<GoodsSearchResultActivity.TabItem> tabs;
        private FragmentManager fragmentManager;

        public TabPagerAdapter(FragmentManager fm, ArrayList<GoodsSearchResultActivity.TabItem> tabs) {
            super(fm);
            this.fragmentManager = fm;
            this.tabs = tabs;
        }

        /**
         * Each page is built with the keyword current when the adapter creates it. The all tab
         * gets an AllPlatformFragment, and every other tab gets a SearchResultFragment with its
         * platform code and this activity's hashCode.
         */
        @Override
        public Fragment getItem(int position) {
            if (TYPE_ALL == tabs.get(position).id) {
                return AllPlatformFragment.newInstance(keyword);
            }
            return SearchResultFragment.start(keyword, tabs.get(position).id, GoodsSearchResultActivity.this.hashCode());
        }

        @Override
        public int getCount() {
            return this.tabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).title;
        }

    }

    @Override
    protected String getSendBigDataPageId() {
        // The same page id that the tracking events above send.
        return "700";
    }
}
