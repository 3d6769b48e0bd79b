/*
 * Loads the home recommend page in two halves, first screen and second screen, plus a paged
 * graphic live list. For each half, a request is built off the main path from the per-module
 * version strings held in HomeDataCache, then sent through api. The server's returned versions are
 * compared with the local ones module by module. A module is pushed to the view and written into
 * the cached response only when its version differs; the cached response is then saved with the
 * merged version map. The public isRefresh flag steers both request building and first-screen
 * response handling.
 */
package com.jf.my.home.recommend;

import android.text.TextUtils;

import com.jf.my.App;
import com.jf.my.home.contract.HomeRecommentContract;
import com.jf.my.home.model.HomeRecommendChildApi;
import com.jf.my.mvp.base.frame.BasePresenter;
import com.jf.my.network.CallBackObserver;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.FirstScreenResponse;
import com.jf.my.pojo.HomeStartupEvent;
import com.jf.my.pojo.SecondScreenResponse;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.StartUpResponse;
import com.jf.my.pojo.live.GraphicLiveCategoryConfigBean;
import com.jf.my.pojo.requestbodybean.FirstScreenRequest;
import com.jf.my.pojo.requestbodybean.SecondScreenRequest;
import com.jf.my.utils.LogUtil;
import com.jf.my.utils.StringUtils2;
import com.jf.my.utils.cache.HomeDataCache;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Action;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The api and getView() used throughout come from BasePresenter; every view callback below runs
 * when a response or error arrives, not when the load method is called.
 */
