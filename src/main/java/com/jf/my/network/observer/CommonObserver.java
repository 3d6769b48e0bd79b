/*
 * Completes BaseObserver by keeping the subscription handle and routing results and errors to the
 * abstract onSuccess and onError(String) that subclasses implement.
 */
package com.jf.my.network.observer;

import com.jf.my.network.base.BaseObserver;

import io.reactivex.disposables.Disposable;

public abstract class CommonObserver<T> extends BaseObserver<T> {

    private Disposable disposable;

    @Override
    public void attachDisposable(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public void deliverError(String eMsg) {
       onError(eMsg);
    }

    @Override
    public void deliverResult(T data) {
        onSuccess(data);
    }

    @Override
    public void release() {
        // Needs attachDisposable to have stored the handle first; it runs on completion.
        disposable.dispose();
    }

    protected abstract void onError(String eMsg);

    protected abstract void onSuccess(T data);
}
