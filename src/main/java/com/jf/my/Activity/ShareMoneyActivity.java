package com.jf.my.Activity;

import android.app.Activity;

import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.goods.TKLBean;

/**
 * 分享赚: the share-goods page under the name its callers use. The page itself is
 * TBGoodsShareActivity (tkl, images, poster, WeChat); both starters open it for result 1001.
 */
public class ShareMoneyActivity extends TBGoodsShareActivity {

    /**
     * Opens the share page of the goods with its tkl; nothing opens without both.
     */
    public static void start(Activity activity, ShopGoodInfo goodsInfo, TKLBean tklBean) {
        TBGoodsShareActivity.launch(activity, goodsInfo, tklBean);
    }

    public static void openShareMoney(Activity activity, ShopGoodInfo goodsInfo, TKLBean tklBean) {
        start(activity, goodsInfo, tklBean);
    }
}
