/*
 * Eager singleton with no state of its own; each getCommonService call asks RetrofitManager again
 * instead of caching the service.
 */
package com.jf.my.network;

import com.jf.my.Module.service.CommonService;

/**
 * Accessor for Kotlin callers (RxHttp.getInstance().commonService); the services come from
 * RetrofitManager.
 */
public class RxHttp {

    private static final RxHttp INSTANCE = new RxHttp();

    public static RxHttp getInstance() {
        return INSTANCE;
    }

    public CommonService getCommonService() {
        return RetrofitManager.getInstance().getCommonService();
    }
}
