/*
 * Callbacks BaseDataObserver forwards to: whole BaseResponse wrappers on success, plain message
 * strings on error.
 */
package com.jf.my.network.interfaces;

import com.jf.my.network.BaseResponse;

import io.reactivex.disposables.Disposable;

public interface IDataSubscriber<T> {

    void release();

    void attachDisposable(Disposable disposable);

    void deliverResponse(BaseResponse<T> baseResponse);

    void deliverError(String eMsg);
}
