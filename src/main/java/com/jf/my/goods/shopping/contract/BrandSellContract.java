/*
 * Pairs a presenter that loads brand sells by page, as a first load or a further page, with a view
 * that receives brand sell lists, an error signal and a final callback.
 */
package com.jf.my.goods.shopping.contract;

import com.jf.my.mvp.base.base.BasePresenter;
import com.jf.my.mvp.base.base.BaseView;
import com.jf.my.pojo.BrandSell;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.util.List;

public class BrandSellContract {

    public interface Present extends BasePresenter {
        void loadBrandSells(RxFragment lifecycleProvider, int page);
        void loadMoreBrandSells(RxFragment lifecycleProvider, int page);
    }

    public interface View extends BaseView {
        void showSuccessful(List<BrandSell> goods);
        void getGoodsSuccessful(List<BrandSell> goods);
        void showError();
        void showFinally();
    }


}
