/*
 * Runs the search page shown before any results. onCreate registers on the EventBus, wires the
 * field and buttons, builds the platform tabs and lists, shows the cached history and starts three
 * independent loads: hot keywords, hot rank and guide banner. Every way of searching ends in
 * search(): keyboard, button, suggestion, history word, hot word or rank item. search() trims the
 * word, writes it back under the settingText guard, hides the suggestions and keyboard, moves the
 * word to the head of the history and opens the results for the selected tab's platform. Searches
 * made on the results page come back as events and join the same history.
 */
package com.jf.my.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.jf.my.App;
import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.R;
import com.jf.my.adapter.SearchHotKeyAdapter;
import com.jf.my.adapter.SearchHotRankAdapter;
import com.jf.my.goods.shopping.ui.GoodsSearchResultActivity;
import com.jf.my.main.model.SearchModel;
import com.jf.my.network.CallBackObserver;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.WxRetrofitManager;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.pojo.SearchHotKeyBean;
import com.jf.my.pojo.event.GoodsSearchToHistoryEvent;
import com.jf.my.pojo.goods.TaobaoSearch;
import com.jf.my.utils.JsonUtil;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.ToastUtils;
import com.jf.my.utils.navigation.ImageJumpUtils;
import com.jf.my.view.AspectRatioView;
import com.jf.my.view.flowlayout.ExpandedFlowLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索: the search page before the results. It shows the search history, the hot keywords, the
 * guide banner and the hot search rank; the tabs pick the platform the results open on. Typing
 * asks for keyword suggestions; a search opens GoodsSearchResultActivity and goes to the history
 * (newest first, kept under the same cache key as the results page).
 */
public class SearchActivity extends BaseActivity {

    private static final String HISTORY_KEY = "miyuan_searchHotKey";
    /** The guide and hot keyword lists of the goods search page. */
    private static final int SEARCH_PAGE_TYPE = 1;
    /** A guide entry whose media type is this plays a video. */
    private static final int MEDIA_VIDEO = 2;

    View viewBar;
    ListView mListView;
    ImageView guideIv;
    LinearLayout hotSearchLL;
    ImageView videoPlayIv;
    SlidingTabLayout tablayout;
    ViewPager viewPager;
    ExpandedFlowLayout historyFlowLayout;
    ExpandedFlowLayout hotFlowLayout;
    RecyclerView rvHotRank;
    RelativeLayout rlHotRank;
    RelativeLayout historyReLay;
    AspectRatioView asBannerMakeMoney;
    NestedScrollView nsvView;
    ImageView ivHotRankIcon;
    ImageView ivHotRankBg;

    private EditText input;
    private final ArrayList<String> suggestions = new ArrayList<>();
    private SearchHotKeyAdapter suggestionAdapter;
    private SearchHotRankAdapter rankAdapter;
    private ImageInfo guide;
    /** Set while a chosen word is put into the field, so it asks for no suggestions. */
    private boolean settingText;

