/*
 * Pairs a presenter with a view for a goods image detail. The presenter loads it for an activity,
 * given the goods, an image detail bean and an int isShowShare flag. The view shows either one
 * detail string or a list of image strings.
 */
package com.jf.my.goods.shopping.contract;

import com.jf.my.mvp.base.base.BasePresenter;
import com.jf.my.mvp.base.base.BaseView;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.goods.GoodsImgDetailBean;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.List;

public class GoodsDetailImgNewContract {

    public interface Present extends BasePresenter {
        void loadGoodsImgDetail(RxAppCompatActivity context, ShopGoodInfo goodsInfo, GoodsImgDetailBean goodsImgDetailBean, int isShowShare);
    }

    public interface View extends BaseView {

        void showDetailImage(String data);

        void showDetailImages(List<String> mImgList);
    }

}
