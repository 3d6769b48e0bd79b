/*
 * Asks GoodsSearchApi for all-platform search results by keyword and hands the resulting groups to
 * the view. Errors are passed on with their code and message. A doFinally step lets the view end
 * its loading state whichever way the request finishes.
 */
package com.jf.my.goods.shopping.presenter;

import com.jf.my.goods.shopping.api.GoodsSearchApi;
import com.jf.my.goods.shopping.contract.AllPlatformContract;
import com.jf.my.mvp.base.frame.BasePresenter2;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.AllPlatformGoods;
import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.functions.Action;

import java.util.List;

public class AllPlatformPresenter extends BasePresenter2<GoodsSearchApi,AllPlatformContract.View> implements AllPlatformContract.Present {
    @Override
    public void loadAllPlatformGoods(LifecycleProvider provider, String keyword) {
        // doFinally is attached before subscribe, so onFinally runs once the stream ends, whether
        // it reached onSuccess or onError, and also when it is disposed.
        model.searchGoods(provider, keyword).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                getView().onFinally();
            }
        }).subscribe(new DataObserver<List<AllPlatformGoods>>() {
            @Override
            protected void onSuccess(List<AllPlatformGoods> data) {
                showGoods(data);
            }

            @Override
            protected void onError(String code, String msg) {
                getView().onError(code, msg);
            }

            protected void showGoods(List<AllPlatformGoods> data) {
                getView().showSuccessful(data);
            }

        });
    }
}
