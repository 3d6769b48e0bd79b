/*
 * Connects a recommended or hot article list to its presenter. loadRecommend is bound to an
 * activity's lifecycle and takes a paged RequestListBody, a CommonEmpty and an int type. It
 * answers through the successful, empty and finally callbacks.
 */
package com.jf.my.circle.contract;

import com.jf.my.mvp.base.base.BasePresenter;
import com.jf.my.mvp.base.base.BaseView;
import com.jf.my.network.CommonEmpty;
import com.jf.my.pojo.Article;
import com.jf.my.pojo.request.RequestListBody;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.List;

/**
 * Contract between a recommended (or hot) article list and RecommendPresenter.
 */
public class RecommendContract {
    public interface View extends BaseView {

        void onRecommendSuccessful(List<Article> articles);

        void onRecommendEmpty();

        void onRecommendFinally();
    }

    public interface Present extends BasePresenter {

        void loadRecommend(RxAppCompatActivity rxAppCompatActivity, RequestListBody requestListBody, CommonEmpty commonEmpty, int type);
    }
}
