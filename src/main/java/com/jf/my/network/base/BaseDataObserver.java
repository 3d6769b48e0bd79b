/*
 * Adapts an RxJava Observer to IDataSubscriber: the subscription handle goes to attachDisposable,
 * each item is cast to BaseResponse for deliverResponse, completion calls release, and errors
 * become a message for deliverError.
 */
package com.jf.my.network.base;

import com.jf.my.network.BaseResponse;
import com.jf.my.network.Exception.FxEception;
import com.jf.my.network.interfaces.IDataSubscriber;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseDataObserver<T> implements IDataSubscriber<T> , Observer {

    /**
     * Passed to FxEception.handleException when an error arrives.
     */
    protected boolean showErrorToast = true;

    @Override
    public void onSubscribe(Disposable d) {
        attachDisposable(d);
    }

    @Override
    public void onNext(Object o) {
        handleResponse((BaseResponse<T>) o);
    }

    public void handleResponse(BaseResponse<T> baseResponse) {
        deliverResponse(baseResponse);
    }

    @Override
    public void onError(Throwable e) {
        if (e != null) {
            FxEception fxEception = FxEception.handleException(e, showErrorToast);
            String eMsg = fxEception.getMessage();
            // Null messages become empty, so deliverError never gets null from here.
            if (eMsg == null) {
                eMsg = "";
            }
            notifyError(eMsg);
        }
    }

    @Override
    public void onComplete() {
        release();
    }

    private void notifyError(String eMsg) {
        // Exceptions thrown by deliverError are printed, not rethrown.
        try {
            deliverError(eMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
