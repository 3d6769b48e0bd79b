/*
 * Serves configuration entries by key from one map shared by the process, and goes to the network
 * only on a miss. loadConfig answers from the map before it returns when it can. Otherwise fetch
 * posts the key, binds the request to the caller's lifecycle if one is given, stores the first
 * returned entry and hands it to the callback. Entries stay until the process ends. A null or
 * failed answer is never stored, so the next call for that key asks again, and two calls for the
 * same missing key both reach the server.
 */
package com.jf.my.utils;

import android.text.TextUtils;

import com.jf.my.network.BaseResponse;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.SystemConfigBean;
import com.jf.my.pojo.request.RequestApolloConfigBean;
import com.jf.my.utils.action.RxAction;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Cache of the remote (Apollo) configuration, keys like "hot.sale.link"
 * (/api/system/apollo/config/get). The callback is an RxAction, so it is dropped once its screen
 * is gone; it gets null when the key is unknown or the request fails.
 */
public class SystemConfigCache {
    /**
     * The single shared instance; every caller reads and fills the same map through it.
     */
    private static final SystemConfigCache instance = new SystemConfigCache();

    private final Map<String, SystemConfigBean> configs = new ConcurrentHashMap<>();

    public static SystemConfigCache getInstance() {
        return instance;
    }

    /**
     * The cached entry when there is one, else it is fetched.
     */
    public void loadConfig(LifecycleProvider<?> provider, String key, RxAction.One<SystemConfigBean> callback) {
        // ConcurrentHashMap throws on a null key, hence the null check; an empty key finds nothing
        // because fetch never stores one.
        SystemConfigBean cached = key == null ? null : configs.get(key);
        if (cached != null) {
            if (callback != null) {
                callback.invoke(cached);
            }
            return;
        }
        fetch(provider, key, callback);
    }

    public void getConfig(LifecycleProvider<?> provider, String key, RxAction.One<SystemConfigBean> callback) {
        loadConfig(provider, key, callback);
    }

    private void fetch(LifecycleProvider<?> provider, final String key, final RxAction.One<SystemConfigBean> callback) {
        // An empty or null key is answered with null at once, without a request.
        if (TextUtils.isEmpty(key)) {
            if (callback != null) {
                callback.invoke(null);
            }
            return;
        }
        RequestApolloConfigBean body = new RequestApolloConfigBean();
        body.setKey(key);
        io.reactivex.Observable<BaseResponse<List<SystemConfigBean>>> request = RetrofitManager.getInstance().getCommonService()
                .getApolloConfig(body)
                .compose(ResponseFunctions.<BaseResponse<List<SystemConfigBean>>>applySchedulers());
        // A bound request is disposed when that lifecycle ends, and neither callback method then
        // runs; without a provider it runs to completion.
        if (provider != null) {
            request = request.compose(provider.<BaseResponse<List<SystemConfigBean>>>bindToLifecycle());
        }
        request.subscribe(new DataObserver<List<SystemConfigBean>>(false) {
            @Override
            protected void onSuccess(List<SystemConfigBean> data) {
                // DataObserver hands only a non-empty list here; its first entry may still be null.
                SystemConfigBean bean = data.get(0);
                // A null first entry still reaches the callback but is not cached, because the map
                // rejects null values.
                if (bean != null) {
                    configs.put(key, bean);
                }
                if (callback != null) {
                    callback.invoke(bean);
                }
            }

            @Override
            protected void onError(String code, String msg) {
                if (callback != null) {
                    callback.invoke(null);
                }
            }
        });
    }
}
