/*
 * Holds configuration entries in one static map shared by the whole process. updateConfigs merges
 * a batch into it, and getConfig(String) only reads it. getConfig with a callback reads it and
 * falls back to fetchConfig, which always asks the server and overwrites the cached entry with the
 * answer. getSysConfig, requestConfig and getCachedConfig are the same calls under other names.
 * release empties the map, after which every key is fetched again on its next use.
 */
package com.jf.my.utils;

import android.text.TextUtils;

import com.jf.my.network.BaseResponse;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.SystemConfigBean;
import com.jf.my.pojo.request.RequestConfigKeyBean;
import com.jf.my.utils.action.MyAction;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory cache of the system configuration (/api/main/getConfigForKey), filled by the start
 * request (updateConfigs) and by single-key requests. Callbacks get null when the key is
 * unknown or the request fails.
 */
public class SystemConfigCache2 {

    /**
     * Static, so entries outlive any screen until release clears them.
     */
    private static final Map<String, SystemConfigBean> configs = new ConcurrentHashMap<>();

    /**
     * Stores every entry of the start request's systemConfig map.
     */
    public static void updateConfigs(Map<String, SystemConfigBean> systemConfig) {
        if (systemConfig == null) {
            return;
        }
        // Keys already cached are overwritten and keys missing from the batch are kept. Null keys
        // or values are skipped because the map would throw on them.
        for (Map.Entry<String, SystemConfigBean> entry : systemConfig.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                configs.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * The cached entry, or null.
     */
    public static SystemConfigBean getConfig(String key) {
        // The null check avoids the exception ConcurrentHashMap throws for a null key.
        return key == null ? null : configs.get(key);
    }

    public static SystemConfigBean getCachedConfig(String key) {
        return getConfig(key);
    }

    /**
     * The cached entry when there is one, else it is fetched.
     */
    public static void getConfig(LifecycleProvider<?> provider, String key, MyAction.One<SystemConfigBean> callback) {
        SystemConfigBean cached = getConfig(key);
        if (cached != null) {
            if (callback != null) {
                callback.onResult(cached);
            }
            return;
        }
        // On a hit the callback runs before this method returns; on a miss it runs later, when the
        // request ends.
        fetchConfig(provider, key, callback);
    }

    public static void getSysConfig(LifecycleProvider<?> provider, String key, MyAction.One<SystemConfigBean> callback) {
        getConfig(provider, key, callback);
    }

    public static void requestConfig(LifecycleProvider<?> provider, String key, MyAction.One<SystemConfigBean> callback) {
        getConfig(provider, key, callback);
    }

    /**
     * Asks the server for the key and caches the answer; callback may be null.
     */
    public static void fetchConfig(LifecycleProvider<?> provider, final String key, final MyAction.One<SystemConfigBean> callback) {
        // An empty or null key gets null without a request.
        if (TextUtils.isEmpty(key)) {
            if (callback != null) {
                callback.onResult(null);
            }
            return;
        }
        RequestConfigKeyBean body = new RequestConfigKeyBean();
        body.setKey(key);
        io.reactivex.Observable<BaseResponse<SystemConfigBean>> request = RetrofitManager.getInstance().getCommonService()
                .getConfigForKeySystem(body)
                .compose(ResponseFunctions.<BaseResponse<SystemConfigBean>>applySchedulers());
        // With a provider the request is disposed when that lifecycle ends, and the callback is
        // then never called.
        if (provider != null) {
            request = request.compose(provider.<BaseResponse<SystemConfigBean>>bindToLifecycle());
        }
        request.subscribe(new DataObserver<SystemConfigBean>(false) {
            @Override
            protected void onSuccess(SystemConfigBean data) {
                // The server's answer replaces any cached entry for the key, so calling
                // fetchConfig directly refreshes one entry.
                configs.put(key, data);
                if (callback != null) {
                    callback.onResult(data);
                }
            }

            @Override
            protected void onError(String code, String msg) {
                if (callback != null) {
                    callback.onResult(null);
                }
            }
        });
    }

    /**
     * Forgets every cached entry (when the main screen closes).
     */
    public static void release() {
        configs.clear();
    }
}
