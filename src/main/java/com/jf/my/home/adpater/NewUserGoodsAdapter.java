/*
 * Binds each ShopGoodInfo in a single-layout list to item_home_new_user, showing its image, title
 * and first-buy price formatted as money.
 */
package com.jf.my.home.adpater;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.my.R;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.PriceUtils;
import com.jf.my.utils.StringUtils2;

/**
 * 新用户专享
 */
public class NewUserGoodsAdapter extends BaseQuickAdapter {

    public NewUserGoodsAdapter() {
        super(R.layout.item_home_new_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every list entry must be a ShopGoodInfo; any other type fails this cast.
        convertGoods(helper, ((ShopGoodInfo) item));
    }

    protected void convertGoods(BaseViewHolder helper, ShopGoodInfo item) {
        ImageView goodsImage = helper.getView(R.id.goods_img);
        //商品图片
        LoadImgUtils.loadGoodsImage(mContext, goodsImage, PriceUtils.getGoodsImageUrl(item));
        helper.setText(R.id.tv_title, item.getTitle());
        // The price shown is the first-buy price, formatted through formatMoney, not the regular
        // price.
        helper.setText(R.id.tv_discount_price, StringUtils2.formatMoney(item.getFirstBuyPrice()));

    }
}
