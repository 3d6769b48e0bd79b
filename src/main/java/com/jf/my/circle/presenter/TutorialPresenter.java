/*
 * Loads tutorial articles from one of two model requests selected by p and reports them to the
 * view; p equal to 1 uses getSecondLevelArticles, any other value getTwoLevelArticles. Both
 * observers report errors through onTutorialDataEmpty, so the view shows the empty state for a
 * failed load as well as for an empty list.
 */
package com.jf.my.circle.presenter;

import com.jf.my.circle.model.TwoLevelApi;
import com.jf.my.circle.contract.TutorialContract;
import com.jf.my.mvp.base.frame.BasePresenter2;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.Article;
import com.jf.my.pojo.requestbodybean.RequestTwoLevel;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.functions.Action;

import java.util.List;

public class TutorialPresenter extends BasePresenter2<TwoLevelApi, TutorialContract.View> implements TutorialContract.Present {
    @Override
    public void loadTutorial(RxFragment rxFragment, RequestTwoLevel requestTwoLevel, int p) {
        // This branch has no doFinally, so onTutorialFinally is not called when p is 1.
        if (p==1){
            model.getSecondLevelArticles(rxFragment, requestTwoLevel)
                    .subscribe(new DataObserver() {
                        @Override
                        protected void onSuccess(Object data) {
                            List<Article> articles = (List<Article>) data;
                            handleTutorialArticles(articles);
                        }

                        protected void handleTutorialArticles(List<Article> articles) {
                            getView().onTutorialDataSuccessful(articles);
                        }

                        @Override
                        protected void onDataListEmpty() {
                            // super runs first so DataObserver's own empty handling still happens
                            // before the view is told.
                            super.onDataListEmpty();
                            getView().onTutorialDataEmpty();
                        }

                        @Override
                        protected void onError(String code, String message) {
                            // The base error handler runs before the view is notified, and the
                            // failure is then presented as empty data.
                            super.onError(code, message);
                            getView().onTutorialDataEmpty();
                        }
                    });
        }else {
            model.getTwoLevelArticles(rxFragment, requestTwoLevel)
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            getView().onTutorialFinally();

                        }
                    }).subscribe(new DataObserver() {
                @Override
                protected void onSuccess(Object data) {
                    List<Article> articles = (List<Article>) data;
                    handleTutorialArticles(articles);
                }

                protected void handleTutorialArticles(List<Article> articles) {
                    getView().onTutorialDataSuccessful(articles);
                }

                @Override
                protected void onDataListEmpty() {
                    super.onDataListEmpty();
                    getView().onTutorialDataEmpty();
                }

                @Override
                protected void onError(String code, String message) {
                    // Same order as the other branch: base handling first, then the empty state on
                    // the view.
                    super.onError(code, message);
                    getView().onTutorialDataEmpty();
                }
            });
        }

    }
}
