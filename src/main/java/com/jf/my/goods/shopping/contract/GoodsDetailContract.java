/*
 * Declares the presenter and view for a goods detail screen. The presenter loads a goods detail,
 * optionally with extra detail already in hand. It also toggles a collect state, loads release
 * permission and sends a release request. The view shows and hides loading and receives extra
 * detail, permission, share info, collect state, images and buy records.
 */
package com.jf.my.goods.shopping.contract;

import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.mvp.base.base.BasePresenter;
import com.jf.my.mvp.base.base.BaseView;
import com.jf.my.pojo.GoodsExtraDetailInfo;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.pojo.ReleaseGoodsPermission;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.goods.GoodsBuyRecordBean;
import com.jf.my.pojo.request.RequestReleaseGoods;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.List;

public class GoodsDetailContract {

    public interface Present extends BasePresenter {

        void loadGoodsDetail(BaseActivity context, ShopGoodInfo goodsInfo);

        void loadGoodsDetailWithExtra(BaseActivity context, ShopGoodInfo goodsInfo, GoodsExtraDetailInfo extraDetailInfo);

        /**
         * isMyQuality travels with the toggle request. The view's collect callback reports both
         * the resulting collect state and whether the request succeeded.
         */
        void toggleGoodsCollect(BaseActivity context, ShopGoodInfo goodsInfo, boolean isMyQuality);

        void loadShopGoodInfo(ShopGoodInfo shopGoodInfo);

        void loadReleasePermission(RxAppCompatActivity context);

        void releaseGoods(RxAppCompatActivity context, RequestReleaseGoods requestReleaseGoods);
    }

    public interface View extends BaseView {
        void showLoadingView();

        void showGoodsExtraDetail(GoodsExtraDetailInfo goodsExtraDetailInfo);

        void showReleasePermission(ReleaseGoodsPermission releaseGoodsPermission);

        void showGoodsShareInfo(ShopGoodInfo goodInfo, String shareSearch);

        void showGoodsCollectState(ShopGoodInfo goodsInfo, boolean isCollectState, boolean isSucceed);

        void showGoodsImages(List<ImageInfo> goodsImages);

        void showBuyRecords(List<GoodsBuyRecordBean> mPagerList, int totalRecord);

        void hideLoadingView();

        /**
         * Separate from showGoodsExtraDetail, so the view has a distinct entry point for updated
         * extra detail.
         */
        void showGoodsExtraDetailUpdate(GoodsExtraDetailInfo goodsExtraDetailInfo);
    }
}
