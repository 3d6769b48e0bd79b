/*
 * Shows one home-tab feed of products mixed with adverts in a two-column staggered grid, loads it
 * page by page through a presenter, and reports exposure of visible items. Requests go out only
 * while the fragment is visible to the user. Each success builds one list with adverts placed by
 * their sort value and evens its length. Page 1 replaces the grid; later pages are appended after
 * items already shown are dropped, and then page advances. For the first tab, the page-1 list is
 * cached and shown at once on the next lazy init, before a fresh request. Two position-keyed flag
 * maps, cleared on resume, pause and visibility, stop a position being reported twice.
 */
package com.jf.my.home.fragment;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jf.my.HomeNewFragment;
import com.jf.my.App;
import com.jf.my.Module.common.Fragment.BaseLazyFragment;
import com.jf.my.adapter.HomeRecommendAdapter;
import com.jf.my.home.recommend.HomeRecommendChildPresenter;
import com.jf.my.home.contract.HomeRecommendChildContract;
import com.jf.my.home.view.GoodsWithEmptyViewItemDecoration;
import com.jf.my.mvp.base.base.BaseView;
import com.jf.my.pojo.HomeRecommendGoods;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.pojo.MessageEvent;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.event.LogoutEvent;
import com.jf.my.pojo.goods.NewRecommendBean;
import com.jf.my.utils.SensorsDataUtil;
import com.jf.my.utils.StringUtils2;
import com.jf.my.view.empty.CommonEmptyView;
import com.jf.my.view.empty.loading.TowColumnGoodsSkeletonView;
import com.luck.picture.lib.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页 top_nav 头部的每个 item 的页面
 */
public class HomeRecommendChildFragment extends BaseLazyFragment<HomeRecommendChildPresenter> implements HomeRecommendChildContract.View {
    /**
     * Advert positions already reported since the last clear. Only true is ever stored.
     */
    private SparseArray<Boolean> mListRecommendAd = new SparseArray<>();
    /**
     * Product positions already reported since the last clear. Only true is ever stored.
     */
    private SparseArray<Boolean> mListRecommendGoods = new SparseArray<>();
    private ImageInfo tableBean;
    /**
     * Cursor sent with each request. It is 0 after a refresh, then takes the response's minNum.
     */
    private int mMinNum;
    private int mType;
    private int index;
    private HomeRecommendAdapter mAdapter;
    private RecyclerView recyclerView;

    /**
     * Next page to request. refreshData sets it to 1, and each success that adds data increments
     * it.
     */
    private int page = 1;
    private CommonEmptyView commonEmptyView;

    public HomeRecommendChildFragment() {
    }

