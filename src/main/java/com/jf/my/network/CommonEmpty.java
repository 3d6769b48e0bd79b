/*
 * Wraps a BaseResponse stream so that an EmptyView follows its state without the subscriber doing
 * it: the view is reset on subscribe, set from each reply and switched to its error state on
 * failure. All of this is side effects, so items and errors are passed on unchanged.
 */
package com.jf.my.network;

import android.view.View;

import com.jf.my.interfaces.EmptyView;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * Binds a list request to an EmptyView: the view is hidden while the request runs, shown when a
 * successful reply carries no data or an empty list, and shown in its error state when the
 * request fails. Compose it before the subscriber so the view is updated first.
 */
public class CommonEmpty {

    private final EmptyView emptyView;

    public CommonEmpty(EmptyView emptyView) {
        this.emptyView = emptyView;
    }

    public <T> ObservableTransformer<BaseResponse<T>, BaseResponse<T>> getTransformer() {
        return new ObservableTransformer<BaseResponse<T>, BaseResponse<T>>() {
            @Override
            public ObservableSource<BaseResponse<T>> apply(Observable<BaseResponse<T>> upstream) {
                return upstream
                        .doOnSubscribe(disposable -> emptyView.setVisibility(View.GONE))
                        .doOnNext(response -> emptyView.setVisibility(isEmpty(response) ? View.VISIBLE : View.GONE))
                        .doOnError(throwable -> {
                            // onError runs before the view is made visible, so the error state is
                            // set before the view appears.
                            emptyView.onError(throwable);
                            emptyView.setVisibility(View.VISIBLE);
                        });
            }
        };
    }

    public <T> ObservableTransformer<BaseResponse<T>, BaseResponse<T>> transformer() {
        return getTransformer();
    }

    public <T> ObservableTransformer<BaseResponse<T>, BaseResponse<T>> bindEmptyView() {
        return getTransformer();
    }

    private static boolean isEmpty(BaseResponse<?> response) {
        Object data = response.getData();
        return response.isSuccess() && (data == null || (data instanceof List && ((List<?>) data).isEmpty()));
    }
}
