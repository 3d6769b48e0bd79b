/*
 * Builds the Rx request pipelines for brand sales, raw content fetching and two JSON-posting
 * endpoints. The two brand calls apply these steps in order: unwrap the response data, pass it
 * through RxCache under the endpoint path as key, convert the cache result back, fall back on
 * error, apply the shared schedulers, and bind to the caller's lifecycle. The other three calls
 * only bind the raw service observable to the activity lifecycle and apply no scheduler transform
 * here.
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
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.zchu.rxcache.RxCache;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BrandRequest extends BaseModel {

    /**
     * 拉取品牌第一页
     */
    public Observable<BaseResponse<List<BrandSell>>> getBrandList(RxAppCompatActivity compatActivity, int id) {
        // The TypeToken keeps the generic List<BrandSell> type, which the cache and the error
        // fallback need; List.class alone would lose the element type.
        Type type = new TypeToken<List<BrandSell>>(){}.getType();
        // Always requests page 1 with the onlyRemote strategy, and passes the same path string to
        // the cache and to the error fallback.
        return RetrofitManager.getInstance().getCommonServiceD()
                .getBrandList(new RequestPage().setPage(1))
                .map(ResponseFunctions.extractData())
                .compose(RxCache.getDefault().<List<BrandSell>>transformObservable("/api/goods/getBrandList"
                        , type, com.zchu.rxcache.stategy.CacheStrategy.onlyRemote()))
                .map(ResponseFunctions.fromCacheResult())
                .onErrorResumeNext(ResponseFunctions.onErrorFallback("/api/goods/getBrandList", type))
                .compose(ResponseFunctions.applySchedulers())
                .compose(compatActivity.bindToLifecycle());
    }

    /**
     * 拉取品牌商品
     * @param page 页码，第一页使用不同的缓存策略
     */
    public Observable<BaseResponse<List<BrandSell>>> getBrandItems(RxAppCompatActivity activity, int page) {
        // Same generic type capture as the first-page call, needed by the cache for this endpoint.
        Type type = new TypeToken<List<BrandSell>>(){}.getType();
        // The cache strategy depends on the page: page 1 uses onlyRemote, and any later page, such
        // as page 3, uses none. The page number is also handed to the error fallback.
        return RetrofitManager.getInstance().getCommonServiceD()
                .getBrandItems(new RequestPage().setPage(page))
                .map(ResponseFunctions.extractData())
                .compose(RxCache.getDefault().<List<BrandSell>>transformObservable("/api/goods/getBrandItems"
                        , type, page == 1 ? com.zchu.rxcache.stategy.CacheStrategy.onlyRemote()
                                : com.zchu.rxcache.stategy.CacheStrategy.none()))
                .map(ResponseFunctions.fromCacheResult())
                .onErrorResumeNext(ResponseFunctions.onErrorFallback("/api/goods/getBrandItems", type, page))
                .compose(ResponseFunctions.applySchedulers())
                .compose(activity.bindToLifecycle());
    }

    /**
     * 拉取新的数据
     */
    public Observable<String> fetchContent(RxAppCompatActivity compatActivity, String body) {
        // The base URL is fixed here and passed to WxRetrofitManager; body is forwarded unchanged
        // and the response is returned as a raw string.
        return WxRetrofitManager.getInstance().getWxService("https://api.mall.example")
                .getContent(body).compose(compatActivity.bindToLifecycle());
    }

    /**
     * 提交mtopjsonp参数
     */
    public Observable<BaseResponse<List<String>>> getMtopList(RxAppCompatActivity compatActivity, String mtopjsonp) {

        // Wraps the mtopjsonp string in a request bean for the parse endpoint; the response is
        // returned without data extraction or caching.
        RequestMtopJsonpBean requestMtopJsonpBean = new RequestMtopJsonpBean();
        requestMtopJsonpBean.setMtopjsonp(mtopjsonp);

        return RetrofitManager.getInstance().getCommonServiceD()
                .parseMtopJsonp(requestMtopJsonpBean)
                .compose(compatActivity.bindToLifecycle());
    }

    /**
     * post json参数
     */
    public Observable<BaseResponse<List<String>>> postJson(RxAppCompatActivity compatActivity, String json) {

        // The json string is sent unchanged as a UTF-8 application/json body, so the caller must
        // pass already-serialized JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        return RetrofitManager.getInstance().getCommonServiceD()
                .getItemDetailPictureCode(body)
                .compose(compatActivity.bindToLifecycle());
    }
}
