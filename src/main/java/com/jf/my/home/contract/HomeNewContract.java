/*
 * Pairs a view receiving first-screen success and finally callbacks with a presenter interface
 * that adds no methods.
 */
package com.jf.my.home.contract;

import com.jf.my.mvp.base.base.BasePresenter;
import com.jf.my.mvp.base.base.BaseView;

public class HomeNewContract {
    public interface View extends BaseView {

        void onGetFirstScreenSuccess();

        void onGetFirstScreenFinally();
    }

    public interface Present extends BasePresenter {
    }
}
