/*
 * Pairs a presenter with a list view for search results. The presenter loads results by keys, and
 * further pages by a nextPageUrl string. Each load carries an int position, which the view's
 * success and data callbacks also take.
 */
package com.jf.my.goods.shopping.contract;

import com.jf.my.mvp.base.base.BasePresenter;
import com.jf.my.mvp.base.base.BaseRcView;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.UI.BaseTitleTabBean;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.util.List;

public class SearchResultContract {

    public interface Present extends BasePresenter {
        void loadSearchResults(RxFragment rxFragment, String keys, int position);
        void loadMoreSearchResults(RxFragment rxFragment, String nextPageUrl, int position);
    }

    public interface View extends BaseRcView {
        void showSuccessView(int position);
        void setWhatLiekAdapterData(List<ShopGoodInfo> mData);
        void setWhatLiekAdapterMoreData(List<ShopGoodInfo> mData);
        void setNoMore();
        void setAdapterData(List<ShopGoodInfo> mData, int position, String keys);
        void setEmptyViewVisibility(int visibility);
        /**
         * Lets the presenter read the title tab bean back from the view; it is the only method in
         * this view that returns a value.
         */
        BaseTitleTabBean getTitleTabBean();
    }

}
