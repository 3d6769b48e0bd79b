/*
 * Handles a list of released goods: loadReleaseManage fetches the list and reports success, empty
 * and finally to the view, and deleteGoods sends a delete request for one item and reports back
 * with that item's list position. The position is not put into the request; it only travels
 * through the observer so the view can update the matching row.
 */
package com.jf.my.circle.presenter;

import com.jf.my.circle.model.ReleaseManageApi;
import com.jf.my.circle.contract.ReleaseManageContract;
import com.jf.my.mvp.base.frame.BasePresenter2;
import com.jf.my.network.CommonEmpty;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.ReleaseManage;
import com.jf.my.pojo.request.RequestReleaseGoodsDelete;
import com.jf.my.pojo.request.RequestReleaseManage;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.functions.Action;

import java.util.List;

public class ReleaseManagePresenter extends BasePresenter2<ReleaseManageApi, ReleaseManageContract.View> implements ReleaseManageContract.Present {

    @Override
    public void loadReleaseManage(RxFragment rxFragment, RequestReleaseManage requestReleaseManage, CommonEmpty commonEmpty) {
        // The caller's CommonEmpty transformer wraps the request before doFinally is added, and
        // onFinally runs on every ending, errors included.
        model.getReleaseManage(rxFragment, requestReleaseManage)
                .compose(commonEmpty.getTransformer())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        getView().onFinally();
                    }
                })
                .subscribe(new DataObserver() {
                    @Override
                    protected void onSuccess(Object data) {
                        List<ReleaseManage> releaseManages = (List<ReleaseManage>) data;
                        handleReleaseManage(releaseManages);
                    }

                    @Override
                    protected void onDataListEmpty() {
                        getView().onEmpty();
                    }

                    protected void handleReleaseManage(List<ReleaseManage> releaseManages) {
                        getView().onSuccessful(releaseManages);
                    }
                });
    }

    @Override
    public void deleteGoods(RxFragment rxFragment, RequestReleaseGoodsDelete requestReleaseGoodsDelete, int position) {
        // No transformer or doFinally here, so the view hears only of a string result or a null
        // payload; errors stay with DataObserver.
        model.deleteReleaseGoods(rxFragment, requestReleaseGoodsDelete)
                .subscribe(new DataObserver() {
                    @Override
                    protected void onSuccess(Object data) {
                        // The success payload is cast to String and passed on together with the
                        // position.
                        String s = (String) data;
                        handleGoodsDeleteSuccess(s);
                    }

                    @Override
                    protected void onDataNull() {
                        getView().onNull(position);
                    }

                    protected void handleGoodsDeleteSuccess(String s) {
                        getView().onGoodsDeleteSuc(s, position);
                    }

                });
    }
}