public class HomeRecommendPresenter extends BasePresenter<HomeRecommendChildApi, HomeRecommentContract.View>
implements HomeRecommentContract.Present{

    public static final String TAG = "com.jf.my.home.b.d";

    /**
     * Read twice per first-screen load: once when the request is built and again in
     * dispatchFirstScreen. Changing it between those moments makes the two sides take different
     * branches.
     */
    public boolean isRefresh;

    // Version keys dropped from the cached versions unless refreshing, so these modules are always fetched again
    public String[] refreshKeys = {
            "BOTTOM_NOTIFICATION_LIST",
            "HOMEPAGE_NEW_USER_MODULE_INFO",
            "HOMEPAGE_LIVE_CONFIG",
            "HOMEPAGE_LIVE_INFO_LIST",
            "HOMEPAGE_SUSPEND_WINDOW_LIST",
            "HOMEPAGE_BIG_SALE_LIST",
            "HOMEPAGE_BIG_SALE_BACKGROUND_LIST",
            "HOMEPAGE_PDD_SUBSIDY",
            "HOME_PAGE_BIG_SALE_FLOOR"
    };

    @Override
    public void loadHomeData(RxFragment rxFragment, int page) {
        // Fetches one page of graphic live items. A non-empty result goes to onGraphicLiveSuccess
        // and an empty list goes to onGraphicLiveFail; other outcomes are left to DataObserver's
        // own handling.
        api.requestGraphicLive(rxFragment,page).subscribe(new DataObserver<List<ShopGoodInfo>>() {
            @Override
            protected void onSuccess(List<ShopGoodInfo> shopGoodInfoList) {
                dispatchGraphicLive(shopGoodInfoList);
            }

            @Override
            protected void onDataListEmpty() {
                getView().onGraphicLiveFail();
            }

            // Extra step between onSuccess and the view; the second screen feeds the same
            // onGraphicLiveSuccess callback from cached or fresh live info.
            protected void dispatchGraphicLive(List<ShopGoodInfo> shopGoodInfoList){
                getView().onGraphicLiveSuccess(shopGoodInfoList);
            }
        });

    }

    public void loadFirstScreen(RxFragment rxFragment) {
        // The request is built inside Observable.create so that reading the cache happens on the
        // schedulers chosen by applySchedulers. Anything thrown while building it is routed to
        // this chain's onError, which falls back to an empty request.
        Observable.create(new ObservableOnSubscribe<FirstScreenRequest>() {
            @Override
            public void subscribe(ObservableEmitter<FirstScreenRequest> emitter) throws Exception {
                // Sent to the server: 1 for a normal load, 2 for a refresh.
                int refreshType;

                // This map is edited below by remove and putAll. If the cache has no map for this
                // key, either call throws, which ends in onError and the empty-request fallback.
                Map<String,String> versionList = HomeDataCache.getInstance().getStartUpVersionMap("miyuan_FIRST_CACHE");
                if (!isRefresh) {
                    refreshType = 1;
                    // For example, with isRefresh false and a cached HOMEPAGE_LIVE_CONFIG version,
                    // that entry is removed, so the request carries no version for it.
                    for (String removeKey : refreshKeys){
                        versionList.remove(removeKey);
                    }
                } else {
                    refreshType = 2;
                }
                // Runs after the removals, so any key returned by filterStartUpCacheKeys is put
                // back, even one listed in refreshKeys.
                versionList.putAll(HomeDataCache.getInstance().filterStartUpCacheKeys("miyuan_FIRST_CACHE"));
                // Emits exactly one request and never calls onComplete, so onNext fires once per
                // load.
                emitter.onNext(new FirstScreenRequest().setVersion(versionList).setRefreshType(refreshType));
            }
        }).compose(ResponseFunctions.applySchedulers()).subscribe(new CallBackObserver<FirstScreenRequest>() {
            @Override
            public void onNext(FirstScreenRequest firstScreenRequest) {
                dispatchRequest(firstScreenRequest);
            }

            public void dispatchRequest(FirstScreenRequest firstScreenRequest){
                requestFirstScreen(firstScreenRequest);
            }

            // Also called from onError with a bare FirstScreenRequest, so the network call happens
            // whether or not the cached versions could be read.
            public void requestFirstScreen(FirstScreenRequest firstScreenRequest){
                // doFinally calls getFirstScreenFinally once the call ends, whether by success,
                // error or disposal.
                api.requestFirstScreen(rxFragment,firstScreenRequest).doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        getView().getFirstScreenFinally();
                    }
                }).subscribe(new DataObserver<FirstScreenResponse>(false) {
                    @Override
                    protected void onSuccess(FirstScreenResponse firstScreenResponse) {
                        dispatchFirstScreen(firstScreenResponse);
                    }

                    @Override
                    protected void onError(String status, String message) {
                        // The base handling runs first, then the view is told of the failure with
                        // the server status and message.
                        super.onError(status, message);
                        getView().getFirstScreenFail(status,message);
                    }

                    // Each list module follows one rule. Equal versions mean nothing is shown or
                    // cached. A differing but empty server version means the list is shown and
                    // cached as is, even when null or empty. A differing non-empty version with a
                    // null or empty list copies the local version back into versionMap. Example:
                    // server "5", local "4", empty list stores "4", so the next request still
                    // sends "4" and the module is fetched again; a non-empty list is shown and
                    // cached under "5".
                    protected void dispatchFirstScreen(FirstScreenResponse firstScreenResponse){
                        Map<String,String> versionMap = firstScreenResponse.getVersion();
                        // Read before the null check; once versionMap is non-null, every
                        // comparison below calls get on this map, so it must exist.
                        Map<String,String> localVersionMap = HomeDataCache.getInstance().getStartUpVersionMap("miyuan_FIRST_CACHE");
                        // With no server versions, nothing reaches the view and the cache is not
                        // saved.
                        if (null == versionMap){
                            return;
                        }
                        // The previously cached response is edited in place, so modules that are
                        // not updated keep their old cached lists when it is saved at the end.
                        FirstScreenResponse cacheData = HomeDataCache.getInstance().getFirstScreenResponse();
                        if (!StringUtils2.isEqual(versionMap.get("HOMEPAGE_WHEEL_CHART_DISPLAY"),localVersionMap.get("HOMEPAGE_WHEEL_CHART_DISPLAY"))){
                            if (TextUtils.isEmpty(versionMap.get("HOMEPAGE_WHEEL_CHART_DISPLAY"))){
                                getView().disposeTopBanner(firstScreenResponse.getWheelChartDisplayList());
                                cacheData.setWheelChartDisplayList(firstScreenResponse.getWheelChartDisplayList());
                            } else {
                                if (null == firstScreenResponse.getWheelChartDisplayList() || firstScreenResponse.getWheelChartDisplayList().size() <= 0){
                                    versionMap.put("HOMEPAGE_WHEEL_CHART_DISPLAY" ,localVersionMap.get("HOMEPAGE_WHEEL_CHART_DISPLAY"));
                                } else {
                                    getView().disposeTopBanner(firstScreenResponse.getWheelChartDisplayList());
                                    cacheData.setWheelChartDisplayList(firstScreenResponse.getWheelChartDisplayList());
                                }
                            }
                        }
                        // Same rule as the wheel chart, applied to the icon list.
                        if (!StringUtils2.isEqual(versionMap.get("HOMEPAGE_ICON_LIST"),localVersionMap.get("HOMEPAGE_ICON_LIST"))){
                            if (TextUtils.isEmpty(versionMap.get("HOMEPAGE_ICON_LIST"))){
                                getView().disposeIcon(firstScreenResponse.getIconList());
                                cacheData.setIconList(firstScreenResponse.getIconList());
                            } else {
                                if (null == firstScreenResponse.getIconList() || firstScreenResponse.getIconList().size() <= 0){
                                    versionMap.put("HOMEPAGE_ICON_LIST" ,localVersionMap.get("HOMEPAGE_ICON_LIST"));
                                } else {
                                    getView().disposeIcon(firstScreenResponse.getIconList());
                                    cacheData.setIconList(firstScreenResponse.getIconList());
                                }
                            }
                        }
                        // No empty check and no cache write: the view gets the bottom
                        // notification, possibly null, whenever the versions differ.
                        if (!StringUtils2.isEqual(versionMap.get("BOTTOM_NOTIFICATION_LIST"),localVersionMap.get("BOTTOM_NOTIFICATION_LIST"))){
                            getView().disposeBottomSysNotification(firstScreenResponse.getBottomNotification());
                        }
                        // System config is pushed on every successful response, with no version
                        // check, and is not put into cacheData.
                        getView().disposeConfigList(firstScreenResponse.getSystemConfig());
                        // Same three-way rule for the big sale list.
                        if (!StringUtils2.isEqual(versionMap.get("HOMEPAGE_BIG_SALE_LIST"),localVersionMap.get("HOMEPAGE_BIG_SALE_LIST"))){
                            if (TextUtils.isEmpty(versionMap.get("HOMEPAGE_BIG_SALE_LIST"))){
                                getView().disposeBigSale(firstScreenResponse.getBigSaleInfoList());
                                cacheData.setBigSaleInfoList(firstScreenResponse.getBigSaleInfoList());
                            } else {
                                if (null == firstScreenResponse.getBigSaleInfoList() || firstScreenResponse.getBigSaleInfoList().size() <= 0){
                                    versionMap.put("HOMEPAGE_BIG_SALE_LIST" ,localVersionMap.get("HOMEPAGE_BIG_SALE_LIST"));
                                }else {
                                    getView().disposeBigSale(firstScreenResponse.getBigSaleInfoList());
                                    cacheData.setBigSaleInfoList(firstScreenResponse.getBigSaleInfoList());
                                }
                            }
                        }

                        // Same three-way rule for the big sale floor list.
                        if (!StringUtils2.isEqual(versionMap.get("HOME_PAGE_BIG_SALE_FLOOR"),localVersionMap.get("HOME_PAGE_BIG_SALE_FLOOR"))){
                            if (TextUtils.isEmpty(versionMap.get("HOME_PAGE_BIG_SALE_FLOOR"))){
                                getView().disposeBigSaleFloorList(firstScreenResponse.getBigSaleFloorList());
                                cacheData.setBigSaleFloorList(firstScreenResponse.getBigSaleFloorList());
                            } else {
                                if (null == firstScreenResponse.getBigSaleFloorList() || firstScreenResponse.getBigSaleFloorList().size() <= 0){
                                    versionMap.put("HOME_PAGE_BIG_SALE_FLOOR" ,localVersionMap.get("HOME_PAGE_BIG_SALE_FLOOR"));
                                }else {
                                    getView().disposeBigSaleFloorList(firstScreenResponse.getBigSaleFloorList());
                                    cacheData.setBigSaleFloorList(firstScreenResponse.getBigSaleFloorList());
                                }
                            }
                        }

                        // Same three-way rule for the big sale background list.
                        if (!StringUtils2.isEqual(versionMap.get("HOMEPAGE_BIG_SALE_BACKGROUND_LIST"),localVersionMap.get("HOMEPAGE_BIG_SALE_BACKGROUND_LIST"))){
                            if (TextUtils.isEmpty(versionMap.get("HOMEPAGE_BIG_SALE_BACKGROUND_LIST"))){
                                getView().disposeBigSaleBackground(firstScreenResponse.getBigSaleBackgroundList());
                                cacheData.setBigSaleBackgroundList(firstScreenResponse.getBigSaleBackgroundList());
                            } else {
                                if (null == firstScreenResponse.getBigSaleBackgroundList() || firstScreenResponse.getBigSaleBackgroundList().size() <= 0){
                                    versionMap.put("HOMEPAGE_BIG_SALE_BACKGROUND_LIST" ,localVersionMap.get("HOMEPAGE_BIG_SALE_BACKGROUND_LIST"));
                                } else {
                                    getView().disposeBigSaleBackground(firstScreenResponse.getBigSaleBackgroundList());
                                    cacheData.setBigSaleBackgroundList(firstScreenResponse.getBigSaleBackgroundList());
                                }
                            }
                        }
                        // Like the bottom notification: shown when versions differ, never cached
                        // here.
                        if (!StringUtils2.isEqual(versionMap.get("HOMEPAGE_NEW_USER_MODULE_INFO"),localVersionMap.get("HOMEPAGE_NEW_USER_MODULE_INFO"))){
                            getView().disposeNewPeople(firstScreenResponse.getNewUserModuleInfo());
                        }
                        LogUtil.log("test","vsio: " + versionMap.get("HOMEPAGE_TOP_BANNER_ICON_LIST") + " localVersion: " +localVersionMap.get("HOMEPAGE_TOP_BANNER_ICON_LIST"));
                        // No empty check. After showing and caching the list, the local version is
                        // written back into versionMap, so the saved map keeps the local value for
                        // this key and the next load compares against that same value.
                        if (!StringUtils2.isEqual(versionMap.get("HOMEPAGE_TOP_BANNER_ICON_LIST"),localVersionMap.get("HOMEPAGE_TOP_BANNER_ICON_LIST"))){
                            getView().disposeTopBannerIconList(firstScreenResponse.getTopBannerIconList());
                            cacheData.setTopBannerIconList(firstScreenResponse.getTopBannerIconList());
                            versionMap.put("HOMEPAGE_TOP_BANNER_ICON_LIST", localVersionMap.get("HOMEPAGE_TOP_BANNER_ICON_LIST"));
                        }
                        // The version map is attached before the isRefresh branch, which can still
                        // add the two category keys to versionMap.
                        cacheData.setVersion(versionMap);
                        // On refresh, both category lists and their two version values are wrapped
                        // in a StartUpResponse. It is posted as a sticky EventBus event, so
                        // subscribers that register later still receive the last one.
                        if (isRefresh){
                            StartUpResponse startUpResponse = new StartUpResponse();
                            startUpResponse.setBigSaleCategoryList(firstScreenResponse.getBigSaleCategoryList());
                            startUpResponse.setCategoryList(firstScreenResponse.getCategoryList());
                            Map<String,String> bigSaleVersionMap = new HashMap<>();
                            bigSaleVersionMap.put("HOMEPAGE_BIG_SALE_TAB_INFO", firstScreenResponse.getVersion().get("HOMEPAGE_BIG_SALE_TAB_INFO"));
                            bigSaleVersionMap.put("HOMEPAGE_CATEGORY_LIST", firstScreenResponse.getVersion().get("HOMEPAGE_CATEGORY_LIST"));
                            startUpResponse.setVersion(bigSaleVersionMap);
                            EventBus.getDefault().postSticky(new HomeStartupEvent(startUpResponse));
                        } else {
                            // On a normal load, the two category versions come from the cached
                            // StartUpResponse rather than from this response; if that response has
                            // no version map they are left as the server sent them.
                            StartUpResponse startUpResponse = HomeDataCache.getInstance().getStartUpResponse();
                            if (null != startUpResponse.getVersion()){
                                versionMap.put("HOMEPAGE_BIG_SALE_TAB_INFO", startUpResponse.getVersion().get("HOMEPAGE_BIG_SALE_TAB_INFO"));
                                versionMap.put("HOMEPAGE_CATEGORY_LIST", startUpResponse.getVersion().get("HOMEPAGE_CATEGORY_LIST"));
                            }
                        }
                        // Saved last, so every version copied back and every list updated above is
                        // included.
                        HomeDataCache.getInstance().saveResponseCache("miyuan_FIRST_CACHE",cacheData);
                    }
                });
            }

            @Override
            public void onError(Throwable throwable) {
                requestFirstScreen(new FirstScreenRequest());
            }
        });
    }

    /**
     * Mirrors loadFirstScreen for the second half of the page, without a refresh type and without
     * any category or sticky-event handling.
     */
    public void loadSecondScreen(RxFragment rxFragment) {
        Observable.create(new ObservableOnSubscribe<SecondScreenRequest>() {
            @Override
            public void subscribe(ObservableEmitter<SecondScreenRequest> emitter) throws Exception {
                // With no cached version map, an empty request is sent instead of throwing, so the
                // first-ever load asks for every module.
                if (null == HomeDataCache.getInstance().getStartUpVersionMap("miyuan_SECOND_CACHE")){
                    emitter.onNext(new SecondScreenRequest());
                } else {
                    Map<String,String> versionList = HomeDataCache.getInstance().getStartUpVersionMap("miyuan_SECOND_CACHE");
                    // On refresh every cached version is kept; otherwise the refreshKeys entries
                    // are dropped.
                    if (!isRefresh) {
                        for (String removeKey : refreshKeys){
                            versionList.remove(removeKey);
                        }
                    }
                    // As on the first screen, this runs after the removals and can restore any
                    // removed key.
                    versionList.putAll(HomeDataCache.getInstance().filterStartUpCacheKeys("miyuan_SECOND_CACHE"));
                    emitter.onNext(new SecondScreenRequest().setVersion(versionList));
                }
            }
        }).compose(ResponseFunctions.applySchedulers()).subscribe(new CallBackObserver<SecondScreenRequest>() {
            @Override
            public void onNext(SecondScreenRequest secondScreenRequest) {
                dispatchRequest(secondScreenRequest);
            }

            public void dispatchRequest(SecondScreenRequest secondScreenRequest){
                requestSecondScreen(secondScreenRequest);
            }

            // Also reached from onError with a bare SecondScreenRequest.
            public void requestSecondScreen(SecondScreenRequest secondScreenRequest){
                // getSecondScreenFinally runs once the call ends, whether by success, error or
                // disposal.
                api.requestSecondScreen(rxFragment,secondScreenRequest).doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        getView().getSecondScreenFinally();
                    }
                }).subscribe(new DataObserver<SecondScreenResponse>(false) {
                    @Override
                    protected void onSuccess(SecondScreenResponse secondScreenResponse) {
                        dispatchSecondScreen(secondScreenResponse);
                    }

                    @Override
                    protected void onError(String status, String message) {
                        // Base error handling runs before the view is told of the failure.
                        super.onError(status, message);
                        getView().getSecondScreenFail(status,message);
                    }

                    // Uses the same per-module version rule as dispatchFirstScreen, against the
                    // second-screen cache, and returns without saving when the server sends no
                    // versions.
                    protected void dispatchSecondScreen(SecondScreenResponse secondScreenResponse){
                        Map<String,String> versionMap = secondScreenResponse.getVersion();
                        Map<String,String> localVersionMap = HomeDataCache.getInstance().getStartUpVersionMap("miyuan_SECOND_CACHE");
                        if (null == versionMap){
                            return;
                        }
                        // Edited in place and saved at the end, so modules that are not updated
                        // keep their cached lists.
                        SecondScreenResponse cacheData = HomeDataCache.getInstance().getSecondScreenResponse();
                        // Three-way rule for the official recommend top list.
                        if (!StringUtils2.isEqual(versionMap.get("HOMEPAGE_OFFICIAL_RECOMMEND_TOP_LIST"),localVersionMap.get("HOMEPAGE_OFFICIAL_RECOMMEND_TOP_LIST"))){
                            if (TextUtils.isEmpty(versionMap.get("HOMEPAGE_OFFICIAL_RECOMMEND_TOP_LIST"))){
                                getView().disposeOfficial(secondScreenResponse.getOfficialRecommendTopList());
                                cacheData.setOfficialRecommendTopList(secondScreenResponse.getOfficialRecommendTopList());
                            } else {
                                if (null == secondScreenResponse.getOfficialRecommendTopList() || secondScreenResponse.getOfficialRecommendTopList().size() <= 0){
                                    versionMap.put("HOMEPAGE_OFFICIAL_RECOMMEND_TOP_LIST" ,localVersionMap.get("HOMEPAGE_OFFICIAL_RECOMMEND_TOP_LIST"));
                                } else {
                                    getView().disposeOfficial(secondScreenResponse.getOfficialRecommendTopList());
                                    cacheData.setOfficialRecommendTopList(secondScreenResponse.getOfficialRecommendTopList());
                                }
                            }
                        }
                        // Same rule for the official recommend info list, shown through
                        // disposeSecondModule.
                        if (!StringUtils2.isEqual(versionMap.get("HOMEPAGE_OFFICIAL_RECOMMEND_INFO_LIST"),localVersionMap.get("HOMEPAGE_OFFICIAL_RECOMMEND_INFO_LIST"))){
                            if (TextUtils.isEmpty(versionMap.get("HOMEPAGE_OFFICIAL_RECOMMEND_INFO_LIST"))){
                                getView().disposeSecondModule(secondScreenResponse.getOfficialRecommendList());
                                cacheData.setOfficialRecommendList(secondScreenResponse.getOfficialRecommendList());
                            } else {
                                if (null == secondScreenResponse.getOfficialRecommendList() || secondScreenResponse.getOfficialRecommendList().size() <= 0){
                                    versionMap.put("HOMEPAGE_OFFICIAL_RECOMMEND_INFO_LIST" ,localVersionMap.get("HOMEPAGE_OFFICIAL_RECOMMEND_INFO_LIST"));
                                } else {
                                    getView().disposeSecondModule(secondScreenResponse.getOfficialRecommendList());
                                    cacheData.setOfficialRecommendList(secondScreenResponse.getOfficialRecommendList());
                                }
                            }
                        }

                        // Unlike the list modules, the view always receives a live config. A fresh
                        // one is used when versions differ, otherwise the one stored in
                        // HomeDataCache. It is stored through setLiveCategoryConfig, not in
                        // cacheData.
                        if (!StringUtils2.isEqual(versionMap.get("HOMEPAGE_LIVE_CONFIG"),localVersionMap.get("HOMEPAGE_LIVE_CONFIG"))){
                            GraphicLiveCategoryConfigBean graphicLiveCategoryConfigBean = secondScreenResponse.getLiveConfig();
                            getView().disposeGraphicLiveCategoryConfig(graphicLiveCategoryConfigBean);
                            HomeDataCache.getInstance().setLiveCategoryConfig(graphicLiveCategoryConfigBean);
                        } else {
                            getView().disposeGraphicLiveCategoryConfig(HomeDataCache.getInstance().getLiveCategoryConfig());
                        }

                        // Same always-deliver pattern for the live info list, stored with
                        // setShopGoodList and shown through the callback that loadHomeData also
                        // uses.
                        if (!StringUtils2.isEqual(versionMap.get("HOMEPAGE_LIVE_INFO_LIST"),localVersionMap.get("HOMEPAGE_LIVE_INFO_LIST"))){
                            List<ShopGoodInfo> shopGoodInfoList = secondScreenResponse.getLiveInfoList();
                            getView().onGraphicLiveSuccess(shopGoodInfoList);
                            HomeDataCache.getInstance().setShopGoodList(shopGoodInfoList);
                        } else {
                            getView().onGraphicLiveSuccess(HomeDataCache.getInstance().getShopGoodList());
                        }

                        // The floating window list is shown only when versions differ and is not
                        // cached.
                        if (!StringUtils2.isEqual(versionMap.get("HOMEPAGE_SUSPEND_WINDOW_LIST"),localVersionMap.get("HOMEPAGE_SUSPEND_WINDOW_LIST"))){
                            getView().disposeFloat(secondScreenResponse.getSuspendWindowInfoList());
                        }

                        // Three-way rule for the activity list.
                        if (!StringUtils2.isEqual(versionMap.get("HOMEPAGE_ACTIVITY_LIST"),localVersionMap.get("HOMEPAGE_ACTIVITY_LIST"))){
                            if (TextUtils.isEmpty(versionMap.get("HOMEPAGE_ACTIVITY_LIST"))){
                                getView().disposeActivity(secondScreenResponse.getActivityList());
                                cacheData.setActivityList(secondScreenResponse.getActivityList());
                            } else {
                                if (null == secondScreenResponse.getActivityList() || secondScreenResponse.getActivityList().size() <= 0){
                                    versionMap.put("HOMEPAGE_ACTIVITY_LIST" ,localVersionMap.get("HOMEPAGE_ACTIVITY_LIST"));
                                } else {
                                    getView().disposeActivity(secondScreenResponse.getActivityList());
                                    cacheData.setActivityList(secondScreenResponse.getActivityList());
                                }
                            }
                        }

                        // Three-way rule for the goods module list, shown through disposeFloor.
                        if (!StringUtils2.isEqual(versionMap.get("HOMEPAGE_GOODS_MODULE_LIST"),localVersionMap.get("HOMEPAGE_GOODS_MODULE_LIST"))){
                            if (TextUtils.isEmpty(versionMap.get("HOMEPAGE_GOODS_MODULE_LIST"))){
                                getView().disposeFloor(secondScreenResponse.getGoodsModuleList());
                                cacheData.setGoodsModuleList(secondScreenResponse.getGoodsModuleList());
                            } else {
                                if (null == secondScreenResponse.getGoodsModuleList() || secondScreenResponse.getGoodsModuleList().size() <= 0){
                                    versionMap.put("HOMEPAGE_GOODS_MODULE_LIST" ,localVersionMap.get("HOMEPAGE_GOODS_MODULE_LIST"));
                                } else {
                                    getView().disposeFloor(secondScreenResponse.getGoodsModuleList());
                                    cacheData.setGoodsModuleList(secondScreenResponse.getGoodsModuleList());
                                }
                            }
                        }

                        // Three-way rule for the rank list.
                        if (!StringUtils2.isEqual(versionMap.get("HOMEPAGE_RANK_LIST"),localVersionMap.get("HOMEPAGE_RANK_LIST"))){
                            if (TextUtils.isEmpty(versionMap.get("HOMEPAGE_RANK_LIST"))){
                                getView().disposeRecommendRank(secondScreenResponse.getHomeRankList());
                                cacheData.setHomeRankList(secondScreenResponse.getHomeRankList());
                            } else {
                                if (null == secondScreenResponse.getHomeRankList() || secondScreenResponse.getHomeRankList().size() <= 0){
                                    versionMap.put("HOMEPAGE_RANK_LIST" ,localVersionMap.get("HOMEPAGE_RANK_LIST"));
                                } else {
                                    getView().disposeRecommendRank(secondScreenResponse.getHomeRankList());
                                    cacheData.setHomeRankList(secondScreenResponse.getHomeRankList());
                                }
                            }
                        }

                        // Three-way rule for the official recommend category list.
                        if (!StringUtils2.isEqual(versionMap.get("HOMEPAGE_OFFICIAL_RECOMMEND_CATEGORY_LIST"),localVersionMap.get("HOMEPAGE_OFFICIAL_RECOMMEND_CATEGORY_LIST"))){
                            if (TextUtils.isEmpty(versionMap.get("HOMEPAGE_OFFICIAL_RECOMMEND_CATEGORY_LIST"))){
                                getView().disposeRecommendCategoryList(secondScreenResponse.getOfficialRecommendCategoryList());
                                cacheData.setOfficialRecommendCategoryList(secondScreenResponse.getOfficialRecommendCategoryList());
                            } else {
                                if (null == secondScreenResponse.getOfficialRecommendCategoryList() || secondScreenResponse.getOfficialRecommendCategoryList().size() <= 0){
                                    versionMap.put("HOMEPAGE_OFFICIAL_RECOMMEND_CATEGORY_LIST" ,localVersionMap.get("HOMEPAGE_OFFICIAL_RECOMMEND_CATEGORY_LIST"));
                                } else {
                                    getView().disposeRecommendCategoryList(secondScreenResponse.getOfficialRecommendCategoryList());
                                    cacheData.setOfficialRecommendCategoryList(secondScreenResponse.getOfficialRecommendCategoryList());
                                }
                            }
                        }

                        // The HOMEPAGE_PDD_SUBSIDY module is shown when versions differ, with no
                        // empty check and no cache write.
                        if (!StringUtils2.isEqual(versionMap.get("HOMEPAGE_PDD_SUBSIDY"),localVersionMap.get("HOMEPAGE_PDD_SUBSIDY"))){
                            getView().disposePddSubsidy(secondScreenResponse.getPddSubsidy());
                        }
                        // The saved map includes any local versions copied back for modules that
                        // came back empty.
                        cacheData.setVersion(versionMap);
                        HomeDataCache.getInstance().saveResponseCache("miyuan_SECOND_CACHE",cacheData);
                    }
                });
            }

            @Override
            public void onError(Throwable throwable) {
                // Reached when building the request threw; the screen still loads with no version
                // information.
                requestSecondScreen(new SecondScreenRequest());
            }
        });
    }

    /**
     * Stores value in the app's cache under key.
     */
    public void saveCache(String key,String value){
        // Writes to App.getCache(), a store separate from the HomeDataCache used by the screen
        // loaders above.
        App.getCache().put(key, value);
    }
}
