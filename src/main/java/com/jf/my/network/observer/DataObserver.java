/*
 * Turns a BaseResponse stream into typed callbacks. deliverResponse sorts each reply, while
 * onError(Throwable) and deliverError send failures into the same onError(code, msg), so
 * subclasses handle server and network errors in one place. attachDisposable keeps the
 * subscription so that release can cancel it.
 */
package com.jf.my.network.observer;

import android.text.TextUtils;

import com.jf.my.App;
import com.jf.my.network.BaseResponse;
import com.jf.my.network.Exception.FxEception;
import com.jf.my.network.base.BaseDataObserver;
import com.jf.my.utils.ToastUtils;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Observer of a BaseResponse stream. Code "B00000" is success: null data goes to onDataNull(), an
 * empty list to onDataListEmpty(), anything else to onSuccess(data). Every other code, and every
 * network failure (through FxEception), goes to onError(code, msg), which by default shows msg as
 * a toast unless the observer was made with showToast false.
 */
public abstract class DataObserver<T> extends BaseDataObserver<T> {

    /**
     * The message onDataListEmpty() passes to onError by default.
     */
    public static final String DATA_LIST_EMPTY = "dataListEmpty";

    private Disposable disposable;

    public DataObserver() {
        this(true);
    }

    public DataObserver(boolean showToast) {
        // showErrorToast is inherited from BaseDataObserver; false suppresses only the default
        // toast of onError(code, msg).
        showErrorToast = showToast;
    }

    protected abstract void onSuccess(T data);

    /**
     * A success without data. By default reported as an error with an empty message, which is
     * never shown.
     */
    protected void onDataNull() {
        onError(BaseResponse.SUCCESS_CODE, "");
    }

    /**
     * A success with an empty list. By default reported as an error with the message
     * DATA_LIST_EMPTY, which is never shown.
     */
    protected void onDataListEmpty() {
        onError(BaseResponse.SUCCESS_CODE, DATA_LIST_EMPTY);
    }

    /**
     * A server error code, or one of the FxEception codes for a failed request.
     */
    protected void onError(String code, String msg) {
        // A subclass that overrides onError(code, msg) without calling super loses the toast. An
        // empty message or DATA_LIST_EMPTY is never toasted.
        if (showErrorToast && !TextUtils.isEmpty(msg) && !DATA_LIST_EMPTY.equals(msg)) {
            ToastUtils.showToast(App.getAppContext(), msg);
        }
    }

    @Override
    public void deliverResponse(BaseResponse<T> response) {
        // The code is checked before the data, so a failure reply carrying an empty list still
        // goes to onError. A success with data [] goes to onDataListEmpty, which by default calls
        // onError("B00000", "dataListEmpty") and shows nothing.
        if (!response.isSuccess()) {
            onError(response.code, response.msg);
            return;
        }
        T data = response.getData();
        if (data == null) {
            onDataNull();
        } else if (data instanceof List && ((List<?>) data).isEmpty()) {
            onDataListEmpty();
        } else {
            onSuccess(data);
        }
    }

    @Override
    public void onError(Throwable e) {
        // The code of the failure is kept here; the toast is left to onError(code, msg).
        FxEception fxEception = FxEception.handleException(e, false);
        onError(fxEception.getCode(), fxEception.getMessage());
    }

    @Override
    public void deliverError(String eMsg) {
        // Errors reported only as text get CODE_UNKNOWN, "-5".
        onError(FxEception.CODE_UNKNOWN, eMsg);
    }

    @Override
    public void attachDisposable(Disposable disposable) {
        // Each call replaces the kept Disposable, so release cancels only the last one attached.
        this.disposable = disposable;
    }

    @Override
    public void release() {
        // Release can be repeated: a subscription that is already disposed, or was never attached,
        // is left alone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
