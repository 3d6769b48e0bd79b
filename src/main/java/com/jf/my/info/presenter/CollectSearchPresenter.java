/*
 * Requests the user's collection list matching a search request and passes the goods to the view.
 * CommonEmpty's transformer is composed onto the stream, letting it react to the result before the
 * observer sees it. Refresh is hidden in a doFinally, on success, error or disposal alike. The
 * refresh flag given by the caller is handed to showGoods unchanged.
 */
package com.jf.my.info.presenter;

import com.jf.my.info.model.InfoApiService;
import com.jf.my.info.contract.CollectSearchContract;
import com.jf.my.mvp.base.frame.BasePresenter2;
import com.jf.my.network.CommonEmpty;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.request.RequestCollectSearchList;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import io.reactivex.functions.Action;

import java.util.List;

public class CollectSearchPresenter extends BasePresenter2<InfoApiService, CollectSearchContract.View> implements CollectSearchContract.Present{
    @Override
    public void searchCollect(RxAppCompatActivity activity, CommonEmpty commonEmpty, RequestCollectSearchList requestSearchList, boolean refresh){
        // The activity goes to the model, whose stream is also shaped by
        // commonEmpty.bindEmptyView() before doFinally and subscribe.
        model.getCollectSearchList(activity,requestSearchList)
                .compose(commonEmpty.bindEmptyView())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs after any terminal event or disposal, so the refresh indicator
                        // never stays on after a failed request.
                        getView().hideRefresh();
                    }
                })
                .subscribe(new DataObserver() {
                    @Override
                    protected void onSuccess(Object o) {
                        // Unchecked cast: the model's payload for this call must be a List of
                        // ShopGoodInfo, or a ClassCastException is thrown here.
                        List<ShopGoodInfo> shopGoodInfos = (List<ShopGoodInfo>) o;
                        handleGoods(shopGoodInfos);
                    }

                    @Override
                    protected void onError(String code, String errorMsg) {
                        // Errors go to the view with the server code and message and do not touch
                        // the goods list.
                        getView().showLoadFinish(code, errorMsg);
                    }

                    protected void handleGoods(List<ShopGoodInfo> shopGoodInfos) {
                        getView().showGoods(shopGoodInfos,refresh);
                    }
                });
    }
}
