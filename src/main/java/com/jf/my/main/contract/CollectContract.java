/*
 * Defines the MVP pair for the collection screen: the presenter loads a page of collected goods or
 * deletes items, and reports back through the view with the goods list, a failure message and
 * code, or delete success.
 */
package com.jf.my.main.contract;

import com.jf.my.main.ui.CollectFragment2;
import com.jf.my.mvp.base.base.BasePresenter;
import com.jf.my.mvp.base.base.BaseRcView;
import com.jf.my.network.CommonEmpty;
import com.jf.my.pojo.ShopGoodInfo;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.util.List;

public class CollectContract {
    public interface View extends BaseRcView {
        public void showCollectSuccess(List<ShopGoodInfo> list);

        public void showCollectFailure(String msg, String code);

        void showDeleteSuccess();
    }

    public interface Present extends BasePresenter {
        void collect(CollectFragment2 mFragment, int mNextPage, CommonEmpty commonEmpty);

        void deleteCollect(RxFragment mFragment, String items);
    }
}
