/*
 * Fetches poster share info for the share-with-friends screen and passes it to the view. This
 * presenter calls RetrofitManager's common service directly and does not use the model. It applies
 * the shared schedulers and binds the request to the fragment's lifecycle. The global loading
 * dialog is dismissed through doFinally, and the view gets onSuccessful with the bean or onError
 * with no details.
 */
package com.jf.my.info.presenter;

import com.jf.my.Module.common.dialog.LoadingHelper;
import com.jf.my.info.model.InfoApiService;
import com.jf.my.info.contract.ShareFriendsContract;
import com.jf.my.mvp.base.frame.BasePresenter2;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.ShareFriendsBean;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.functions.Action;

/**
 * 分享好友
 */
public class ShareFriendsPresenter extends BasePresenter2<InfoApiService, ShareFriendsContract.View> implements ShareFriendsContract.Present {

    @Override
    public void loadShareFriends(RxFragment rxFragment) {
        // Requires a fragment whose lifecycle ends the request; bindToLifecycle disposes it when
        // the fragment goes away, and doFinally still runs then.
        RetrofitManager.getInstance().getCommonService()
                .getPosterShareInfo()
                .compose(ResponseFunctions.applySchedulers())
                .compose(rxFragment.bindToLifecycle())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // The static LoadingHelper dismisses the dialog even when the request is
                        // disposed before any result arrives.
                        LoadingHelper.dismissLoading();
                    }
                })
                .subscribe(new DataObserver() {

                    @Override
                    protected void onSuccess(Object data) {
                        // The payload must be a ShareFriendsBean; any other type fails the cast.
                        ShareFriendsBean shareFriendsBean = (ShareFriendsBean) data;
                        handleShareFriends(shareFriendsBean);
                    }

                    @Override
                    protected void onError(String code, String errorMsg) {
                        // The error code and message are dropped; the view only learns that
                        // loading failed.
                        getView().onError();
                    }

                    protected void handleShareFriends(ShareFriendsBean shareFriendsBean) {
                        getView().onSuccessful(shareFriendsBean);
                    }
                });
    }

}
