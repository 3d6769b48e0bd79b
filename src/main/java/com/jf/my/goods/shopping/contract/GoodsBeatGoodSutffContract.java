/*
 * Pairs a presenter that loads ranked goods for a page and an int position with a list view. The
 * view's data and error callbacks take the same kind of position.
 */
package com.jf.my.goods.shopping.contract;

import com.jf.my.mvp.base.base.BasePresenter;
import com.jf.my.mvp.base.base.BaseRcView;
import com.jf.my.pojo.ShopGoodInfo;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.util.List;

public class GoodsBeatGoodSutffContract {

    public interface Present extends BasePresenter {
        void loadGoodsRankings(RxFragment lifecycleProvider, int page, int position);
    }

    public interface View extends BaseRcView {
        void setRankingsError(int position);
        void setDataList(List<ShopGoodInfo> mList, int position);
    }

}
