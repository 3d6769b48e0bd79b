/*
 * Binds each goods video of a category into a card. The title and voucher price views are filled
 * from the whole ShopGoodInfo, and the cover loads with a vertical placeholder.
 */
package com.jf.my.main.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.my.R;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.PriceUtils;
import com.jf.my.view.GoodsTitleTextView;
import com.jf.my.view.PriceTextView;

/**
 * The goods videos of one 抖货 category: cover with a play mark, title and price.
 */
public class GoodsBeatGoodSutffListAdapter extends BaseQuickAdapter<ShopGoodInfo, BaseViewHolder> {

    public GoodsBeatGoodSutffListAdapter(Context context) {
        super(R.layout.goods_item_beat_good_sutff);
        // BaseQuickAdapter's mContext is set here because the image load in convert uses it.
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopGoodInfo info) {
        ((GoodsTitleTextView) helper.getView(R.id.tv_title)).setTitle(info);
        ((PriceTextView) helper.getView(R.id.tv_price)).setVoucherPrice(info);
        // The picture url comes from PriceUtils.getPictureUrl rather than a field of the item. The
        // placeholder shows until the picture has loaded.
        LoadImgUtils.loadImageWithPlaceholder(mContext, helper.getView(R.id.iv_picture), PriceUtils.getPictureUrl(info),
                R.drawable.goods_vertical_placeholder);
    }
}
