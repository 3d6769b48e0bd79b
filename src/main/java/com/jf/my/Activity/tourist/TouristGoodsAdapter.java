/*
 * Binds one goods row per ShopGoodInfo for the guest-mode list, using the item_shoppingaole2
 * layout. convert casts each holder to BaseMultViewHolder, and bindGoodsItem fills in the
 * following fields: the title with its source tag, the image, the label, the coupon or bonus
 * label, the discounted price, the struck-through original price, the shop name and monthly sales.
 * For the coupon and price fields it branches on item source "3". Tapping a row does not open the
 * goods; it shows a dialog whose onCancel callback clears the guest flag, launches MainActivity
 * and finishes guest-mode activities.
 */
package com.jf.my.Activity.tourist;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.my.MainActivity;
import com.jf.my.Module.common.Dialog.base.CommonDialogTitleDialog;
import com.jf.my.R;
import com.jf.my.adapter.base.BaseMultViewHolder;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.utils.GoodsTextBinder;
import com.jf.my.utils.GoodsUtil;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.PriceUtils;
import com.jf.my.utils.SharedPrefsUtils;
import com.jf.my.utils.StringUtils2;
import com.jf.my.utils.activity.ActivityStack;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class TouristGoodsAdapter extends BaseQuickAdapter<ShopGoodInfo, BaseViewHolder> {


    /**
     * Used for string resources and image loading, and cast to Activity when launching
     * MainActivity, so it must be an Activity.
     */
    private Context mContext;

    public TouristGoodsAdapter(Context context) {
        super(R.layout.item_shoppingaole2);
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, ShopGoodInfo shopGoodInfo) {
        // The cast requires that the adapter creates BaseMultViewHolder holders; a plain
        // BaseViewHolder would throw ClassCastException here.
        bindGoodsItem((BaseMultViewHolder) helper, shopGoodInfo);
    }

    /**
     * 绑定数据到view
     *
     * @param viewHolder     视图
     * @param shopGoodInfo 商品数据
     */
    protected void bindGoodsItem(BaseMultViewHolder viewHolder, ShopGoodInfo shopGoodInfo) {

        // A null item skips all binding.
        if (shopGoodInfo != null) {
            TextView title = (TextView) viewHolder.getView(R.id.title);
            TextView tvCommission = (TextView) viewHolder.getView(R.id.commission);
            TextView tvCoupon = (TextView) viewHolder.getView(R.id.coupon);
            TextView vipDiscountPrice = (TextView) viewHolder.getView(R.id.discount_price);
            TextView vipOriginalPrice = (TextView) viewHolder.getView(R.id.price);
            TextView shopName = (TextView) viewHolder.getView(R.id.tv_shop_name);
            TextView salesVolume = (TextView) viewHolder.getView(R.id.sales);
            ImageView imageView = (ImageView) viewHolder.getView(R.id.iv_icon);
            ImageView videoPlay = (ImageView) viewHolder.getView(R.id.video_play);
            ImageView goodMallTag = (ImageView) viewHolder.getView(R.id.good_mall_tag);

            // The mall tag view is passed along with the title; its image is set further down from
            // the item source.
            StringUtils2.setTitleWithTag(goodMallTag, title, PriceUtils.getTitle(shopGoodInfo));
            LoadImgUtils.loadImage(mContext, imageView, PriceUtils.getImageUrl(shopGoodInfo), R.drawable.goods_vertical_placeholder);

            TextView markTv = viewHolder.getView(R.id.markTv);
            TextView subsidiesPriceTv = viewHolder.getView(R.id.subsidiesPriceTv);
            // The subsidy price view is always hidden in this adapter, and so is the commission
            // view further down.
            subsidiesPriceTv.setVisibility(View.GONE);
            // Both branches set visibility because rows are recycled; an empty label must hide a
            // view that a previous item showed.
            if (!TextUtils.isEmpty(shopGoodInfo.getItemLabeling())) {
                markTv.setVisibility(View.VISIBLE);
                markTv.setText(shopGoodInfo.getItemLabeling());
            } else {
                markTv.setVisibility(View.GONE);
            }

            // Source "3" reads its coupon from ext: an empty ext hides the coupon, otherwise the
            // coupon background and a price derived from ext are shown. Other sources get a label
            // from GoodsTextBinder, and isPddLiJinGoods chooses which kind.
            if ("3".equals(shopGoodInfo.getItemSource())) {
                // 此处ext没值的说明没券
                if (StringUtils2.isEmpty(shopGoodInfo.getExt())) {
                    tvCoupon.setVisibility(View.GONE);
                } else {
                    tvCoupon.setVisibility(View.VISIBLE);
                    tvCoupon.setBackgroundResource(R.drawable.goode_itme_coupon_vip_shop_bg);
                    tvCoupon.setText(mContext.getString(R.string.vipshop_coupon_price, PriceUtils.getVipCouponPrice(shopGoodInfo.getExt())));
                }
            } else {
                GoodsTextBinder.bindBonusLabel(mContext, tvCoupon, GoodsUtil.isPddLiJinGoods(shopGoodInfo), shopGoodInfo.getCouponPrice());
            }
            goodMallTag.setImageResource(GoodsUtil.getItemSourceIcon(shopGoodInfo));
            // This is a double negative: the play icon shows only when the item has a non-empty
            // video id.
            if (!StringUtils2.isNotEmpty(shopGoodInfo.getVideoid())) {
                videoPlay.setVisibility(View.GONE);
            } else {
                videoPlay.setVisibility(View.VISIBLE);
            }
            tvCommission.setVisibility(View.GONE);

            // Setting "" instead of skipping clears a previous row's shop name on a recycled view.
            if (!TextUtils.isEmpty(shopGoodInfo.getShopName())) {
                shopName.setText(shopGoodInfo.getShopName());
            } else {
                shopName.setText("");
            }
            //商品优惠券后价格
            if ("3".equals(shopGoodInfo.getItemSource())) {
                // Source "3" passes getItemVoucherPrice together with its source code; other
                // sources use getVoucherPrice.
                GoodsTextBinder.bindVoucherPrice(mContext, vipDiscountPrice, shopGoodInfo.getItemVoucherPrice(), "3");
            } else {
                GoodsTextBinder.setVoucherPrice(mContext, vipDiscountPrice, shopGoodInfo.getVoucherPrice());
            }
            // The original price is formatted into R.string.income and drawn struck through.
            // setFlags replaces all paint flags, so anti-aliasing is added back explicitly.
            vipOriginalPrice.setText(mContext.getString(R.string.income, PriceUtils.formatPrice(shopGoodInfo.getPrice())));
            vipOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            salesVolume.setText(StringUtils2.formatSales(mContext, shopGoodInfo.getSaleMonthV2()));
            // Each bind sets a fresh listener, replacing the one left by the item this row showed
            // before.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    CommonDialogTitleDialog mDialog = new CommonDialogTitleDialog(mContext, "温馨提示", "基本功能模式仅支持使用商品列表浏览功能，进入标准模式体验更多功能", "立即体验", "取消");
                    mDialog.setOnSureListener(new CommonDialogTitleDialog.OnSureListener() {
                        @Override
                        public void onCancel() {
                            // The switch to standard mode runs in onCancel, and onConfirm's body
                            // is empty. The sequence is the same as
                            // TouristGoodsActivity.enterStandardMode: clear the guest flag, launch
                            // MainActivity, finish guest-mode activities.
                            SharedPrefsUtils.saveValue(mContext, "miyuan_TOURIST6510", false);
                            MainActivity.launch((Activity) mContext);
                            ActivityStack.getInstance().finishTouristActivities();
                        }

                        @Override
                        public void onConfirm() {

                        }
                    });
                    mDialog.show();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

    }


}
