/*
 * Views implement View to receive one page of articles. Present offers two fetches, a plain load
 * and a keyword search, each bound to an RxFragment's lifecycle and given a CommonEmpty. The
 * search page treats onArticleFinally as the end of a request and stops refreshing there.
 */
package com.jf.my.circle.contract;

import com.jf.my.mvp.base.base.BasePresenter;
import com.jf.my.mvp.base.base.BaseView;
import com.jf.my.network.CommonEmpty;
import com.jf.my.pojo.Article;
import com.jf.my.pojo.ArticleBody;
import com.jf.my.pojo.SearchArticleBody;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.util.List;

/**
 * Contract between an article list (loaded or searched) and ArticlePresenter.
 */
public class ArticleContract {
    public interface View extends BaseView {

        void onArticleSuccessful(List<Article> articles);

        void onArticleEmpty();

        void onArticleFinally();
    }

    public interface Present extends BasePresenter {

        void loadArticles(RxFragment rxFragment, ArticleBody articleBody, CommonEmpty commonEmpty);

        void searchArticles(RxFragment rxFragment, SearchArticleBody searchArticleBody, CommonEmpty commonEmpty);
    }
}
