/*
 * Builds the request for one remote configuration key and returns it unsubscribed, so the caller
 * decides when it runs and handles the answer. applySchedulers is composed first, then the
 * lifecycle binding when a provider is given.
 */
package com.jf.my.utils;

import com.jf.my.network.BaseResponse;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.pojo.SystemConfigBean;
import com.jf.my.pojo.request.RequestApolloConfigBean;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.List;

import io.reactivex.Observable;

/**
 * The request for one remote (Apollo) configuration key, on the main thread and bound to the
 * caller's lifecycle.
 */
public class ConfigHelper {
    private static final ConfigHelper instance = new ConfigHelper();

    public static ConfigHelper getInstance() {
        return instance;
    }

    public Observable<BaseResponse<List<SystemConfigBean>>> requestConfig(LifecycleProvider<?> provider, String key) {
        RequestApolloConfigBean body = new RequestApolloConfigBean();
        // The key is the only field set on the request body.
        body.setKey(key);
        Observable<BaseResponse<List<SystemConfigBean>>> request = RetrofitManager.getInstance().getCommonService()
                .getApolloConfig(body)
                .compose(ResponseFunctions.<BaseResponse<List<SystemConfigBean>>>applySchedulers());
        // With a null provider the request is not tied to any lifecycle.
        if (provider != null) {
            request = request.compose(provider.<BaseResponse<List<SystemConfigBean>>>bindToLifecycle());
        }
        return request;
    }
}
