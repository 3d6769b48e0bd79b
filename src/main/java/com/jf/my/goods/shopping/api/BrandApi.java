/*
 * Builds Rx request streams for brand lists, brand items, URL shortening and two raw submission
 * endpoints. The two list methods unwrap the response data and pass it through RxCache with the
 * endpoint path as key. They then rewrap the cache result and resume through
 * ResponseFunctions.onErrorFallback on error before switching schedulers. Every method binds its
 * stream to the given fragment's lifecycle.
 */
package com.jf.my.goods.shopping.api;

import com.google.gson.reflect.TypeToken;
import com.jf.my.mvp.base.frame.BaseModel;
import com.jf.my.network.BaseResponse;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.network.WxRetrofitManager;
import com.jf.my.pojo.BrandSell;
import com.jf.my.pojo.request.RequestMtopJsonpBean;
import com.jf.my.pojo.requestbodybean.RequestPage;
import com.trello.rxlifecycle3.components.support.RxFragment;
import com.zchu.rxcache.RxCache;
import com.zchu.rxcache.stategy.CacheStrategy;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @Description: 品牌请求接口
 */
public class BrandApi  extends BaseModel {

    /**
     * 获取品牌列表
     */
    public Observable<BaseResponse<List<BrandSell>>> getBrandList(RxFragment activity, int page) {
        // Endpoint path, reused as the RxCache key and as the fallback key so both refer to the
        // same entry.
        final String url = "/api/goods/getBrandList";
        // Caches with onlyRemote on every call and uses the fallback overload that takes no page.
        return RetrofitManager.getInstance().getCommonServiceD()
                .getBrandList(new RequestPage()
                        .setPage(1)
                )
                .map(ResponseFunctions.<List<BrandSell>>extractData())
                .compose(RxCache.getDefault().transformObservable(
                        url,
                        new TypeToken<List<BrandSell>>() {}.getType(),
                        CacheStrategy.onlyRemote()
                ))
                .map(ResponseFunctions.<List<BrandSell>>fromCacheResult())
                .onErrorResumeNext(ResponseFunctions.<List<BrandSell>>onErrorFallback(url, new TypeToken<List<BrandSell>>() {
                }.getType()))
                .compose(ResponseFunctions.applySchedulers())
                .compose(activity.bindToLifecycle());
    }

    /**
     * 获取品牌商品列表
     */
    public Observable<BaseResponse<List<BrandSell>>> getBrandItems(RxFragment activity, int page) {
        // Only page 1 goes through the cache with onlyRemote. For any other page
        // CacheStrategy.none() is used, so page 3, for example, gets no cache strategy. The page
        // is also handed to onErrorFallback.
        final String url = "/api/goods/getBrandItems";
        return RetrofitManager.getInstance().getCommonServiceD()
                .getBrandItems(new RequestPage()
                        .setPage(page)
                )
                .map(ResponseFunctions.<List<BrandSell>>extractData())
                .compose(RxCache.getDefault().transformObservable(
                        url,
                        new TypeToken<List<BrandSell>>() {
                        }.getType(),
                        page == 1 ? CacheStrategy.onlyRemote() : CacheStrategy.none()
                ))
                .map(ResponseFunctions.<List<BrandSell>>fromCacheResult())
                .onErrorResumeNext(
                        ResponseFunctions.<List<BrandSell>>onErrorFallback(
                                url,
                                new TypeToken<List<BrandSell>>() {
                                }.getType(), page
                        )
                )
                .compose(ResponseFunctions.applySchedulers())
                .compose(activity.bindToLifecycle());
    }

    /**
     * 换短链
     */
    public Observable<String> getShortUrl(RxFragment activity, String longUrl) {
        // Asks a separate service for a short form of longUrl. No applySchedulers is added here,
        // unlike GoodsApi.convertShortUrl.
        return WxRetrofitManager.getInstance().getWxService("https://api.service.example")
                .shortenUrl(longUrl)
                .compose(activity.bindToLifecycle());
    }


    /**
     * 提交mtopjsonp数据
     */
    public Observable<BaseResponse<List<String>>> submitMtopJsonp(RxFragment activity, String mtopJsonp) {
        // Wraps the raw string in a request bean. The stream gets no scheduler switch or error
        // fallback, only the lifecycle binding.
        RequestMtopJsonpBean bean = new RequestMtopJsonpBean();
        bean.setMtopjsonp(mtopJsonp);
        return RetrofitManager.getInstance().getCommonServiceD()
                .parseMtopJsonp(bean)
                .compose(activity.bindToLifecycle());
    }


    /**
     * 标准的json请求
     */
    public Observable<BaseResponse<List<String>>> postRawJsonBody(RxFragment activity, String json) {
        //创建一个RequestBody(参数1：数据类型 参数2传递的json串)
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The JSON text is sent unchanged, declared as UTF-8, and the result stream is only bound
        // to the lifecycle.
        return RetrofitManager.getInstance().getCommonServiceD()
                .getItemDetailPictureCode(body)
                .compose(activity.bindToLifecycle());
    }
}
