/*
 * Binds a two-column home recommendation list in which each HomeRecommendGoods row is either an ad
 * image (type 1) or a goods card (type 2). The constructor registers one layout per type and works
 * out the column width from the screen width. convert passes each holder to bindGoods, which
 * switches on the row's item type. Ad rows size their image by aspect ratio and jump to the
 * image's target on click. Goods rows fill in title, image, subsidy, labels, coupons, prices and
 * sales, then open the goods detail page on click, and both click paths send analytics tagged with
 * the listPosition given at construction.
 */
package com.jf.my.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.my.Activity.GoodsDetailNewActivity;
import com.jf.my.R;
import com.jf.my.adapter.base.BaseMultViewHolder;
import com.jf.my.pojo.HomeRecommendGoods;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.utils.ClickUtils;
import com.jf.my.utils.GoodsTextBinder;
import com.jf.my.utils.GoodsUtil;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.LoginUtils;
import com.jf.my.utils.PriceUtils;
import com.jf.my.utils.SensorsDataUtil;
import com.jf.my.utils.StringUtils2;
import com.jf.my.utils.navigation.ImageJumpUtils;
import com.jf.my.user.UserSession;
import com.jf.my.view.AspectRatioView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class HomeRecommendAdapter extends BaseMultiItemQuickAdapter<HomeRecommendGoods, BaseViewHolder> {

    /**
     * No layout is registered for this type, and bindGoods sends it to the default branch, which
     * binds nothing.
     */
    public static final int TYPE_NONE = 0;
    /**
     * Ad rows; goods rows use the literal 2 in both the constructor and bindGoods.
     */
    public static final int TYPE_AD = 1;
    private Context context;
    /**
     * The 200 is replaced in the constructor by a dimension resource, so it holds only until
     * construction finishes.
     */
    private int defaultImgHeight = 200;
    private int screenWidth;
    /**
     * Width in pixels of one of the two grid columns; it is the fallback ad width when an image
     * reports a zero width.
     */
    private final int itemWidth;
    /**
     * Feeds the analytics model id: ad clicks send it plus one, goods clicks send it unchanged.
     */
    private int listPosition;

    /**
     * context must be an Activity, because it is cast to Activity here for the screen width and
     * again on each click and login check.
     */
    public HomeRecommendAdapter(Context context, List<HomeRecommendGoods> data, int listPosition) {
        super(data);
        this.context = context;

        addItemType(TYPE_AD, R.layout.home_recyclerview_item_ad);
        addItemType(2, R.layout.home_recyclerview_item_goods);

        defaultImgHeight = this.context.getResources().getDimensionPixelSize(R.dimen.home_recommend_img_def_height);
        screenWidth = ClickUtils.getScreenWidth((Activity) context);
        // There are three decoration gaps (left, middle, right) around two columns; for example, a
        // 1080 px screen with a 20 px decoration gives (1080 - 60) / 2 = 510 px per column.
        itemWidth = (screenWidth - this.context.getResources().getDimensionPixelSize(R.dimen.home_recommend_item_decoration) * 3) / 2;
        this.listPosition = listPosition;
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeRecommendGoods item) {
        // The cast means holders created for this adapter must be BaseMultViewHolder instances, or
        // binding throws ClassCastException.
        BaseMultViewHolder multViewHolder = (BaseMultViewHolder) holder;
        HomeRecommendGoods homeRecommendGoods = (HomeRecommendGoods) item;
        bindGoods(multViewHolder, homeRecommendGoods);
    }

    protected void bindGoods(BaseMultViewHolder holder, HomeRecommendGoods homeRecommendGoods) {
        ImageInfo imageInfo;
        switch (homeRecommendGoods.getItemType()) {
            case TYPE_AD:
                imageInfo = homeRecommendGoods.getImageInfo();
                if (imageInfo != null) {
                    AspectRatioView arImg = holder.getView(R.id.ar_img);
                    ImageView img = holder.getView(R.id.img);
                    // averageWidth carries the default height and averageHeigh the column width;
                    // they stand in for a zero image height and width respectively.
                    float averageWidth = defaultImgHeight;
                    float averageHeigh = itemWidth;
                    float height = imageInfo.getHeight() == 0 ? averageWidth : imageInfo.getHeight();
                    float width = imageInfo.getWidth() == 0 ? averageHeigh : imageInfo.getWidth();
                    // With a 0x0 image and the example widths, the ratio is 510 / 200 = 2.55;
                    // since a zero height is replaced by the default, this divides by zero only if
                    // that dimension resource is zero.
                    arImg.setAspectRatio(((float) width / (float) height));
                    LoadImgUtils.loadImage(context, img,
                            imageInfo.getPicture(), R.drawable.goods_vertical_placeholder);
                    // The listener is replaced on every bind, so a recycled row clicks through to
                    // the ad it currently shows.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // getAdapterPosition is read at click time rather than bind time, and
                            // the model is "125_" plus listPosition + 1, so listPosition 0 sends
                            // "125_1".
                            SensorsDataUtil.getInstance().trackBigData(new SensorsDataUtil.BigData()
                                    .setImageInfo(imageInfo)
                                    .setModel("125_" + (listPosition + 1)).setPosition(String.valueOf(holder.getAdapterPosition()))
                                    .setPageId("100_1").setElement_name(imageInfo.getTitle()));
                            ImageJumpUtils.jump((Activity) context, imageInfo);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
                break;
            case 2:
                ShopGoodInfo shopGoodInfo = (ShopGoodInfo) homeRecommendGoods.getShopGoodInfo();
                TextView titleTV;
                TextView commissionTV;
                TextView couponTV;
                TextView couponPriceTV;
                TextView realPriceTV;
                TextView shopNameTv;
                TextView sellCountTV;
                TextView tvVipShopCoupon;
                ImageView imageView;
                ImageView iconPlay;
                ImageView goodMallTag;

                // When the goods info is null this branch binds nothing and sets no click
                // listener.
                if (shopGoodInfo != null) {
                    titleTV = (TextView) holder.getView(R.id.title);
                    commissionTV = (TextView) holder.getView(R.id.commission);
                    couponTV = (TextView) holder.getView(R.id.coupon);
                    couponPriceTV = (TextView) holder.getView(R.id.discount_price);
                    realPriceTV = (TextView) holder.getView(R.id.price);
                    shopNameTv = (TextView) holder.getView(R.id.tv_shop_name);
                    sellCountTV = (TextView) holder.getView(R.id.sales);
                    tvVipShopCoupon = (TextView) holder.getView(R.id.tv_vip_shop_coupon);
                    //商品图
                    imageView = holder.getView(R.id.img);
                    //iconPlay
                    iconPlay = holder.getView(R.id.video_play);
                    //商城角标
                    goodMallTag = holder.getView(R.id.good_mall_tag);
                    // The mall tag and title are bound together from the display title; the tag
                    // image itself is set further down.
                    StringUtils2.bindMallTagTitle(goodMallTag, titleTV, PriceUtils.getDisplayTitle(shopGoodInfo));

                    //商品图
                    LoadImgUtils.loadImage(context, imageView,
                            PriceUtils.getImageUrl(shopGoodInfo), R.drawable.goods_vertical_placeholder);
                    //单品详情的标签
                    TextView markTv = holder.getView(R.id.markTv);
                    //大额补贴
                    TextView subsidiesPriceTv = holder.getView(R.id.subsidiesPriceTv);
                    // The subsidy line appears only for a logged-in user and a non-empty subsidy
                    // price, converted with the calculation rate stored in the user session.
                    if (LoginUtils.isLogin((Activity) context, false) && !TextUtils.isEmpty(shopGoodInfo.getSubsidiesPrice())) {
                        subsidiesPriceTv.setVisibility(View.VISIBLE);
                        String calculationRate = UserSession.loadUserInfo(context).getCalculationRate();
                        String subsidiesPriceZM = PriceUtils.getRatePrice(calculationRate, shopGoodInfo.getSubsidiesPrice());
                        subsidiesPriceTv.setText(context.getString(R.string.subsidiesPrice, subsidiesPriceZM));
                    } else {
                        subsidiesPriceTv.setVisibility(View.GONE);
                        // The text is cleared as well as hidden so a recycled row never carries an
                        // older subsidy string.
                        subsidiesPriceTv.setText("");
                    }
                    //商品标签
                    if (!TextUtils.isEmpty(shopGoodInfo.getItemLabeling())) {
                        markTv.setVisibility(View.VISIBLE);
                        markTv.setText(shopGoodInfo.getItemLabeling());
                    } else {
                        markTv.setVisibility(View.GONE);
                    }
                    //唯品会的商品处理逻辑
                    if ("3".equals(shopGoodInfo.getItemSource())) {
                        //唯品会自己的优惠券，会把弹性标签露出来
                        if (StringUtils2.isEmpty(shopGoodInfo.getCouponPrice())) {
                            tvVipShopCoupon.setVisibility(View.GONE);
                            // Source "3" with no coupon price: couponTV shows the formatted ext
                            // text on the vipshop background, or is hidden when ext is empty.
                            if (StringUtils2.isEmpty(shopGoodInfo.getExt())) {
                                couponTV.setVisibility(View.GONE);
                            } else {
                                couponTV.setVisibility(View.VISIBLE);
                                couponTV.setBackgroundResource(R.drawable.goode_itme_coupon_vip_shop_bg);
                                couponTV.setText(context.getString(R.string.vipshop_coupon_price, PriceUtils.formatCouponExt(shopGoodInfo.getExt())));
                            }
                        } else {
                            //唯品会自营的商品,把弹性标签露出来
                            if (StringUtils2.isEmpty(shopGoodInfo.getExt())) {
                                tvVipShopCoupon.setVisibility(View.GONE);
                            } else {
                                tvVipShopCoupon.setVisibility(View.VISIBLE);
                                tvVipShopCoupon.setBackgroundResource(R.drawable.goode_itme_coupon_vip_shop_bg);
                                tvVipShopCoupon.setText(context.getString(R.string.vipshop_coupon_price, PriceUtils.formatCouponExt(shopGoodInfo.getExt())));
                            }
                            // Source "3" with a coupon price still gets the usual bonus label in
                            // couponTV, while the ext text moves to tvVipShopCoupon.
                            GoodsTextBinder.bindBonusLabel(context, couponTV, GoodsUtil.getCouponInfo(shopGoodInfo), shopGoodInfo.getCouponPrice());
                        }
                    } else {
                        // Every other source hides tvVipShopCoupon, so a recycled row that held a
                        // source "3" item does not keep that label.
                        tvVipShopCoupon.setVisibility(View.GONE);
                        GoodsTextBinder.bindBonusLabel(context, couponTV, GoodsUtil.getCouponInfo(shopGoodInfo), shopGoodInfo.getCouponPrice());
                    }
                    goodMallTag.setImageResource(GoodsUtil.getMallTagRes(shopGoodInfo));
                    // Double negative: the play icon is shown only when the video id is non-empty.
                    if (!StringUtils2.isNotEmpty(shopGoodInfo.getVideoid())) {
                        iconPlay.setVisibility(View.GONE);
                    } else {
                        iconPlay.setVisibility(View.VISIBLE);
                    }

                    // 返红包
                    GoodsTextBinder.setCommissionText(context, commissionTV, shopGoodInfo.getCommission());

                    // An empty shop name sets empty text instead of skipping, so the previous
                    // row's name is overwritten.
                    if (!TextUtils.isEmpty(shopGoodInfo.getShopName())) {
                        shopNameTv.setText(shopGoodInfo.getShopName());
                    } else {
                        shopNameTv.setText("");
                    }
                    // Source "3" prices come from itemVoucherPrice with the source passed along;
                    // all other sources use voucherPrice.
                    if ("3".equals(shopGoodInfo.getItemSource())) {
                        GoodsTextBinder.bindVoucherPrice(context, couponPriceTV, shopGoodInfo.getItemVoucherPrice(), "3");
                    } else {
                        //享受价策略(唯品会的是用专用字段)
                        GoodsTextBinder.setVoucherPrice(context, couponPriceTV, shopGoodInfo.getVoucherPrice());
                    }
                    //原价
                    realPriceTV.setText(context.getString(R.string.income, PriceUtils.formatPrice(shopGoodInfo.getPrice())));
                    // setFlags replaces the paint's whole flag set, leaving only strike-through
                    // and anti-aliasing on the original price.
                    realPriceTV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    //月销量
                    sellCountTV.setText(StringUtils2.formatSales(context, shopGoodInfo.getSaleMonthV2()));

                    // As with ads, the listener is rebound on every bind and captures this row's
                    // shopGoodInfo.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // The numeric id is turned into a string by concatenating it with an
                            // empty string.
                            SensorsDataUtil.getInstance().trackClick("124_", 0, shopGoodInfo.getId() + "", "", "");
                            // The goods model id is "124_" plus listPosition with no offset,
                            // unlike the ad model's plus one.
                            SensorsDataUtil.getInstance().trackBigData(new SensorsDataUtil.BigData()
                                    .setShopGoodInfo(shopGoodInfo)
                                    .setModel("124_" + listPosition).setPosition(String.valueOf(holder.getAdapterPosition()))
                                    .setPageId("100_1").setElement_name(shopGoodInfo.getTitle()));
                            // The detail page opens only after both analytics calls have been
                            // made.
                            GoodsDetailNewActivity.openDetail(context, shopGoodInfo);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
                break;
            // Types other than 1 and 2, TYPE_NONE among them, leave the holder's views as they
            // are.
            default:
                break;
        }
    }


}
