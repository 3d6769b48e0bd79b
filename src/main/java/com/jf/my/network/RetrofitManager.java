/*
 * Builds and hands out Retrofit clients for the app's backend, keeping each in an in-memory map so
 * a client is built once per key. The base URL comes from getBaseUrl, which reads the
 * switch-screen preference and caches it in AppConfig. Most public getters turn the cached
 * Retrofit for that URL into a CommonService. Every client shares 10-second timeouts,
 * RequestInterceptor, and the logging interceptor set up once in the constructor; a flag picks the
 * converter.
 */
package com.jf.my.network;

import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jf.my.App;
import com.jf.my.Module.service.CommonService;
import com.jf.my.utils.AppConfig;
import com.jf.my.utils.SharedPrefsUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager
{
    /**
     * Keys are base URLs, or a base URL plus fastJsonConverter for clients from
     * getFastJsonRetrofit, so both kinds can exist for one URL.
     */
    private Map<String, Retrofit> retrofitCache = new HashMap<String, Retrofit>();

    private boolean enabled;

    HttpLoggingInterceptor loggingInterceptor = null;

    private static class SingletonHolder
    {
        /**
         * Created when the holder class first loads on getInstance; class initialization
         * guarantees a single instance.
         */
        private static final RetrofitManager instance = new RetrofitManager();
    }

    private RetrofitManager()
    {
        loggingInterceptor = new HttpLoggingInterceptor();
        // Bodies are logged only in builds with the debuggable flag set; other builds log nothing.
        boolean debuggable = (App.getAppContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        loggingInterceptor.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
    }

    public static RetrofitManager getInstance()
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
            retrofit = createRetrofit(baseUrl, false);
            retrofitCache.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    public Retrofit getFastJsonRetrofit(String baseUrl, boolean enabled)
    {
        Retrofit retrofit = null;
        // The enabled flag counts only when this key is first built. Later calls return the cached
        // client whatever enabled is.
        if (retrofitCache.containsKey(baseUrl + "fastJsonConverter"))
        {
            retrofit = (Retrofit)retrofitCache.get(baseUrl + "fastJsonConverter");
        }
        else
        {
            retrofit = createRetrofit(baseUrl, enabled);
            retrofitCache.put(baseUrl + "fastJsonConverter", retrofit);
        }
        return retrofit;
    }

    public CommonService getCommonService()
    {

        // Each call makes a new service proxy over the one cached Retrofit for the current base
        // URL.
        Retrofit retrofit = getRetrofit(getBaseUrl());
        return retrofit.create(CommonService.class);
    }
    public CommonService getCommonServiceForUrl(String tgtUrl)
    {

        // The service is bound to tgtUrl rather than the default base URL.
        Retrofit retrofit = getRetrofit(tgtUrl);
        return retrofit.create(CommonService.class);
    }

    public CommonService getCommonServiceC()
    {

        Retrofit retrofit = getRetrofit(getBaseUrl());
        return retrofit.create(CommonService.class);
    }

    public CommonService getCommonServiceD()
    {

        Retrofit retrofit = getRetrofit(getBaseUrl());
        return retrofit.create(CommonService.class);
    }

    public CommonService getCommonServiceE()
    {

        Retrofit retrofit = getRetrofit(getBaseUrl());
        return retrofit.create(CommonService.class);
    }

    public CommonService getCommonServiceF()
    {

        Retrofit retrofit = getRetrofit(getBaseUrl());
        return retrofit.create(CommonService.class);
    }
    private Retrofit createRetrofit(String baseUrl, boolean enabled)
    {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();

        // The logging interceptor is added after RequestInterceptor, so it logs the request as
        // that interceptor passes it on.
        builder.readTimeout(10 * 1000, TimeUnit.MILLISECONDS).connectTimeout(10 * 1000, TimeUnit.MILLISECONDS)
            .writeTimeout(10 * 1000, TimeUnit.MILLISECONDS).addInterceptor(new RequestInterceptor());
        if (loggingInterceptor != null)
        {
            builder.addInterceptor(loggingInterceptor);
        }
        OkHttpClient okHttpClient = builder.build();

        // With enabled true the converter comes from FastJsonConverterFactory.a(); otherwise it is
        // Gson with default settings.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUrl)
            .addConverterFactory(enabled ? FastJsonConverterFactory.a() : GsonConverterFactory.create(new Gson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
            .build();

        return retrofit;
    }

    public CommonService getFastJsonCommonService()
    {
        Retrofit retrofit = getFastJsonRetrofit(getBaseUrl(), true);
        return retrofit.create(CommonService.class);
    }

    public CommonService getSecondaryService()
    {
        Retrofit retrofit = getRetrofit(getBaseUrl());
        return retrofit.create(CommonService.class);
    }

    /**
     * The host handed to Flutter, which calls the same backend.
     */
    public String getServerHost()
    {
        return getBaseUrl();
    }

    /**
     * The base URL chosen on the switch screen (preference miyuan_BASE_URL in SharedPrefsUtils'
     * file), else the default. It is cached in AppConfig.cachedBaseUrl; the switch screen clears
     * cachedBaseUrl or urlSwitchTag so that the next call reads the preference again.
     */
    public String getBaseUrl()
    {
        // Example: on the first call both values are empty, so the preference is read, and an
        // empty saved value gives the built-in default. Setting urlSwitchTag makes later calls
        // return the cached value until one of the two is cleared.
        if (TextUtils.isEmpty(AppConfig.cachedBaseUrl) || TextUtils.isEmpty(AppConfig.urlSwitchTag))
        {
            String saved = (String) SharedPrefsUtils.getValue(App.getAppContext(), "miyuan_BASE_URL", "");
            AppConfig.cachedBaseUrl = TextUtils.isEmpty(saved) ? "https://api.service.example" : saved;
            AppConfig.urlSwitchTag = "miyuan_BASE_URL";
        }
        return AppConfig.cachedBaseUrl;
    }
}
