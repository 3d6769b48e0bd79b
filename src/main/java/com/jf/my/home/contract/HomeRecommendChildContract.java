/*
 * Declares the callbacks a paged recommend list view receives and the single presenter call that
 * requests a page.
 */
package com.jf.my.home.contract;

import com.jf.my.mvp.base.base.BasePresenter;
import com.jf.my.mvp.base.base.BaseView;
import com.jf.my.pojo.goods.NewRecommendBean;
import com.trello.rxlifecycle3.components.support.RxFragment;

public class HomeRecommendChildContract {
    public interface View extends BaseView {


        void onRecommendSuccessful(NewRecommendBean newRecommendBean);

        void onRecommendFailure(String code, String message);

        void onRecommendFinally();
    }


    public interface Present extends BasePresenter {

        /**
         * Takes the fragment whose lifecycle the request can be bound to, the page number, and
         * category, subcategory, interest, extra, cateType and from filters.
         */
        void loadRecommendPage(RxFragment rxFragment, int page, int category, int subcategory, String interest, String extra, String cateType, int from);

    }

}
