/*
 * initView wires the views, the module list and the category pager, and initData shows whatever
 * HomePageCache holds before getLoginView asks the presenter for fresh data. The presenter reports
 * back through onGetFirstScreenSuccess, which reads the cache again and rebuilds everything, and
 * onGetFirstScreenFinally, which stops the pull spinner. The activity feeds in the bottom notices
 * and the list's scroll state through the public methods.
 */
package com.jf.my;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.jf.my.Module.common.widget.SwipeRefreshLayout;
import com.jf.my.adapter.CommonFragmentPagerAdapter;
import com.jf.my.flutter.FlutterUrlRouter;
import com.jf.my.home.adpater.HomeNewTopAdapter;
import com.jf.my.home.contract.HomeNewContract;
import com.jf.my.home.fragment.HomeNewRecommendFragment;
import com.jf.my.home.recommend.HomeFirstScreenPresenter;
import com.jf.my.mvp.base.base.BaseView;
import com.jf.my.mvp.base.frame.MvpFragment;
import com.jf.my.pojo.HomePageBean;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.pojo.NewUserModelInfo;
import com.jf.my.utils.HomePageCache;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.view.FloatAdView;
import com.jf.my.view.homeBottomNotification.NotificationView;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab (tab 0 of MainActivity): search bar, the first-screen modules of HomePageCache
 * (banners, icons, new-user goods, ranks, big-sale modules, official banner) and below them one
 * waterfall page per official recommend category. The bottom notice shows the login, Taobao
 * auth or goods prompt; the floating ad of the first screen sits above it.
 */
