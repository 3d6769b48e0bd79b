/*
 * Supplies RxJava functions and a transformer that callers plug into request chains built on
 * BaseResponse. A response can be turned into RxCache's CacheResult, marked as remote, and a
 * cached entry can be turned back into a BaseResponse. This lets a failed request be answered by
 * the copy stored under a key and type. Other helpers unwrap the payload, turn an error into a
 * value, or set the threads a chain runs on. All methods are static, keep no state, and return a
 * new function object on each call.
 */
package com.jf.my.network;

import com.zchu.rxcache.data.ResultFrom;
import com.zchu.rxcache.stategy.IObservableStrategy;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;

public class ResponseFunctions
{

    /**
     * Returns a map function that passes on only the payload. A null payload becomes an exception
     * carrying the response's msg, so it reaches the subscriber's onError rather than arriving as
     * a value.
     */
    public static <T> Function<BaseResponse<T>, T> extractData(){
        return new Function<BaseResponse<T>, T>() {
            @Override
            public T apply(@NonNull BaseResponse<T> tBaseResponse) throws Exception {
                T data = tBaseResponse.getData();
                if (data == null) {
                    throw new Exception(tBaseResponse.msg);
                }
                return data;
            }
        };
    }

    /**
     * Copies code, data, msg and status and tags the result as ResultFrom.Remote, so a later
     * reader of the CacheResult can tell it apart from one loaded from the cache.
     */
    public static <T> Function<BaseResponse<T>, com.zchu.rxcache.data.CacheResult<T>> toCacheResult() {
        return new Function<BaseResponse<T>, com.zchu.rxcache.data.CacheResult<T>>() {
            @Override
            public com.zchu.rxcache.data.CacheResult<T> apply(@NonNull BaseResponse<T> tBaseResponse) throws Exception {
                com.zchu.rxcache.data.CacheResult<T> cacheResult = new com.zchu.rxcache.data.CacheResult<T>();
                cacheResult.setCode(tBaseResponse.code);
                cacheResult.setData(tBaseResponse.data);
                cacheResult.setMsg(tBaseResponse.msg);
                cacheResult.setStatus(tBaseResponse.status);
                cacheResult.setFrom(ResultFrom.Remote);
                return cacheResult;
            }
        };
    }

    public static <T> Function<com.zchu.rxcache.data.CacheResult<T>, BaseResponse<T>> fromCacheResult() {
        return new Function<com.zchu.rxcache.data.CacheResult<T>, BaseResponse<T>>() {
            @Override
            public BaseResponse<T> apply(@NonNull com.zchu.rxcache.data.CacheResult<T> cacheResult) throws Exception {
                // A null input leaves this null. Status is not copied back, while timestamp,
                // source, key and msg are.
                BaseResponse<T> baseResponse = null;
                if (cacheResult != null) {
                    baseResponse = new BaseResponse<T>();
                    // A cached entry with no code gets the fixed code B00000 in place of null.
                    baseResponse.code = cacheResult.getCode() == null ? "B00000" : cacheResult.getCode();
                    baseResponse.data = cacheResult.getData();
                    baseResponse.setTimestamp(cacheResult.getTimestamp());
                    baseResponse.setFrom(cacheResult.getFrom());
                    baseResponse.setKey(cacheResult.getKey());
                    baseResponse.setMsg(cacheResult.getMsg());
                }
                return baseResponse;
            }
        };
    }

    /**
     * Builds an error handler that falls back to the cached value under key. It passes the error
     * on when the strategy is a NoneStrategy or when responseFromType is anything but 1.
     */
    public static <T> Function<Throwable, ObservableSource<BaseResponse<T>>> onErrorFallbackWithStrategy(final String key, 
        final Type type, final int responseFromType, final IObservableStrategy iStrategy) {
        return new Function<Throwable, ObservableSource<BaseResponse<T>>>() {
            @Override
            public ObservableSource<BaseResponse<T>> apply(Throwable throwable) throws Exception {
                // With this strategy type the error is passed on instead of reading the cache.
                if (iStrategy != null && iStrategy instanceof com.zchu.rxcache.stategy.NoneStrategy) {
                    return Observable.error(throwable);
                }
                // Only the value 1 reads the cache; any other value falls through to the error
                // below. Example: onErrorFallback(key, type, 2) passes the original error on.
                switch (responseFromType) {
                    case 1: {
                        // The entry is read from RxCache's default instance, so type must match
                        // what was stored under key.
                        return com.zchu.rxcache.RxCache.getDefault().<T>load(key, type).map(ResponseFunctions.<T>fromCacheResult());
                    }
                }
                return Observable.error(throwable);
            }
        };
    }

    /**
     * With no strategy the NoneStrategy check never matches, so only responseFromType decides.
     */
    public static <T> Function<Throwable, ObservableSource<BaseResponse<T>>> onErrorFallback(final String key,
        final Type type, final int responseFromType) {
        return onErrorFallbackWithStrategy(key, type, responseFromType, null);
    }

    /**
     * 将异常转换为包含错误信息的BaseResponse
     */
    public static <T> Function<Throwable, BaseResponse<T>> toErrorResponse() {
        return new Function<Throwable, BaseResponse<T>>() {
            @Override
            public BaseResponse<T> apply(Throwable throwable) throws Exception {
                // Only msg is set, taken from getMessage, which may be null.
                BaseResponse<T> baseResponse = new BaseResponse<T>();
                baseResponse.setMsg(throwable.getMessage());
                return baseResponse;
            }
        };
    }

    /**
     * Passes 1, so every error is answered by loading the cached copy under key.
     */
    public static <T> Function<Throwable, ObservableSource<BaseResponse<T>>> onErrorFallback(final String key,
        final Type type) {
        return onErrorFallback(key, type, 1);
    }

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(@NonNull Observable<T> observable) {
                // The first subscribeOn, nearest the source, decides where the upstream
                // subscribes, so the request runs on the io pool. The later subscribeOn moves only
                // the doOnSubscribe callback to the main thread, and observeOn delivers results
                // there.
                return observable.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(@NonNull Disposable disposable) throws Exception {
                            }
                        }).subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
