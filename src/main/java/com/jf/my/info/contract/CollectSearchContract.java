/*
 * Declares how the collections search screen and its presenter talk. The presenter runs a search
 * and feeds the view pages of goods, a finish signal with any error, and the end of the
 * pull-to-refresh.
 */
package com.jf.my.info.contract;

import com.jf.my.mvp.base.base.BasePresenter;
import com.jf.my.mvp.base.base.BaseView;
import com.jf.my.network.CommonEmpty;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.request.RequestCollectSearchList;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.List;

/**
 * Search in the user's collected goods.
 */
public class CollectSearchContract {
    public interface View extends BaseView {
        /**
         * refresh: the goods replace the list; otherwise they are appended.
         */
        void showGoods(List<ShopGoodInfo> goods, boolean refresh);

        void showLoadFinish(String code, String errorMsg);

        void hideRefresh();
    }

    public interface Present extends BasePresenter {
        /**
         * refresh is passed on to showGoods so the view knows whether to replace the list or
         * append the page.
         */
        void searchCollect(RxAppCompatActivity activity, CommonEmpty commonEmpty, RequestCollectSearchList requestSearchList, boolean refresh);
    }
}
