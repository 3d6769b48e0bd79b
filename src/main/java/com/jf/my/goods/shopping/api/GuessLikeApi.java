/*
 * Builds paged Rx request streams for three goods lists. The two RequestGoodsLike methods attach
 * the device OAID when available and unwrap the data. They cache only page 1 in RxCache under the
 * endpoint path, rewrap the cache result and fall back through ResponseFunctions on error. The
 * rankings method sends its parameters directly with no cache. All streams switch schedulers and
 * are bound to the given fragment's lifecycle.
 */
package com.jf.my.goods.shopping.api;

import com.google.gson.reflect.TypeToken;
import com.jf.my.main.model.DeviceIdModel;
import com.jf.my.mvp.base.frame.BaseModel;
import com.jf.my.network.BaseResponse;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.requestbodybean.RequestGetRankings;
import com.jf.my.pojo.requestbodybean.RequestGoodsLike;
import com.trello.rxlifecycle3.components.support.RxFragment;
import com.zchu.rxcache.RxCache;
import com.zchu.rxcache.stategy.CacheStrategy;

import io.reactivex.Observable;

import java.util.List;

/**
 * @Description: 猜你喜欢相关接口
 */
public class GuessLikeApi  extends BaseModel {



    /*** 获取新品猜你喜欢列表 */
    public Observable<BaseResponse<List<ShopGoodInfo>>> getNewItemsGuessLike(RxFragment activity, int page, String itemSource) {
        // The OAID is looked up with the fragment's host activity. Device fields are added only
        // when it is not null.
        String oaid = DeviceIdModel.getInstance().getOaid(activity.getActivity());
        // Endpoint path, reused as the cache key and the error-fallback key.
        final String url = "/api/goods/listNewItemsGuessLike";
        RequestGoodsLike requestBean = new RequestGoodsLike();
        if (oaid != null) {
            requestBean.setDeviceType("OAID");
            requestBean.setDeviceValue(oaid);
        }
        requestBean.setItemSource(itemSource);
        requestBean.setPage(page);
        // Page 1 is read with onlyRemote under the path key, and later pages use
        // CacheStrategy.none(). The page number is also given to onErrorFallback.
        return RetrofitManager.getInstance().getCommonService()
                .getGuessLikeGoods(requestBean)
                .map(ResponseFunctions.<List<ShopGoodInfo>>extractData())
                .compose(RxCache.getDefault().transformObservable(
                        url,
                        new TypeToken<List<ShopGoodInfo>>() {
                        }.getType(),
                        page == 1 ? CacheStrategy.onlyRemote() : CacheStrategy.none()
                ))
                .map(ResponseFunctions.<List<ShopGoodInfo>>fromCacheResult())
                .onErrorResumeNext(
                        ResponseFunctions.<List<ShopGoodInfo>>onErrorFallback(
                                url,
                                new TypeToken<List<ShopGoodInfo>>() {
                                }.getType(), page
                        )
                )
                .compose(ResponseFunctions.applySchedulers())
                .compose(activity.bindToLifecycle());
    }


    /**
     * 获取热销榜列表
     */
    public Observable<BaseResponse<List<ShopGoodInfo>>> getRankings(RxFragment fragment, final String type, final int page, final String order, final String sort) {
        // The page goes out as text, for example 2 becomes "2". No cache or fallback is applied,
        // only schedulers and the lifecycle binding.
        return RetrofitManager.getInstance().getCommonServiceD()
                .getRankingGoods(new RequestGetRankings()
                        .setType(type)
                        .setPage(String.valueOf(page))
                        .setOrder(order)
                        .setSort(sort)
                )
                .compose(ResponseFunctions.applySchedulers())
                .compose(fragment.bindToLifecycle());
    }


    /*** 获取看过还想看列表 */
    public Observable<BaseResponse<List<ShopGoodInfo>>> getObserveItemsGuessLike(RxFragment activity, int page, String type, String oneType) {
        // Same flow as getNewItemsGuessLike under its own path key, with the item source taken
        // from oneType.
        final String url = "/api/goods/itemsObserveGuessLike";
        RequestGoodsLike requestBean = new RequestGoodsLike();
        String oaid = DeviceIdModel.getInstance().getOaid(activity.getActivity());
        if (oaid != null) {
            requestBean.setDeviceType("OAID");
            requestBean.setDeviceValue(oaid);
        }
        requestBean.setPage(page);
        requestBean.setItemSource(oneType);
        // As above, page 1 uses onlyRemote and any later page uses none().
        return RetrofitManager.getInstance().getCommonService()
                .getObserveGuessLike(requestBean)
                .map(ResponseFunctions.<List<ShopGoodInfo>>extractData())
                .compose(RxCache.getDefault().transformObservable(
                        url,
                        new TypeToken<List<ShopGoodInfo>>() {
                        }.getType(),
                        page == 1 ? CacheStrategy.onlyRemote() : CacheStrategy.none()
                ))
                .map(ResponseFunctions.<List<ShopGoodInfo>>fromCacheResult())
                .onErrorResumeNext(
                        ResponseFunctions.<List<ShopGoodInfo>>onErrorFallback(
                                url,
                                new TypeToken<List<ShopGoodInfo>>() {
                                }.getType(), page
                        )
                )
                .compose(ResponseFunctions.applySchedulers())
                .compose(activity.bindToLifecycle());
    }
}
