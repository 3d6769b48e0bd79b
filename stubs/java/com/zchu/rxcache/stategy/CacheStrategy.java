// Stand-in for the app's customised RxCache (com.zchu.rxcache, not served here): only the members this app calls.
package com.zchu.rxcache.stategy;

public final class CacheStrategy {

    private static final IObservableStrategy NONE = new NoneStrategy();
    private static final IObservableStrategy ONLY_REMOTE = new OnlyRemoteStrategy();

    private CacheStrategy() {
    }

    /** Never touches the cache. */
    public static IObservableStrategy none() {
        return NONE;
    }

    /** Loads remotely and keeps the result as the fallback for key. */
    public static IObservableStrategy onlyRemote() {
        return ONLY_REMOTE;
    }
}
