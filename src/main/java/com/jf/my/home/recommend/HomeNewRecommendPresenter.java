/*
 * Loads one page of recommended items through the model and reports the outcome to the view. On
 * success the view gets the data together with the caller's index, and on failure it gets the
 * error code and message. In either case onRecommendFinally follows, because it is attached with
 * doFinally.
 */
package com.jf.my.home.recommend;

import com.jf.my.home.contract.HomeNewRecommendContract;
import com.jf.my.home.model.HomeNewRecommendApi;
import com.jf.my.mvp.base.frame.BasePresenter2;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.HomeNewRecommendBean;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.functions.Action;

public class HomeNewRecommendPresenter extends BasePresenter2<HomeNewRecommendApi, HomeNewRecommendContract.View> implements HomeNewRecommendContract.Present
{
    /**
     * index is final so the anonymous observer can capture it and hand it back with the result,
     * letting the view match each response to the request that produced it.
     */
    @Override
    public void loadRecommendPage(RxFragment fragment, final int index, int page, int smallPage, String type, String sortField, String sort, int isApp)
    {

        model.getNewRecommend(fragment, index, page, smallPage, type, sortField, sort, isApp)
                .doFinally(new Action()
                {
                    @Override
                    public void run() throws Exception
                    {
                        getView().onRecommendFinally();
                    }
                }).subscribe(new DataObserver<HomeNewRecommendBean>(false)
        {
            @Override
            protected void onSuccess(HomeNewRecommendBean pAction)
            {
                handleRecommend(pAction);
            }

            @Override
            protected void onError(String code, String errorMsg)
            {
                // Errors go to the view unchanged, and the finally callback still runs after this
                // one.
                getView().onRecommendFailure(code, errorMsg);
            }

            protected void handleRecommend(HomeNewRecommendBean homeNewRecommendBean)
            {
                getView().onRecommendSuccessful(homeNewRecommendBean, index);
            }

        });
    }
}