    /**
     * Its size must match the title ids in initTabs and platformTypes. A tab's position indexes
     * platformTypes, e.g. tab 1 maps to TYPE_JD.
     */
    private final String[] platformTitles = new String[6];
    private final int[] platformTypes = {GoodsSearchResultActivity.TYPE_TAOBAO, GoodsSearchResultActivity.TYPE_JD,
            GoodsSearchResultActivity.TYPE_VIP_SHOP, GoodsSearchResultActivity.TYPE_PDD,
            GoodsSearchResultActivity.TYPE_KL, GoodsSearchResultActivity.TYPE_MJ};
    /**
     * Starts on the platform of the first tab, so a search made before any tab change goes to that
     * platform.
     */
    private int goodsType = GoodsSearchResultActivity.TYPE_TAOBAO;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_goods);
        // Registered here and unregistered in onDestroy, so history events arrive only while this
        // page exists.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).titleBar(viewBar).init();
        input = findViewById(R.id.input);
        input.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action is consumed; returning false leaves other editor actions to
            // the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(input.getText().toString());
                return true;
            }
            return false;
        });
        findViewById(R.id.search_btn).setOnClickListener(v -> search(input.getText().toString()));
        findViewById(R.id.search_back).setOnClickListener(v -> finish());
        findViewById(R.id.iv_clear_history).setOnClickListener(v -> {
            // Writing an empty list, instead of removing the key, makes history() return empty and
            // showHistory hide the history block.
            App.getCache().put(HISTORY_KEY, new ArrayList<String>());
            showHistory();
        });
        initTabs();
        initLists();
        showHistory();
        loadData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initTabs() {
        int[] titles = {R.string.goods_team_tb, R.string.goods_team_jd, R.string.goods_team_vip_shop,
                R.string.goods_team_pdd, R.string.goods_team_kl, R.string.goods_team_mj};
        // Adding a platform means growing titles, platformTitles and platformTypes together;
        // otherwise this loop or onPageSelected goes out of bounds.
        for (int i = 0; i < titles.length; i++) {
            platformTitles[i] = getString(titles[i]);
        }
        // The pages are empty: the tabs only choose the platform of the next search.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return platformTitles.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page is a blank View added to the container and returned as its own key, so
                // isViewFromObject can match it by identity.
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return platformTitles[position];
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Changing tabs only changes the platform of later searches; no results are
                // reloaded.
                goodsType = platformTypes[position];
            }
        });
        tablayout.setViewPager(viewPager);
    }

    private void initLists() {
        suggestionAdapter = new SearchHotKeyAdapter(this, suggestions);
        mListView.setAdapter(suggestionAdapter);
        // position indexes suggestions, which replaceItems keeps in step with the adapter after
        // every change.
        mListView.setOnItemClickListener((parent, view, position, id) -> search(suggestions.get(position)));
        historyFlowLayout.setOnItemClickListener((word, pos) -> search(word));
        hotFlowLayout.setOnItemClickListener((word, pos) -> search(word));
        rankAdapter = new SearchHotRankAdapter();
        rankAdapter.setOnItemClickListener((adapter, view, position) -> {
            ImageInfo info = (ImageInfo) adapter.getItem(position);
            if (info != null) {
                // The rank entry's title becomes the keyword; an empty title only shows search's
                // empty-input toast.
                search(info.getTitle());
            }
        });
        rvHotRank.setLayoutManager(new LinearLayoutManager(this));
        rvHotRank.setAdapter(rankAdapter);
        // The banner image and the play icon share one listener. guide stays null until the guide
        // load succeeds, so earlier taps do nothing.
        View.OnClickListener openGuide = v -> {
            if (guide != null) {
                ImageJumpUtils.jump(SearchActivity.this, guide);
            }
        };
        guideIv.setOnClickListener(openGuide);
        videoPlayIv.setOnClickListener(openGuide);
    }

    private void loadData() {
        SearchModel model = SearchModel.getInstance();
        model.getSearchHotKeyList(this, SEARCH_PAGE_TYPE).subscribe(new DataObserver<List<SearchHotKeyBean>>(false) {
            @Override
            protected void onSuccess(List<SearchHotKeyBean> data) {
                List<String> words = new ArrayList<>();
                for (SearchHotKeyBean bean : data) {
                    // Blank keywords are skipped, and the hot block is hidden when none remain.
                    if (!TextUtils.isEmpty(bean.getKeyword())) {
                        words.add(bean.getKeyword());
                    }
                }
                hotSearchLL.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
                hotFlowLayout.setData(words);
            }
        });
        model.getHotSearchWords(this).subscribe(new DataObserver<List<ImageInfo>>(false) {
            @Override
            protected void onSuccess(List<ImageInfo> data) {
                // The rank block is made visible only once a rank arrives.
                rlHotRank.setVisibility(View.VISIBLE);
                rankAdapter.setNewData(data);
            }
        });
        model.getSearchGuide(this, SEARCH_PAGE_TYPE).subscribe(new DataObserver<List<ImageInfo>>(false) {
            @Override
            protected void onSuccess(List<ImageInfo> data) {
                // Only the first guide entry is shown and kept for the click handler.
                guide = data.get(0);
                asBannerMakeMoney.setVisibility(View.VISIBLE);
                LoadImgUtils.loadImage(SearchActivity.this, guideIv, guide.getPicture());
                // The play icon appears only when the entry's media type is MEDIA_VIDEO.
                videoPlayIv.setVisibility(guide.getMediaType() == MEDIA_VIDEO ? View.VISIBLE : View.GONE);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private ArrayList<String> history() {
        ArrayList<String> keys = (ArrayList<String>) App.getCache().getAsObject(HISTORY_KEY);
        // When the cache holds nothing under the key, a fresh empty list stands in, so callers
        // never get null.
        return keys == null ? new ArrayList<>() : keys;
    }

    private void showHistory() {
        ArrayList<String> keys = history();
        historyReLay.setVisibility(keys.isEmpty() ? View.GONE : View.VISIBLE);
        historyFlowLayout.setData(keys);
    }

    /** Moves the word to the head of the history. */
    private void saveHistory(String keyword) {
        ArrayList<String> keys = history();
        // remove and then insert at 0 collapse duplicates: with [a, b, c], searching "b" gives [b,
        // a, c]. The list is not trimmed to any size here.
        keys.remove(keyword);
        keys.add(0, keyword);
        App.getCache().put(HISTORY_KEY, keys);
        showHistory();
    }

    private void search(String text) {
        String keyword = text == null ? "" : text.trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showToast(this, "请输入搜索内容");
            return;
        }
        // settingText stays true only around this setText, so the text change it triggers makes
        // afterTextChanged return at once and asks for no suggestions.
        settingText = true;
        input.setText(keyword);
        // Puts the cursor after the last character of the word.
        input.setSelection(keyword.length());
        settingText = false;
        clearSuggestions();
        ToastUtils.hideSoftInput(this, input);
        // The history is updated before the results page opens, so coming back shows this word at
        // the top.
        saveHistory(keyword);
        GoodsSearchResultActivity.start(this, keyword, goodsType);
    }

    /** Searches made on the results page go to the history too. */
    @Subscribe
    public void onEventMainThread(GoodsSearchToHistoryEvent event) {
        if (!TextUtils.isEmpty(event.getText())) {
            // Trimmed the same way as in search(), so the two sources do not store the same word
            // twice.
            saveHistory(event.getText().trim());
        }
    }

    void afterTextChanged(Editable s) {
        // The null check covers calls made before onCreate assigns input.
        if (settingText || input == null) {
            return;
        }
        String key = s.toString().trim();
        // A field emptied down to whitespace hides the suggestion list without making a request.
        if (key.isEmpty()) {
            clearSuggestions();
        } else {
            requestSuggestions(key);
        }
    }

    /** Keyword suggestions of the Taobao suggest service; with no answer the list stays hidden. */
    private void requestSuggestions(final String key) {
        // Uri.encode escapes the key for the query, e.g. a space becomes %20.
        String url = "https://suggest.taobao.com/sug?code=utf-8&q=" + Uri.encode(key) + "&k=1&area=c2c";
        WxRetrofitManager.getInstance().getWxService("https://api.shop.example").getByUrl(url)
                .compose(ResponseFunctions.applySchedulers())
                .compose(this.bindToLifecycle())
                .map(o -> JsonUtil.fromJson(String.valueOf(o).replaceAll("<[^>]+>", "").trim(), TaobaoSearch.class))
                .subscribe(new CallBackObserver<TaobaoSearch>() {
                    @Override
                    public void onNext(TaobaoSearch search) {
                        // An answer for a word the field no longer holds is dropped.
                        if (!key.equals(input.getText().toString().trim())) {
                            return;
                        }
                        suggestions.clear();
                        if (search != null && search.getResult() != null) {
                            for (List<String> row : search.getResult()) {
                                // The first cell of each row is the suggestion; empty rows and
                                // blank first cells are skipped, e.g. [["a","1"], []] gives ["a"].
                                if (row != null && !row.isEmpty() && !TextUtils.isEmpty(row.get(0))) {
                                    suggestions.add(row.get(0));
                                }
                            }
                        }
                        suggestionAdapter.replaceItems(suggestions);
                        suggestionAdapter.notifyDataSetChanged();
                        // The list shows only when at least one suggestion survived.
                        mListView.setVisibility(suggestions.isEmpty() ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request hides the list instead of leaving older suggestions on
                        // screen.
                        clearSuggestions();
                    }
                });
    }

    private void clearSuggestions() {
        // Clearing, handing the list to the adapter and notifying keep the adapter, the backing
        // list and the view in step.
        suggestions.clear();
        suggestionAdapter.replaceItems(suggestions);
        suggestionAdapter.notifyDataSetChanged();
        mListView.setVisibility(View.GONE);
    }
}
