/*
 * Fetches one page of recommended goods through the model, using the page, smallPage, tkId,
 * wareId, sort and goodType filters. The result goes straight to the view: the bean on success, or
 * the error code and message on failure. onRecommendFinally is then called through doFinally
 * whichever way the request ends.
 */
package com.jf.my.home.recommend;

import com.jf.my.home.contract.HomeRecommendChildContract;
import com.jf.my.home.model.HomeRecommendChildApi;
import com.jf.my.mvp.base.frame.BasePresenter2;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.goods.NewRecommendBean;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.functions.Action;

public class HomeRecommendChildPresenter extends BasePresenter2<HomeRecommendChildApi, HomeRecommendChildContract.View> implements HomeRecommendChildContract.Present
{
    public static final String TAG = "com.jf.my.home.b.c";

    /**
     * Unlike the index-based recommend presenter, no request marker is echoed back, so the view
     * cannot tell overlapping responses apart by this call alone.
     */
    @Override
    public void loadRecommendPage(RxFragment fragment, int page, int smallPage, int tkId, String wareId, String sortField, String sort, int goodType)
    {
        model.getRecommendGoods(fragment, page, smallPage, tkId, wareId, sortField, sort, goodType)
                .doFinally(new Action()
                {
                    // doFinally sits before subscribe, so the view's finally hook runs after both
                    // the success path and the error path.
                    @Override
                    public void run() throws Exception
                    {
                        getView().onRecommendFinally();
                    }
                }).subscribe(new DataObserver<NewRecommendBean>(false)
        {
            @Override
            protected void onSuccess(NewRecommendBean pAction)
            {
                handleRecommend(pAction);
            }

            @Override
            protected void onError(String code, String errorMsg)
            {
                // The code and message are forwarded unchanged for the view to show or handle.
                getView().onRecommendFailure(code,errorMsg);
            }

            protected void handleRecommend(NewRecommendBean newRecommendBean)
            {
                getView().onRecommendSuccessful(newRecommendBean);
            }

        });

    }
}
