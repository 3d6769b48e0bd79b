/*
 * Declares the home recommend feed's view callbacks, where success carries the bean plus its page
 * number. It reuses the child contract's presenter, so requests go through loadRecommendPage.
 */
package com.jf.my.home.contract;

import com.jf.my.mvp.base.base.BaseView;
import com.jf.my.pojo.HomeNewRecommendBean;

public class HomeNewRecommendContract {
    public interface View extends BaseView {


        void onRecommendSuccessful(HomeNewRecommendBean bean, int page);

        void onRecommendFailure(String code, String message);

        void onRecommendFinally();
    }

    public interface Present extends HomeRecommendChildContract.Present {

    }

}
