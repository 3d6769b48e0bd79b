/*
 * Pairs a presenter that loads all-platform goods for a key string with a view that receives the
 * goods list, or an error code and message, and then a final callback.
 */
package com.jf.my.goods.shopping.contract;

import com.jf.my.mvp.base.base.BasePresenter;
import com.jf.my.mvp.base.base.BaseView;
import com.jf.my.pojo.AllPlatformGoods;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.List;

public class AllPlatformContract {

    public interface Present extends BasePresenter {
        void loadAllPlatformGoods(LifecycleProvider lifecycleProvider, String strKeys);
    }

    public interface View extends BaseView {

        void showSuccessful(List<AllPlatformGoods> goods);

        void onError(String errCode, String errMsg);

        void onFinally();

    }


}
