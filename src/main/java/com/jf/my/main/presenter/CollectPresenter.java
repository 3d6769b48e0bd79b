/*
 * Loads a page of the collection list as ShopGoodInfo items and deletes an entry from it, passing
 * each result to the view. Each method subscribes to an Observable from CollectModel through a
 * DataObserver and calls the matching view method on success or failure.
 */
package com.jf.my.main.presenter;

import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.Module.common.dialog.LoadingHelper;
import com.jf.my.main.contract.CollectContract;
import com.jf.my.main.model.CollectModel;
import com.jf.my.main.ui.CollectFragment2;
import com.jf.my.mvp.base.frame.BasePresenter2;
import com.jf.my.network.CommonEmpty;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.ShopGoodInfo;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.functions.Action;

import java.util.List;

public class CollectPresenter extends BasePresenter2<CollectModel, CollectContract.View> implements CollectContract.Present {


    @Override
    public void collect(CollectFragment2 rxFragment,int page, CommonEmpty commonEmpty) {
        // The stream goes through commonEmpty's transformer before subscription; doFinally then
        // calls showFinally() on the view after success, error or disposal.
        this.model.getCollectList(rxFragment,page)
                .compose(commonEmpty.transformer())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        getView().showFinally();
                    }
                })
                .subscribe(new DataObserver<List<ShopGoodInfo>>(){

                    @Override
                    protected void onSuccess(List<ShopGoodInfo> data) {
                        showSuccess(data);
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        getView().showCollectFailure(errorCode, errorMsg);
                    }

                    protected void showSuccess(List<ShopGoodInfo> data){
                        getView().showCollectSuccess(data);
                    }
                });
    }

    @Override
    public void deleteCollect(RxFragment rxFragment, String shopId) {
        // The fragment's activity is cast to BaseActivity, so the fragment must be attached to an
        // activity of that type.
        this.model.deleteCollection((BaseActivity) rxFragment.getActivity(),shopId)
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Hides the shared loading indicator on completion, error or disposal.
                        LoadingHelper.dismissLoading();
                    }
                })
                .subscribe(new DataObserver<String>(){
                    // Errors fall to DataObserver's default handling; the view is told only of
                    // success.
                    @Override
                    protected void onSuccess(String data) {
                        handleDeleteSuccess(data);
                    }

                    @Override
                    protected void onDataNull() {
                        // A success response with no data still counts as a successful delete.
                        handleDeleteSuccess("");
                    }

                    protected void handleDeleteSuccess(String data){
                        getView().showDeleteSuccess();
                    }
                });
    }

}
