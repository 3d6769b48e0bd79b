/*
 * Connects the user's released goods posts to their presenter. loadReleaseManage fetches a page
 * into onSuccessful, onEmpty and onFinally, while deleteGoods removes one post. The position given
 * to deleteGoods comes back in onGoodsDeleteSuc or onNull, so the view knows which row the answer
 * is for.
 */
package com.jf.my.circle.contract;

import com.jf.my.mvp.base.base.BasePresenter;
import com.jf.my.mvp.base.base.BaseView;
import com.jf.my.network.CommonEmpty;
import com.jf.my.pojo.ReleaseManage;
import com.jf.my.pojo.request.RequestReleaseGoodsDelete;
import com.jf.my.pojo.request.RequestReleaseManage;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.util.List;

/**
 * Contract between the list of the user's own released goods posts and ReleaseManagePresenter.
 */
public class ReleaseManageContract {
    public interface View extends BaseView {

        void onSuccessful(List<ReleaseManage> releaseManages);

        void onEmpty();

        void onFinally();

        void onGoodsDeleteSuc(String data, int position);

        void onNull(int position);
    }

    public interface Present extends BasePresenter {

        void loadReleaseManage(RxFragment rxFragment, RequestReleaseManage requestReleaseManage, CommonEmpty commonEmpty);

        void deleteGoods(RxFragment rxFragment, RequestReleaseGoodsDelete requestReleaseGoodsDelete, int position);
    }
}
