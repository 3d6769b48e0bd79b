/*
 * Fills in the picture address of every ad picture that has none with its thumb address, and then
 * hands the goods and the tkl to TBGoodsShareActivity.launch. openShareMoney is a second name for
 * start and adds nothing.
 */
package com.jf.my.Activity;

import android.app.Activity;

import com.jf.my.pojo.ImageInfo;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.goods.TKLBean;

/**
 * 分享赚: the share-goods page under the name its callers use. The page itself is
 * TBGoodsShareActivity (tkl, images, poster, WeChat); both starters open it for result 1001.
 */
public class ShareMoneyActivity extends TBGoodsShareActivity {

    /**
     * Opens the share page of the goods with its tkl; nothing opens without both. The page shows
     * each picture's getPicture(): a picture that callers filled only with its thumb shows that.
     */
    public static void start(Activity activity, ShopGoodInfo goodsInfo, TKLBean tklBean) {
        if (goodsInfo != null && goodsInfo.getAdImgUrl() != null) {
            for (ImageInfo image : goodsInfo.getAdImgUrl()) {
                // Only pictures without a picture address take the thumb. A picture that already
                // has one keeps it, and a thumb that is itself null leaves the picture null.
                if (image.getPicture() == null) {
                    image.setPicture(image.getThumb());
                }
            }
        }
        TBGoodsShareActivity.launch(activity, goodsInfo, tklBean);
    }

    public static void openShareMoney(Activity activity, ShopGoodInfo goodsInfo, TKLBean tklBean) {
        start(activity, goodsInfo, tklBean);
    }
}