    public static HomeRecommendChildFragment getInstance(ImageInfo tableBean, int index) {
        HomeRecommendChildFragment fragment = new HomeRecommendChildFragment();
        Bundle args = new Bundle();
        args.putSerializable("tableBean", tableBean);
        args.putInt("index",index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //订阅事件, 登录成功
        EventBus.getDefault().register(this);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            tableBean = (ImageInfo) bundle.getSerializable("tableBean");
            index = bundle.getInt("index");
            mType = tableBean.getOpen();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onRecommendSuccessful(NewRecommendBean data) {
        mAdapter.setEnableLoadMore(true);
        if (data == null) {
            mAdapter.loadMoreEnd();
            return;
        }
        List<ShopGoodInfo> goodsData = data.getItemList();
        List<ImageInfo> adverts = data.getAd();
        // When both products and adverts are empty, paging ends and page is not advanced. On page
        // 1 the grid is also cleared, the empty list is cached for the first tab, and the empty
        // state is shown.
        if ((goodsData == null || goodsData.size() == 0) && (adverts == null || adverts.size() == 0)) {
            mAdapter.loadMoreEnd();
            if (page == 1) {
                ArrayList<HomeRecommendGoods> list = new ArrayList<>();

                mAdapter.setNewData(list);
                if (index == 0) {
                    App.getCache().put("miyuan_homeListData/" + tableBean.getItemSource() + "/" + tableBean.getId() + "/" + tableBean.getUrl(), list);
                }

                if (mAdapter.getData().size() == 0) {
                    commonEmptyView.setState(CommonEmptyView.State.EMPTY);
                }
            }
            return;
        } else {
            // The footer is reset so load-more can fire again.
            mAdapter.loadMoreComplete();
        }
        List<HomeRecommendGoods> list = addRecommendData(data);
        if (page == 1) {
            //如果list 是单数 去掉一个元素
            if ((list.size() > 1) & (list.size() % 2 != 0)) {
                list.remove(list.size() - 1);
            }
            mAdapter.setNewData(list);
            if (index == 0) {
                // Only the first tab caches, under a key built from the tab's item source, id and
                // url. lazyInitData reads the same key.
                App.getCache().put("miyuan_homeListData/" + tableBean.getItemSource() + "/" + tableBean.getId() + "/" + tableBean.getUrl(), (Serializable) list);

            }

        } else {

            // Later pages drop items whose product is already in the grid before they are
            // appended.
            List<HomeRecommendGoods> answer = new ArrayList<HomeRecommendGoods>();
            // 移除集合中的重复元素
            answer.addAll(removeDuplicate(list));
            mAdapter.addData(answer);
        }

        // The cursor, type and page are updated only after data has been added, so the next
        // load-more continues from this response.
        mMinNum = data.getMinNum();
        mType = data.getType();


        page += 1;


        if (mAdapter.getData().size() == 0) {
            commonEmptyView.setState(CommonEmptyView.State.EMPTY);
        }

    }

    /**
     * Removes in place each entry of list whose product item source id matches a product already
     * in the adapter, checking every pair across both lists. Entries without product info, such as
     * adverts, are never matched. An odd remainder then loses its last entry; for example, 5 new
     * items with 2 duplicates leave 3, then 2.
     */
    public List<HomeRecommendGoods> removeDuplicate(List<HomeRecommendGoods> list) {

        List<HomeRecommendGoods> temp = new ArrayList<>();
        for (int i = 0; i < mAdapter.getData().size(); i++) {

            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).getShopGoodInfo() != null && mAdapter.getData().get(i).getShopGoodInfo() != null && list.get(j).getShopGoodInfo().getItemSourceId().equals(mAdapter.getData().get(i).getShopGoodInfo().getItemSourceId())) {
                    temp.add(list.get(j));
                }
            }
        }


        for (int s = 0; s < temp.size(); s++) {
            list.remove(temp.get(s));
        }

