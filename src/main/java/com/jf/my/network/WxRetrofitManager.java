/*
 * Builds Retrofit clients for WXService, keeping one per URL in a map so each URL is built once.
 * Unlike RetrofitManager's clients, these use 30-second read and connect timeouts and add no
 * interceptors. They always convert through FastJsonConverterFactory.a().
 */
package com.jf.my.network;

import com.jf.my.Module.service.WXService;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class WxRetrofitManager
{
    /**
     * Keyed by the exact URL string passed to getWxService, so URLs that differ in any character,
     * even a trailing slash, get separate clients.
     */
    private Map<String, Retrofit> retrofitCache = new HashMap<String, Retrofit>();

    okhttp3.logging.HttpLoggingInterceptor loggingInterceptor = null;

    private static class SingletonHolder
    {
        private static final WxRetrofitManager instance = new WxRetrofitManager();
    }

    private WxRetrofitManager()
    {
    }

    public static WxRetrofitManager getInstance()
    {
        return SingletonHolder.instance;
    }

    public Retrofit getRetrofit(String baseUrl)
    {
        Retrofit retrofit = null;
        if (retrofitCache.containsKey(baseUrl))
        {
            retrofit = (Retrofit)retrofitCache.get(baseUrl);
        }
        else
        {
            retrofit = createRetrofit(baseUrl);
            retrofitCache.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    public WXService getWxService(String url){
        Retrofit retrofit = getRetrofit(url);
        return retrofit.create(WXService.class);
    }

    private Retrofit createRetrofit(String baseUrl)
    {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        // The write timeout is left at OkHttp's default.
        OkHttpClient okHttpClient = builder.readTimeout(30, TimeUnit.SECONDS).connectTimeout(30, TimeUnit.SECONDS).build();

        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(FastJsonConverterFactory.a())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();

        return retrofit;
    }
}
