/*
 * Defines the ranking MVP pair: getRankings takes a page, a page size, the selected tab and a sort
 * column, and the view receives either the goods list or an error, each with the int
 * resultOrderList.
 */
package com.jf.my.main.contract;

import com.jf.my.mvp.base.base.BasePresenter;
import com.jf.my.mvp.base.base.BaseRcView;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.UI.BaseTitleTabBean;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.util.List;

public class RankingContract {

    public interface View extends BaseRcView {
        public void setRankings(List<ShopGoodInfo> list, int resultOrderList);

        public void setRankingsError(int resultOrderList);
    }

    public interface Present extends BasePresenter {
        public void getRankings(RxFragment mActivity, int mNextPage, int PAGE_SIZE, BaseTitleTabBean selectedTabBean, String curSortColumn);
    }
}