        if (list.size() % 2 != 0) {
            list.remove(list.size() - 1);
        }
        return list;
    }

    /**
     * When products exist, each becomes a type-2 entry and adverts are placed by their one-based
     * sort value. When there are no products, adverts are wrapped and appended as received,
     * unsorted.
     */
    private List<HomeRecommendGoods> addRecommendData(NewRecommendBean data) {
        List<HomeRecommendGoods> list = new ArrayList<>();
        List<ImageInfo> adverts = data.getAd();
        List<ShopGoodInfo> goods = data.getItemList();
        List<HomeRecommendGoods> ad = new ArrayList<>();
        if (goods != null && goods.size() > 0) {
            if (goods != null) {
                for (int i = 0; i < goods.size(); i++) {
                    HomeRecommendGoods homeRecommendGoods = new HomeRecommendGoods(2);
                    homeRecommendGoods.setShopGoodInfo(goods.get(i));
                    list.add(homeRecommendGoods);
                }
            }
            if (adverts != null) {

                // Ascending sort order means an earlier insert never shifts a later advert off its
                // target index.
                Collections.sort(adverts, new Comparator<ImageInfo>() {

                    @Override
                    public int compare(ImageInfo arg0, ImageInfo arg1) {
                        return arg0.getSort() - arg1.getSort();
                    }

                });

                for (ImageInfo info : adverts
                ) {

                    // One type-1 placeholder per advert is appended, so a sort value beyond the
                    // product count still falls inside the list.
                    ad.add(new HomeRecommendGoods(1));
                }

                list.addAll(ad);


            }
            if (adverts != null) {
                for (int i = 0; i < adverts.size(); i++) {
                    HomeRecommendGoods homeRecommendGoods = new HomeRecommendGoods(1);
                    homeRecommendGoods.setImageInfo(adverts.get(i));
                    // Each advert goes to index sort - 1. For example, with 4 products plus 2
                    // placeholders, sort 3 lands at index 2 and sort 6 at index 5, leaving the
                    // adverts 3rd and 6th once the placeholders are removed. Adverts with sort 0
                    // or below, or past the end, are left out.
                    if (adverts.get(i).getSort() > 0 && (adverts.get(i).getSort() - 1) < list.size()) {
                        list.add(adverts.get(i).getSort() - 1, homeRecommendGoods);
                    }

                }
            }
            // Removes every element equal to a placeholder, so only real adverts remain.
            list.removeAll(ad);

        } else {


            // Without products, adverts are appended in the order received, without sorting.
            if (adverts != null) {

                for (int i = 0; i < adverts.size(); i++) {
                    HomeRecommendGoods homeRecommendGoods = new HomeRecommendGoods(1);
                    homeRecommendGoods.setImageInfo(adverts.get(i));
                    ad.add(homeRecommendGoods);
                }
                list.addAll(ad);

            }


        }
        return list;
    }


    @Override
    public void onRecommendFailure(String code, String e) {
        // An empty error message is taken to mean there are no more pages. Any other failure
        // marks load-more as failed so it can retry.
        if (StringUtils2.isDataEmpty(e)) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreFail();
        }
        // The error state shows only when no items are loaded. Otherwise the existing items stay
        // and only the footer shows the failure.
        if (mAdapter.getData().size() == 0) {
            commonEmptyView.setState(CommonEmptyView.State.ERROR);
        }
    }

    protected void initView() {
        recyclerView = mView.findViewById(R.id.recyclerView);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        //防止布局的顺序问题
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        int dividerGridNum = 2;
        // Spacing comes from a dimension resource, laid out for two columns.
        recyclerView.addItemDecoration(new GoodsWithEmptyViewItemDecoration(getResources().getDimensionPixelSize(com.jf.my.R.dimen.home_recommend_item_decoration), dividerGridNum, false));
        mAdapter = new HomeRecommendAdapter(getActivity(), new ArrayList<HomeRecommendGoods>(),index);
        mAdapter.setPreLoadNumber(3);
        recyclerView.setAdapter(mAdapter);


        commonEmptyView = new CommonEmptyView(getContext());
        //设置加载中布局
        commonEmptyView.setLoadingChildView(new TowColumnGoodsSkeletonView(getContext()));
        mAdapter.setEmptyView(commonEmptyView);
        commonEmptyView.setState(CommonEmptyView.State.LOADING);
        // A retry goes through refreshData, which also resets the page, cursor and type.
        commonEmptyView.setOnCallback(new CommonEmptyView.OnCallback() {
            @Override
            public void onReload() {
                //重新加载数据
                refreshData();
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more requests the current page, which onRecommendSuccessful has already
                // advanced. The request is skipped while the fragment is hidden.
                setRecommendData();
            }
        }, recyclerView);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The parent HomeNewFragment hears each scroll state change, then exposure is
                // reported. Any exception is printed instead of escaping the callback.
                try {
                    Fragment fragment = getParentFragment();
                    if (fragment instanceof HomeNewFragment) {
                        ((HomeNewFragment) fragment).onScrollStateChanged(newState);
                    }
                    sendRecommendBigData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Adds up the net vertical distance scrolled for scrollToTop.
                verticalScroll += dy;

            }
        });
    }

    @Override
    protected int getViewLayout() {
        return com.jf.my.R.layout.fragment_home_recommend_child;
    }

    @Override
    public BaseView getBaseView() {
        return this;
    }

    public void setRecommendData() {
        if (mPresenter == null) {
            return;
        }
        // Requests are dropped while the fragment is not visible to the user, so a hidden tab
        // loads nothing.
        if (!isVisibleToUser) {
            return;
        }
        mPresenter.loadRecommendPage(this, page, mMinNum, mType, tableBean.getItemSource(), String.valueOf(tableBean.getId()), tableBean.getUrl(), index);
    }

    @Override
    public  void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            cleanBigData();
        }
    }

    @Override
    public void lazyInitData(View view, Bundle savedInstanceState) {
        initView();
        // For the first tab, a cached page-1 list is shown immediately while refreshData fetches
        // fresh data.
        if(index==0){
            List<HomeRecommendGoods> list = (List<HomeRecommendGoods>) App.getCache().getAsObject("miyuan_homeListData/" + tableBean.getItemSource() + "/" + tableBean.getId() + "/" + tableBean.getUrl());
            if (list != null) {
                mAdapter.setNewData(list);
            }
        }
        refreshData();
    }

    @Override
    public void onResume() {
        super.onResume();
        cleanBigData();
    }

    @Override
    public void onPause() {
        super.onPause();
        cleanBigData();
    }

    /**
     * Emptying both maps lets every position be reported again the next time it is visible.
     */
    private void cleanBigData() {
        mListRecommendAd.clear();
        mListRecommendGoods.clear();
    }

    public void refreshData() {
        // Resets everything to a first-page request. It does nothing without tableBean or while
        // hidden, and it prints rather than throws any exception from the request.
        if (tableBean == null) {
            return;
        }
        if (!isVisibleToUser) {
            return;
        }
        mMinNum = 0;
        mType = tableBean.getOpen();
        page = 1;

        try {
            setRecommendData();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void sendRecommendBigData() {
        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();

            int[] visibility = new int[2];
            // Fills one entry per column with that column's last fully visible adapter position.
            manager.findLastCompletelyVisibleItemPositions(visibility);


            for (int i = 0; i < visibility.length; i++) {
                int position = visibility[i];

                // Position 0 is skipped and other positions are shifted down by one to index the
                // data. For example, adapter position 5 reads data item 4, which is reported as
                // position "5".
                if (position > 0) {
                    //这里要加的减1
                    position -= 1;
                    if (position < mAdapter.getData().size()) {
                        HomeRecommendGoods recommendGoods = mAdapter.getData().get(position);
                        // Type 1 entries are adverts and type 2 entries are products, matching how
                        // addRecommendData builds them. Other types are not reported.
                        switch (recommendGoods.getItemType()) {
                            case 1:
                                ImageInfo advert = recommendGoods.getImageInfo();
                                if (advert != null) {
                                    // An advert is reported the first time its position is seen
                                    // since the last clear, then marked so later scrolls skip it.
                                    // Its model is "125_" plus the one-based tab number, for
                                    // example "125_1" for the first tab.
                                    if (mListRecommendAd.get(position) == null || !mListRecommendAd.get(position) && SensorsDataUtil.getInstance().isEnabled()) {
                                        SensorsDataUtil.getInstance().reportBigData(new SensorsDataUtil.BigData()
                                                .setImageInfo(advert)
                                                .setModel("125_" + (index + 1))
                                                .setPosition(String.valueOf(position + 1))
                                                .setProducttitle(advert.getTitle())
                                                .setElement_name(tableBean.getTitle())
                                                .setPageId("100_1"));
                                        mListRecommendAd.put(position, true);
                                    }
                                }
                                break;
                            case 2:
                                ShopGoodInfo shopGoodInfo = recommendGoods.getShopGoodInfo();
                                if (shopGoodInfo != null && tableBean != null) {
                                    // Products follow the same rule in their own map, with model
                                    // "124_" plus the tab number. tableBean supplies the element
                                    // name.
                                    if (mListRecommendGoods.get(position) == null || !mListRecommendGoods.get(position) && SensorsDataUtil.getInstance().isEnabled()) {
                                        SensorsDataUtil.getInstance().reportBigData(new SensorsDataUtil.BigData()
                                                .setShopGoodInfo(shopGoodInfo)
                                                .setModel("124_" + (index + 1))
                                                .setPosition(String.valueOf(position + 1))
                                                .setElement_name(tableBean.getTitle())
                                                .setPageId("100_1"));
                                        mListRecommendGoods.put(position, true);
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }

        }
    }


    private int verticalScroll;

    public void scrollToTop() {
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Jumps only when the list has scrolled since the last reset. The counter is zeroed
            // first, then the list jumps to position 0 with no offset.
            if (verticalScroll != 0) {
                if (layoutManager instanceof StaggeredGridLayoutManager) {

                    verticalScroll = 0;

                    (( StaggeredGridLayoutManager ) layoutManager).scrollToPositionWithOffset(0, 0);
                }
            }
        }
    }

    /**
     * 登录事件通知
     */
    @Subscribe
    public void onEventMainThread(MessageEvent messageEvent) {
        switch (messageEvent.getAction()) {
            // Login success rebinds every row so items redraw under the new login state.
            case "LOGINA_SUCCEED":
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 用户被踢出登录
     */
    @Subscribe
    public void onEventMainThread(LogoutEvent logoutEvent) {
        // Logout likewise rebinds every row.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRecommendFinally() {

    }
}
