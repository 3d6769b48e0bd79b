/*
 * Loads article lists for a view, either from a query body or from a search body, and forwards
 * results to the view's success, empty and finally callbacks. Both methods build the same chain:
 * the model's request, the caller's CommonEmpty transformer, a doFinally hook, then a DataObserver
 * that casts the payload to a list of Article. Because both report through the same callbacks, the
 * view cannot tell which request a result came from.
 */
package com.jf.my.circle.presenter;

import com.jf.my.circle.model.CircleApi;
import com.jf.my.circle.contract.ArticleContract;
import com.jf.my.mvp.base.frame.BasePresenter2;
import com.jf.my.network.CommonEmpty;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.Article;
import com.jf.my.pojo.ArticleBody;
import com.jf.my.pojo.SearchArticleBody;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.functions.Action;

import java.util.List;

public class ArticlePresenter extends BasePresenter2<CircleApi, ArticleContract.View> implements ArticleContract.Present {
    @Override
    public void loadArticles(RxFragment rxFragment, ArticleBody articleBody, CommonEmpty commonEmpty) {
        // doFinally runs when the stream ends by success, error or disposal, so onArticleFinally
        // fires even when neither onSuccess nor onDataListEmpty does.
        model.getArticlesByBody(rxFragment, articleBody)
                .compose(commonEmpty.getTransformer())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        getView().onArticleFinally();
                    }
                })
                .subscribe(new DataObserver() {
                    @Override
                    protected void onSuccess(Object data) {
                        // Unchecked cast: only the List type is checked here, so a payload with
                        // other element types fails later, where the view reads the items.
                        List<Article> articles = (List<Article>) data;
                        handleArticles(articles);
                    }

                    @Override
                    protected void onDataListEmpty() {
                        getView().onArticleEmpty();
                    }

                    protected void handleArticles(List<Article> articles) {
                        getView().onArticleSuccessful(articles);
                    }
                });
    }

    @Override
    public void searchArticles(RxFragment rxFragment, SearchArticleBody searchArticleBody, CommonEmpty commonEmpty) {
        // Same chain as loadArticles, differing only in the model call and the body it is given.
        model.searchArticles(rxFragment, searchArticleBody)
                .compose(commonEmpty.getTransformer())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        getView().onArticleFinally();
                    }
                })
                .subscribe(new DataObserver() {
                    @Override
                    protected void onSuccess(Object data) {
                        List<Article> articles = (List<Article>) data;
                        handleArticles(articles);
                    }

                    @Override
                    protected void onDataListEmpty() {
                        getView().onArticleEmpty();
                    }

                    protected void handleArticles(List<Article> articles) {
                        getView().onArticleSuccessful(articles);
                    }
                });
    }
}
