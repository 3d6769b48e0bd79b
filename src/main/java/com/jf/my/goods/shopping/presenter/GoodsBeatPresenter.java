/*
 * Pages through the goods ranking list for a category using a cursor instead of page numbers. Each
 * non-empty response returns minId and type; the presenter stores them and sends them with the
 * next request. Calls must therefore be made in order, and page 0 resets the cursor. Both results
 * and failures are reported to the view with the page number they were requested for.
 */
package com.jf.my.goods.shopping.presenter;

import com.jf.my.goods.shopping.contract.GoodsBeatGoodSutffContract;
import com.jf.my.main.model.CollectModel;
import com.jf.my.mvp.base.frame.BasePresenter2;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.GoodsBeatGoodSutffListBean;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.request.RequestGoodTrillListBean;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.functions.Action;

import java.util.List;

public class GoodsBeatPresenter extends BasePresenter2<CollectModel, GoodsBeatGoodSutffContract.View> implements GoodsBeatGoodSutffContract.Present {
    /**
     * Cursor state kept between calls; only a response with a non-empty list advances it.
     */
    private int minId;
    private int type;

    @Override
    public void loadGoodsRankings(RxFragment provider, int page, int fcatId) {
        // Page 0 starts over, for example on a refresh both fields return to 0. Any other page
        // reuses the cursor left by the last non-empty result.
        if (page == 0) {
            minId = 0;
            type = 0;
        }
        RequestGoodTrillListBean body = new RequestGoodTrillListBean();
        body.setFcatId(fcatId);
        body.setType(type);
        body.setMinId(minId);

        RetrofitManager.getInstance().getCommonServiceD()
                .getTrillList(body)
                .compose(ResponseFunctions.applySchedulers())
                .compose(provider.bindToLifecycle())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        getView().showFinally();
                    }
                }).subscribe(new DataObserver<GoodsBeatGoodSutffListBean>() {
            @Override
            protected void onSuccess(GoodsBeatGoodSutffListBean data) {
                onRankingsLoaded(data);
            }

            @Override
            protected void onError(String code, String msg) {
                // Network or server failures pass the requested page to setRankingsError, the same
                // call used when the result is empty.
                getView().setRankingsError(page);
            }

            protected void onRankingsLoaded(GoodsBeatGoodSutffListBean data) {
                List<ShopGoodInfo> list = data.getData();
                // A null or empty list is handled like an error and leaves minId and type
                // unchanged, so retrying the same page sends the same cursor again.
                if (list != null && list.size() != 0) {
                    minId = data.getMinId();
                    type = data.getType();
                    getView().setDataList(list, page);
                } else {
                    getView().setRankingsError(page);
                }
            }
        });
    }
}
