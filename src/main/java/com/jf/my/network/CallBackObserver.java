/*
 * Base Observer for request streams that callers subclass anonymously; it holds no state and never
 * cancels, because onSubscribe drops the Disposable.
 */
package com.jf.my.network;

import androidx.annotation.Nullable;

import com.jf.my.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer whose callbacks do nothing by default, so a caller overrides only the ones it
 * needs, usually onNext and onError. An error that is not overridden is only logged.
 */
public class CallBackObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(@Nullable T t) {
    }

    @Override
    public void onError(Throwable e) {
        // String.valueOf logs the throwable's class name and its message, if it has one.
        LogUtil.log("CallBackObserver", String.valueOf(e));
    }

    @Override
    public void onComplete() {
    }
}
