/*
 * Fetches the bullet-screen messages and the content detail of a picture-and-text live item by id,
 * and sends a like status for it, reporting each result to the view. Each method fills a
 * RequestGraphicLiveBean, calls the common Retrofit service, applies ResponseFunctions' schedulers
 * and binds the stream to the fragment's lifecycle. doFinally calls showFinally() on the view once
 * each request ends, whatever its outcome.
 */
package com.jf.my.main.presenter;

import com.jf.my.main.contract.PictureTextLiveContract;
import com.jf.my.main.model.CollectModel;
import com.jf.my.mvp.base.frame.BasePresenter2;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.GraphicLiveBulletScreenBean;
import com.jf.my.pojo.live.GraphicLiveDetailBean;
import com.jf.my.pojo.request.RequestGraphicLiveBean;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.functions.Action;

import java.util.List;

public class PictureTextLivePresenter extends BasePresenter2<CollectModel, PictureTextLiveContract.View> implements PictureTextLiveContract.Present {

    @Override
    public void getGraphicLiveBulletScreen(final RxFragment rxFragment,final Integer id) {
        // All three calls use the same request type; only the like call also sets likeStatus.
        RequestGraphicLiveBean requestGraphicLiveDetailBean = new RequestGraphicLiveBean();
        requestGraphicLiveDetailBean.setGraphicLiveId(id);
        // Each call makes one request through the shared RetrofitManager instance.
        RetrofitManager.getInstance().getCommonServiceD()
                .getGraphicLiveBulletScreen(requestGraphicLiveDetailBean)
                .compose(ResponseFunctions.applySchedulers())
                .compose(rxFragment.bindToLifecycle())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        getView().showFinally();
                    }
                })
                .subscribe(new DataObserver<List<GraphicLiveBulletScreenBean>>() {
                    @Override
                    protected void onSuccess(List<GraphicLiveBulletScreenBean> data) {
                        handleBulletScreens(data);
                    }

                    protected void handleBulletScreens(List<GraphicLiveBulletScreenBean> data){
                        getView().getGraphicLiveBulletScreenSuccess(data);
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        // DataObserver's default error handling runs first, then the view receives
                        // errorMsg.
                        super.onError(errorCode, errorMsg);
                        getView().getGraphicLiveBulletScreenError(errorMsg);
                    }
                });
    }

    @Override
    public void getGraphicLiveDetail(final RxFragment rxFragment,final Integer id) {
        RequestGraphicLiveBean requestGraphicLiveDetailBean = new RequestGraphicLiveBean();
        requestGraphicLiveDetailBean.setGraphicLiveId(id);
        RetrofitManager.getInstance().getCommonServiceD()
                .getGraphicLiveContents(requestGraphicLiveDetailBean)
                .compose(ResponseFunctions.applySchedulers())
                .compose(rxFragment.bindToLifecycle())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        getView().showFinally();
                    }
                })
                .subscribe(new DataObserver<GraphicLiveDetailBean>() {
                    @Override
                    protected void onSuccess(GraphicLiveDetailBean data) {
                        handleDetail(data);
                    }

                    protected void handleDetail(GraphicLiveDetailBean data){
                        getView().getGraphicLiveDetailSuccess(data);
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        // Runs DataObserver's default error handling before telling the view that
                        // the detail failed; the code and message are not passed on.
                        super.onError(errorCode, errorMsg);
                        getView().getGraphicLiveDetailFail();
                    }
                });
    }

    @Override
    public void likeGraphic(final RxFragment rxFragment, final Integer graphicLiveId, Integer likeStatus) {
        RequestGraphicLiveBean requestGraphicLiveDetailBean = new RequestGraphicLiveBean();
        requestGraphicLiveDetailBean.setGraphicLiveId(graphicLiveId);
        // likeStatus is sent exactly as given; this presenter neither checks nor toggles it.
        requestGraphicLiveDetailBean.setLikeStatus(likeStatus);
        RetrofitManager.getInstance().getCommonServiceD()
                .graphicLiveLike(requestGraphicLiveDetailBean)
                .compose(ResponseFunctions.applySchedulers())
                .compose(rxFragment.bindToLifecycle())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        getView().showFinally();
                    }
                })
                .subscribe(new DataObserver<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        handleLike(data);
                    }

                    protected void handleLike(String data){
                        getView().likeGraphicSuccess(data);
                    }

                    @Override
                    protected void onDataNull() {
                        // A success response without data is reported as success with null, so
                        // likeGraphicSuccess must accept a null argument.
                        getView().likeGraphicSuccess(null);
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        super.onError(errorCode, errorMsg);
                        // likeGraphicFail carries no error detail; the code and message go only to
                        // DataObserver's default handling.
                        getView().likeGraphicFail();
                    }
                });
    }
}
