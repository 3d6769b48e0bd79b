/*
 * Builds the Retrofit request observables for the collection list, deleting collected items, and
 * several goods listings (activity, brand, typed, free-shipping, shop, material). Each method
 * fills a request bean and calls one of the RetrofitManager services. It then applies the shared
 * schedulers from ResponseFunctions and binds the stream to the given fragment or activity
 * lifecycle. Callers subscribe to the returned Observable to start the request. Only
 * getFreeShippingGoods adds RxCache caching with an error fallback, and only the two delete
 * methods sign their body and dismiss the loading dialog when they end.
 */
package com.jf.my.main.model;

import com.google.gson.reflect.TypeToken;
import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.Module.common.dialog.LoadingHelper;
import com.jf.my.Module.push.Logger;
import com.jf.my.goods.shopping.api.GuessLikeApi;
import com.jf.my.main.ui.CollectFragment2;
import com.jf.my.network.BaseResponse;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.request.RequestByGoodList;
import com.jf.my.pojo.request.RequestCollectionListBean;
import com.jf.my.pojo.request.RequestMaterial;
import com.jf.my.pojo.requestbodybean.RequestDeleteCollection;
import com.jf.my.pojo.requestbodybean.RequestGetActivitiesDetails;
import com.jf.my.pojo.requestbodybean.RequestGetGoodsByBrand;
import com.jf.my.pojo.requestbodybean.RequestGetNinepinkageGoods;
import com.jf.my.pojo.requestbodybean.RequestShopId;
import com.jf.my.user.UserInfoManager;
import com.jf.my.utils.JsonUtil;
import com.jf.my.utils.encrypt.SignParamCreator;
import com.trello.rxlifecycle3.components.support.RxFragment;
import com.zchu.rxcache.RxCache;

import io.reactivex.Observable;
import io.reactivex.functions.Action;

import java.util.List;

public class CollectModel extends GuessLikeApi {
    /**
     * Requests one page of the collection list; the stream is bound to the CollectFragment2 passed
     * in rather than a generic RxFragment.
     */
    public Observable<BaseResponse<List<ShopGoodInfo>>> getCollectList(CollectFragment2 mActivity, int currentPage) {
        RequestCollectionListBean requestBody = new RequestCollectionListBean();
        requestBody.setPage(currentPage);
        return RetrofitManager.getInstance()
                .getCommonServiceD()
                .getCollectionList(requestBody)
                .compose(ResponseFunctions.applySchedulers())
                .compose(mActivity.<BaseResponse<List<ShopGoodInfo>>>bindToLifecycle());

    }

