/*
 * Each method is a GET whose whole address comes from its @Url argument, and each returns the
 * response body as a String Observable.
 */
package com.jf.my.Module.service;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Raw-text fetches of absolute URLs, made through WxRetrofitManager (no envelope, no common
 * headers). The base URL given to WxRetrofitManager is only a placeholder: each call names its
 * full URL.
 */
public interface WXService {

    /**
     * Used for plain fetches of a full URL.
     */
    @GET
    Observable<String> getByUrl(@Url String url);

    /**
     * Fetches the given page; callers pass goods detail links.
     */
    @GET
    Observable<String> shortenUrl(@Url String url);

    /**
     * Also a raw GET of the given URL. It differs from the others only in name.
     */
    @GET
    Observable<String> getContent(@Url String url);
}
