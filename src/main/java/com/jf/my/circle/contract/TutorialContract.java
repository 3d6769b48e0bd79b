/*
 * Connects a tutorial page to its presenter. loadTutorial asks for the articles of a
 * RequestTwoLevel module at page p, bound to an RxFragment's lifecycle, and results come back
 * through the successful, empty and finally callbacks.
 */
package com.jf.my.circle.contract;

import com.jf.my.mvp.base.base.BasePresenter;
import com.jf.my.mvp.base.base.BaseView;
import com.jf.my.pojo.Article;
import com.jf.my.pojo.requestbodybean.RequestTwoLevel;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.util.List;

/**
 * Contract between a tutorial page (the articles of a college module) and TutorialPresenter.
 */
public class TutorialContract {
    public interface View extends BaseView {

        void onTutorialDataSuccessful(List<Article> articles);

        void onTutorialDataEmpty();

        void onTutorialFinally();
    }

    public interface Present extends BasePresenter {

        void loadTutorial(RxFragment rxFragment, RequestTwoLevel requestTwoLevel, int p);
    }
}
