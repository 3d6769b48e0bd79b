/*
 * Binds a mixed list of two row kinds into a quick-adapter. Type 0 rows show a single picture, and
 * type 1 rows show a goods card with image, optional subsidy price, commission, title,
 * bonus/coupon label and voucher price. Callers wrap each list entry as an ImageItem or GoodsItem,
 * and the number each returns from getItemType picks the layout registered in the constructor.
 * convert casts the raw entry to MultiItemEntity and passes it to convertEntity, which casts again
 * to the concrete class chosen by that same number.
 */
package com.jf.my.home.adpater;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jf.my.R;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.utils.GoodsTextBinder;
import com.jf.my.utils.GoodsUtil;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.PriceUtils;
import com.jf.my.utils.StringUtils2;

import java.util.List;

public class HomePddExtraAdapter extends BaseMultiItemQuickAdapter {

    public HomePddExtraAdapter(List data) {
        super(data);
        // These numbers must match the getItemType values of ImageItem (0) and GoodsItem (1); a
        // mismatch would pair an item with the wrong layout.
        addItemType(0, R.layout.recommend_pdd_extra_image);
        addItemType(1, R.layout.recommend_pdd_extra_goods);
    }

    protected void convertEntity(BaseViewHolder helper, MultiItemEntity item) {
        // Any type other than 0 takes the goods branch, so a new item type would be cast to
        // GoodsItem and fail here.
        if (item.getItemType() == 0) {
            ImageItem imageItem = (ImageItem) item;
            LoadImgUtils.loadImage(mContext,
                    ((ImageView) helper.getView(R.id.iv_picture)),imageItem.getImageUrl());
        } else {
            GoodsItem goodsItem = (GoodsItem) item;
            ShopGoodInfo goodsInfo = goodsItem.getGoodsInfo();
            LoadImgUtils.loadImageWithPlaceholder(mContext,(ImageView) helper.getView(R.id.img),
                    PriceUtils.getGoodsImageUrl(goodsInfo), R.drawable.goods_vertical_placeholder);
            ShopGoodInfo.ExtendJson extendJson = GoodsUtil.parseExtendJson(goodsInfo.getExtendJson());
            // The subsidy label shows only when the extend JSON parses and carries a non-empty
            // subsidy price. Otherwise it is cleared and hidden, so a reused holder never keeps
            // the previous row's price.
            if (extendJson != null && !StringUtils2.isEmpty(extendJson.getPddSubsidiesPrice())) {
                helper.setText(R.id.tv_pdd_subsidies_price, mContext.getString(R.string.pdd_subsidies_price, extendJson.getPddSubsidiesPrice()))
                        .setVisible(R.id.tv_pdd_subsidies_price, true);
            } else {
                helper.setText(R.id.tv_pdd_subsidies_price, "")
                        .setVisible(R.id.tv_pdd_subsidies_price, false);
            }
            GoodsTextBinder.setCommissionText(mContext,(TextView) helper.getView(R.id.commission), goodsInfo.getCommission());
            helper.setText(R.id.title, PriceUtils.getGoodsTitle(goodsInfo));
            GoodsTextBinder.bindBonusLabel(mContext,(TextView) helper.getView(R.id.coupon),
                    GoodsUtil.isPddLiJinGoods(goodsInfo),goodsInfo.getCouponPrice());
            GoodsTextBinder.setVoucherPrice(mContext,(TextView) helper.getView(R.id.discount_price),
                    goodsInfo.getItemVoucherPrice());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Entries that do not implement MultiItemEntity throw ClassCastException here.
        convertEntity(helper, ((MultiItemEntity) item));
    }

    public static class GoodsItem implements MultiItemEntity {

        private ShopGoodInfo goodsInfo;

        public GoodsItem(ShopGoodInfo goodsInfo) {
            this.goodsInfo = goodsInfo;
        }

        public ShopGoodInfo getGoodsInfo() {
            return goodsInfo;
        }

        @Override
        public int getItemType() {
            return 1;
        }

    }

    public static class ImageItem implements MultiItemEntity {

        private String imageUrl;

        public ImageItem(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        @Override
        public int getItemType() {
            return 0;
        }
    }
}
