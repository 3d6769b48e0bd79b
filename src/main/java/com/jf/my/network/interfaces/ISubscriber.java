/*
 * Callbacks BaseObserver forwards to; success delivers the unwrapped item itself.
 */
package com.jf.my.network.interfaces;

import io.reactivex.disposables.Disposable;

public interface ISubscriber<T> {

    void release();

    void attachDisposable(Disposable disposable);

    void deliverResult(T data);

    void deliverError(String eMsg);
}