    /**
     * Deletes the collected items named in the ids string; the signature is created from what
     * setIds returns, before setSign runs, so the sign field is still unset while the signature is
     * computed.
     */
    public Observable<BaseResponse<String>> deleteCollection(BaseActivity  mActivity, String ids) {
        RequestDeleteCollection requestBody = new RequestDeleteCollection();
        String s = SignParamCreator.createSign(requestBody.setIds(ids));
        requestBody.setIds(ids);
        requestBody.setSign(s);
        // Logs the serialized request body, including ids and sign, before the call is built.
        Logger.e("==json==" + JsonUtil.toJson(requestBody));
        return RetrofitManager.getInstance()
                .getCommonService()
                .deleteCollection(requestBody)
                .compose(ResponseFunctions.applySchedulers())
                .compose(mActivity.<BaseResponse<String>>bindToLifecycle())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        LoadingHelper.dismissLoading();
                    }
                });

    }

    /**
     * Builds the same signed RequestDeleteCollection and calls the same deleteCollection endpoint
     * as deleteCollection, so a batch is expressed only through the ids string the caller passes.
     */
    public Observable<BaseResponse<String>> deleteCollectionBatch(BaseActivity  mActivity, String ids) {
        RequestDeleteCollection requestBody = new RequestDeleteCollection();
        String s = SignParamCreator.createSign(requestBody.setIds(ids));
        requestBody.setIds(ids);
        requestBody.setSign(s);
        Logger.e("==json==" + JsonUtil.toJson(requestBody));
        return RetrofitManager.getInstance()
                .getCommonService()
                .deleteCollection(requestBody)
                .compose(ResponseFunctions.applySchedulers())
                .compose(mActivity.<BaseResponse<String>>bindToLifecycle())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        LoadingHelper.dismissLoading();
                    }
                });

    }

    /**
     * Fetches a page of an activity's goods from service E; page goes in as an int here, while
     * getBrandGoods and getFreeShippingGoods turn it into a String for their request beans.
     */
    public Observable<BaseResponse<List<ShopGoodInfo>>> getActivityGoods(RxFragment mFragment, int page, String order, String sort,
            String activityId, String itemSource) {
        return RetrofitManager.getInstance()
                .getCommonServiceE()
                .getActivityList(new RequestGetActivitiesDetails().setPage(page).setOrder(order).setSort(sort)
                        .setItemSource(itemSource).setActivityId(activityId))
                .compose(ResponseFunctions.applySchedulers())
                .compose(mFragment.<BaseResponse<List<ShopGoodInfo>>>bindToLifecycle());
    }

    /**
     * Brand goods come from service D with the brand id, page, order, sort and item source set
     * through chained setters.
     */
    public Observable<BaseResponse<List<ShopGoodInfo>>> getBrandGoods(RxFragment mFragment, int page, String order, String sort,
            String brandId, String itemSource) {
        return RetrofitManager.getInstance()
                .getCommonServiceD()
                .getBrandItemList(new RequestGetGoodsByBrand().setBrandId(brandId).setPage(String.valueOf(page)).setOrder(order)
                        .setSort(sort).setItemSource(itemSource))
                .compose(ResponseFunctions.applySchedulers())
                .compose(mFragment.<BaseResponse<List<ShopGoodInfo>>>bindToLifecycle());
    }

    /**
     * Sends page, sort, order and type to listGoods; getGoodsList calls the same endpoint without
     * setting type, and getGoodsListByType sends the same four fields to getGreatValueList
     * instead.
     */
    public Observable<BaseResponse<List<ShopGoodInfo>>> getGoodsByType(RxFragment mFragment, int page, String order, String sort, int type) {
        RequestByGoodList requestBody = new RequestByGoodList();
        requestBody.setPage(page);
        requestBody.setSort(sort);
        requestBody.setOrder(order);
        requestBody.setType(type);
        return RetrofitManager.getInstance()
                .getCommonServiceD()
                .listGoods(requestBody)
                .compose(ResponseFunctions.applySchedulers())
                .compose(mFragment.<BaseResponse<List<ShopGoodInfo>>>bindToLifecycle());
    }

    /**
     * Unlike the other methods, the response is unwrapped to its data list before caching and
     * rewrapped by fromCacheResult afterwards. On error, onErrorFallback receives the key, the
     * list type and the page to supply the replacement stream.
     */
    public Observable<BaseResponse<List<ShopGoodInfo>>> getFreeShippingGoods(RxFragment mFragment, int page, String sort, String order) {
        // cache key per sort and order; the first page reads from a different cache strategy than later pages
        String cacheKey = "/api/goods/getFreeShipping?sort=" + sort + "&order=" + order;
        // The page is not part of the key, so with sort "price" and order "asc" pages 1 and 2 both
        // map to ...?sort=price&order=asc; page 1 uses onlyRemote, which loads from the network
        // and still stores the result, while later pages use none and bypass the cache.
        return RetrofitManager.getInstance()
                .getCommonServiceD()
                .getFreeShippingGoods(new RequestGetNinepinkageGoods().setPage("" + page).setSort(sort).setOrder(order))
                .map(ResponseFunctions.extractData())
                .compose(RxCache.getDefault().transformObservable(cacheKey, new TypeToken<List<ShopGoodInfo>>() {}.getType(),
                        page == 1 ? com.zchu.rxcache.stategy.CacheStrategy.onlyRemote() : com.zchu.rxcache.stategy.CacheStrategy.none()))
                .map(ResponseFunctions.fromCacheResult())
                .onErrorResumeNext(ResponseFunctions.onErrorFallback(cacheKey, new TypeToken<List<ShopGoodInfo>>() {}.getType(), page))
                .compose(ResponseFunctions.applySchedulers())
                .compose(mFragment.bindToLifecycle());
    }

    /**
     * Requests one page of goods for a single shop id through getIdenticalGoods.
     */
    public Observable<BaseResponse<List<ShopGoodInfo>>> getShopGoods(RxFragment mFragment, String shopId, int page) {
        RequestShopId requestBody = new RequestShopId().setShopId(shopId).setPage(page);
        return RetrofitManager.getInstance()
                .getCommonServiceD()
                .getIdenticalGoods(requestBody)
                .compose(ResponseFunctions.applySchedulers())
                .compose(mFragment.<BaseResponse<List<ShopGoodInfo>>>bindToLifecycle());
    }

    public Observable<BaseResponse<List<ShopGoodInfo>>> getGoodsList(RxFragment mFragment, int page, String order, String sort) {
        RequestByGoodList requestBody = new RequestByGoodList();
        requestBody.setPage(page);
        requestBody.setSort(sort);
        requestBody.setOrder(order);
        return RetrofitManager.getInstance()
                .getCommonServiceD()
                .listGoods(requestBody)
                .compose(ResponseFunctions.applySchedulers())
                .compose(mFragment.<BaseResponse<List<ShopGoodInfo>>>bindToLifecycle());
    }

    public Observable<BaseResponse<List<ShopGoodInfo>>> getGoodsListByType(RxFragment mFragment, int page, String order, String sort, int type) {
        RequestByGoodList requestBody = new RequestByGoodList();
        requestBody.setPage(page);
        requestBody.setSort(sort);
        requestBody.setOrder(order);
        requestBody.setType(type);
        return RetrofitManager.getInstance()
                .getCommonServiceD()
                .getGreatValueList(requestBody)
                .compose(ResponseFunctions.applySchedulers())
                .compose(mFragment.<BaseResponse<List<ShopGoodInfo>>>bindToLifecycle());
    }

    /**
     * The invite code is read from UserInfoManager when the method runs, so the request carries
     * whatever user info is stored at that moment.
     */
    public Observable<BaseResponse<List<ShopGoodInfo>>> getMaterialGoods(RxFragment mFragment, int page, String material) {
        RequestMaterial requestBody = new RequestMaterial();
        requestBody.setPage(page);
        requestBody.setMaterial(material);
        requestBody.setInvedeCode(UserInfoManager.getUserInfo().getInviteCode());
        return RetrofitManager.getInstance()
                .getCommonServiceD()
                .getMaterialGoods(requestBody)
                .compose(ResponseFunctions.applySchedulers())
                .compose(mFragment.<BaseResponse<List<ShopGoodInfo>>>bindToLifecycle());
    }


}