public class HomeNewFragment extends MvpFragment<HomeFirstScreenPresenter> implements HomeNewContract.View {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView topList;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private NotificationView notificationView;
    private FloatAdView floatAdView;
    private HomeNewTopAdapter topAdapter;
    private CommonFragmentPagerAdapter pagerAdapter;
    /** Titles of the pages shown, to rebuild the pages only when the categories change. */
    private final List<String> tabTitles = new ArrayList<>();
    /** Notices handed in before the view exists; applied once it does. */
    private List<ImageInfo> pendingNotifications;

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_home_tab;
    }

    @Override
    public BaseView getBaseView() {
        return this;
    }

    @Override
    protected void initView(View view) {
        View statusBar = view.findViewById(R.id.view_home_status_bar);
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        // The spacer view is made as tall as the status bar, so the search bar starts below it.
        params.height = ImmersionBar.getStatusBarHeight(getActivity());
        statusBar.setLayoutParams(params);
        view.findViewById(R.id.tv_home_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlutterUrlRouter.routeUrl(getActivity(), FlutterUrlRouter.GOODS_SEARCH_ACTION);
            }
        });
        refreshLayout = view.findViewById(R.id.srl_home);
        topList = view.findViewById(R.id.rv_home_top);
        tabLayout = view.findViewById(R.id.tab_home);
        viewPager = view.findViewById(R.id.vp_home);
        notificationView = view.findViewById(R.id.nv_home);
        floatAdView = view.findViewById(R.id.float_view);

        topList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The top list does no nested scrolling of its own; it moves with the app bar that holds
        // it.
        topList.setNestedScrollingEnabled(false);
        topAdapter = new HomeNewTopAdapter(this);
        topList.setAdapter(topAdapter);
        pagerAdapter = new CommonFragmentPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // The pull only starts while the module header is fully expanded; otherwise the gesture
        // belongs to the list below it.
        ((AppBarLayout) view.findViewById(R.id.abl_home)).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                refreshLayout.setEnabled(verticalOffset == 0);
            }
        });
        refreshLayout.setOnRefreshListener(new androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the first screen and, when the shown page is a recommend page,
                // its list too. The spinner is stopped in onGetFirstScreenFinally.
                mPresenter.loadHomePage(HomeNewFragment.this, true);
                Fragment page = currentPage();
                if (page instanceof HomeNewRecommendFragment) {
                    ((HomeNewRecommendFragment) page).refreshData();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // What the cache holds shows at once; the request then brings the changed modules.
        showHomePage(HomePageCache.getInstance().getHomePage());
        getLoginView();
    }

    @Override
    public void onGetFirstScreenSuccess() {
        // The result is not passed in; the modules are read back from HomePageCache, where the new
        // data is expected.
        showHomePage(HomePageCache.getInstance().getHomePage());
    }

    @Override
    public void onGetFirstScreenFinally() {
        // refreshLayout is null until initView has run.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    private void showHomePage(HomePageBean page) {
        // A null adapter means the view is not built yet, and a null page means there is nothing
        // to show; either way the screen stays as it is.
        if (topAdapter == null || page == null) {
            return;
        }
        // The modules are listed in a fixed order: banner with ad, icons, new-user goods, ranks,
        // big-sale floor, official banner. A module whose data is null or empty gets no row.
        List<HomeNewTopAdapter.ItemEntity> items = new ArrayList<>();
        if (page.getBannerAndFixedAd() != null) {
            items.add(new HomeNewTopAdapter.ItemEntity(HomeNewTopAdapter.TYPE_DC_BANNER_AND_AD, page.getBannerAndFixedAd(), true));
        }
        if (page.getIconList() != null && !page.getIconList().isEmpty()) {
            items.add(new HomeNewTopAdapter.ItemEntity(HomeNewTopAdapter.TYPE_CATEGORY, page.getIconList(), false));
        }
        NewUserModelInfo newUser = page.getNewUserModelInfo();
        if (newUser != null && newUser.getGoodsList() != null && !newUser.getGoodsList().isEmpty()) {
            items.add(new HomeNewTopAdapter.ItemEntity(HomeNewTopAdapter.TYPE_NEW_USER, newUser, false));
        }
        if (page.getHomeRankList() != null && !page.getHomeRankList().isEmpty()) {
            items.add(new HomeNewTopAdapter.ItemEntity(HomeNewTopAdapter.TYPE_RANK, page.getHomeRankList(), false));
        }
        ImageInfo floor = page.getBigSaleFloor();
        if (floor != null) {
            // A floor with child graphics is a module block; a lone picture is a plain banner.
            int type = floor.getGraphicInfoList() != null && !floor.getGraphicInfoList().isEmpty()
                    ? HomeNewTopAdapter.TYPE_DC_MODULE : HomeNewTopAdapter.TYPE_DC_BANNER;
            items.add(new HomeNewTopAdapter.ItemEntity(type, floor, false));
        }
        if (page.getOfficialRecommendTopList() != null && !page.getOfficialRecommendTopList().isEmpty()) {
            items.add(new HomeNewTopAdapter.ItemEntity(HomeNewTopAdapter.TYPE_OFFICIAL_BANNER, page.getOfficialRecommendTopList(), false));
        }
        // setNewData replaces the whole list, so a module missing from the new data disappears.
        topAdapter.setNewData(items);
        showTabs(page.getOfficialRecommendCategoryList());
        showFloat(page.getSuspendWindowInfoList());
    }

    /** The floating ad (type "1", the home one), unless the user closed this very ad before. */
    private void showFloat(ImageInfo info) {
        // getCacheRecord with type 1 and the ad id as text (id 42 gives "42") reports whether this
        // ad was closed before. A closed ad and a missing ad are both hidden.
        if (info == null || floatAdView.getCacheRecord(1, String.valueOf(info.getId()))) {
            floatAdView.setVisibility(View.GONE);
            return;
        }
        floatAdView.setData("1", info);
        LoadImgUtils.loadImage(getContext(), floatAdView.getFloatImage(), info.getPicture());
        floatAdView.setVisibility(View.VISIBLE);
    }

    private void showTabs(List<ImageInfo> categories) {
        List<String> titles = new ArrayList<>();
        if (categories != null) {
            for (ImageInfo category : categories) {
                // A null title becomes "", so the tab shows blank and the comparison below still
                // works.
                titles.add(category.getTitle() == null ? "" : category.getTitle());
            }
        }
        // The pages are kept when no category came or the titles match those shown. For example,
        // [Hot, Food] against shown [Hot, Food] changes nothing, and the user stays on the current
        // tab across refreshes.
        if (titles.isEmpty() || titles.equals(tabTitles)) {
            return;
        }
        tabTitles.clear();
        tabTitles.addAll(titles);
        List<Fragment> pages = new ArrayList<>();
        // categories is non-null here, since a non-empty title list came from it. Each page gets
        // its category and its index.
        for (int i = 0; i < categories.size(); i++) {
            pages.add(HomeNewRecommendFragment.getInstance(categories.get(i), i));
        }
        pagerAdapter.setFragments(pages);
        tabLayout.setViewPager(viewPager, titles.toArray(new String[0]));
        // A rebuilt pager always starts on the first category.
        tabLayout.setCurrentTab(0);
    }

    private Fragment currentPage() {
        // Before initView there is no pager, and with no categories there is no page, so null is
        // returned.
        if (viewPager == null || pagerAdapter.getCount() == 0) {
            return null;
        }
        return pagerAdapter.getItem(viewPager.getCurrentItem());
    }

    /**
     * Shows the bottom prompt or notice that fits the login and Taobao auth state, and loads the
     * first screen again: which modules it has depends on the user. Called at start, login,
     * logout and Taobao authorisation.
     */
    public void getLoginView() {
        // notificationView is null before the view is built, so an early call neither changes the
        // prompt nor loads the first screen.
        if (notificationView != null) {
            notificationView.checkLoginAnAuth();
            // Notices that arrived before are handed in again after the login and auth check.
            if (pendingNotifications != null) {
                notificationView.setSysNotificationData(pendingNotifications);
            }
            mPresenter.loadHomePage(this, false);
        }
    }

    /**
     * The bottom notices of the start-up data; the home one (a goods card) shows at the bottom.
     */
    public void setSysNotificationData(List<ImageInfo> list) {
        // The list is kept even when the view exists, so every later getLoginView applies it
        // again.
        pendingNotifications = list;
        if (notificationView != null) {
            notificationView.setSysNotificationData(list);
        }
    }

    /**
     * Scroll state of the waterfall page: the bottom notice steps aside and the floating ad slides
     * to the edge while the list moves.
     */
    public void onScrollStateChanged(int newState) {
        if (notificationView != null) {
            // Only the idle state shows the notice; dragging or settling hides it. The float view
            // gets the raw state to decide its own slide.
            notificationView.setVisibility(newState == RecyclerView.SCROLL_STATE_IDLE ? View.VISIBLE : View.GONE);
            floatAdView.setScrollState(newState);
        }
    }
}
