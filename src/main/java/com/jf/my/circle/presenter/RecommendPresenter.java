/*
 * Loads a recommended article list for an activity, picking between two model requests by the type
 * argument, and reports the result through the view's success, empty and finally callbacks. Both
 * branches build the same chain: the model call, the caller's CommonEmpty transformer, doFinally
 * for onRecommendFinally, then a DataObserver constructed with false.
 */
package com.jf.my.circle.presenter;

import com.jf.my.circle.model.ArticleListApi;
import com.jf.my.circle.contract.RecommendContract;
import com.jf.my.mvp.base.frame.BasePresenter2;
import com.jf.my.network.CommonEmpty;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.Article;
import com.jf.my.pojo.request.RequestListBody;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import io.reactivex.functions.Action;

import java.util.List;

public class RecommendPresenter extends BasePresenter2<ArticleListApi, RecommendContract.View> implements RecommendContract.Present {
    @Override
    public void loadRecommend(RxAppCompatActivity rxAppCompatActivity, RequestListBody requestListBody, CommonEmpty commonEmpty, int type) {

        // Only type 1 selects getArticles; every other value, including 0 or a negative number,
        // selects getHotArticles.
        if (type==1){
            model.getArticles(rxAppCompatActivity, requestListBody)
                    .compose(commonEmpty.getTransformer())
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            getView().onRecommendFinally();
                        }
                    })
                    .subscribe(new DataObserver(false) {
                        @Override
                        protected void onSuccess(Object data) {
                            // Unchecked cast; despite the variable name, the items are Article
                            // objects emitted by the model.
                            List<Article> goodsDetailDataList = (List<Article>) data;
                            handleArticles(goodsDetailDataList);
                        }

                        @Override
                        protected void onDataListEmpty() {
                            getView().onRecommendEmpty();
                        }

                        protected void handleArticles(List<Article> goodsDetailDataList) {
                            getView().onRecommendSuccessful(goodsDetailDataList);
                        }
                    });
        }else {
            // Same chain as the type 1 branch with only the model call changed, so hot articles
            // reach the view through the same callbacks and the view cannot tell the two apart.
            model.getHotArticles(rxAppCompatActivity, requestListBody)
                    .compose(commonEmpty.getTransformer())
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            getView().onRecommendFinally();
                        }
                    })
                    .subscribe(new DataObserver(false) {
                        @Override
                        protected void onSuccess(Object data) {
                            List<Article> goodsDetailDataList = (List<Article>) data;
                            handleArticles(goodsDetailDataList);
                        }

                        @Override
                        protected void onDataListEmpty() {
                            getView().onRecommendEmpty();
                        }

                        protected void handleArticles(List<Article> goodsDetailDataList) {
                            getView().onRecommendSuccessful(goodsDetailDataList);
                        }
                    });
        }

    }
}
