/*
 * Adapts an RxJava Observer to ISubscriber: onSubscribe hands the handle to attachDisposable, each
 * item goes straight to deliverResult, completion calls release, and errors go to deliverError.
 */
package com.jf.my.network.base;

import com.jf.my.network.Exception.FxEception;
import com.jf.my.network.interfaces.ISubscriber;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T > implements ISubscriber<T> ,Observer<T> {

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        attachDisposable(d);
    }

    @Override
    public void onNext(@NonNull T data) {
        deliverResult(data);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // The toast flag is fixed at true here, unlike the configurable one in BaseDataObserver.
        FxEception fxEception = FxEception.handleException(e,true);
        notifyError(fxEception.getMessage());
    }

    @Override
    public void onComplete() {
        release();
    }

    private void notifyError(String eMsg) {
        deliverError(eMsg);
    }
}
