// Stand-in for the app's customised RxCache (com.zchu.rxcache, not served here): only the members this app calls.
package com.zchu.rxcache.stategy;

import com.zchu.rxcache.RxCache;
import com.zchu.rxcache.data.CacheResult;

import java.lang.reflect.Type;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/** Emits the remote results only, and stores each one that carries data under key. */
public final class OnlyRemoteStrategy implements IObservableStrategy {

    @Override
    public <T> Observable<CacheResult<T>> execute(final RxCache rxCache, final String key, Observable<CacheResult<T>> source, Type type) {
        return source.doOnNext(new Consumer<CacheResult<T>>() {
            @Override
            public void accept(CacheResult<T> result) {
                if (result.getData() != null) {
                    rxCache.save(key, result);
                }
            }
        });
    }
}
