/*
 * Shows a goods detail page for several item sources by copying each non-empty field of a
 * ShopGoodInfo into the shared goodsInfo and filling the price, coupon, shop and earnings views
 * from it. initData asks the presenter for promotions before the base class loads, and
 * updateBuyButton later builds the buy label from the merged goodsInfo and the current user's
 * calculation rate. Buy and share first record buyAction. For item source "5" they go through
 * GoodsUtil.ensurePddAuth, and a failed check opens a PddAuthDialog whose not-authorized button
 * resumes the recorded action. The tklBean field is shared: hideLoadingView fetches it when
 * absent, onActivityResult updates its template, and the share path either opens
 * ShareMoneyActivity with it or generates one.
 */
package com.jf.my.goods.shopping.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.taobao.windvane.util.DPUtil;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.velnovia.miyuan.style.util.FontUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.jf.my.Activity.ShareMoneyActivity;
import com.jf.my.Module.common.Dialog.PddAuthDialog;
import com.jf.my.Module.common.dialog.LoadingHelper;
import com.jf.my.R;
import com.jf.my.adapter.GoodsDetailNewAdapter;
import com.jf.my.goods.shopping.presenter.GoodsDetailPresenter;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.UserInfo;
import com.jf.my.pojo.goods.TKLBean;
import com.jf.my.user.UserSession;
import com.jf.my.utils.AppConfig;
import com.jf.my.utils.AppJumpUtil;
import com.jf.my.utils.GoodsUtil;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.LoginUtils;
import com.jf.my.utils.LogUtil;
import com.jf.my.utils.PriceUtils;
import com.jf.my.utils.StringUtils2;
import com.jf.my.utils.action.MyAction;

import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail screen bound to GoodsDetailPresenter; goodsInfo, tklBean, bannerImages and the view
 * fields used below come from BaseGoodsDetailActivity.
 */
public class CommonGoodsDetailNewActivity extends BaseGoodsDetailActivity<GoodsDetailPresenter> {

    // 拼多多授权
    private PddAuthDialog authDialog;
    /**
     * Set on the first vertical scroll of the list and never cleared here; until then onRvScroll
     * counts only the app bar offset.
     */
    private boolean hasScrolled;
    /**
     * Stays -1 until an action starts; 3 marks the share path, buy stores its type argument, and
     * the auth dialog's not-authorized handler reads it to pick the path to resume.
     */
    private int buyAction = -1;

    /**
     * The context must be an Activity because of the cast; the goods object travels as a
     * Serializable extra under "GOODSBEAN".
     */
    public static void start2(Context context, ShopGoodInfo data) {
        Intent intent = new Intent((Activity) context, CommonGoodsDetailNewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("GOODSBEAN", data);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected GoodsDetailNewAdapter initDetailAdapter() {
        // A two-column grid, whose list starts with a single title item before any detail content
        // is added.
        rvGoodsDetail.setLayoutManager(new GridLayoutManager(this, 2));
        List<MultiItemEntity> mDatas = new ArrayList<>();
        mDatas.add(new GoodsDetailNewAdapter.TitleItem(2, "商品详细"));
        detailAdapter = new GoodsDetailNewAdapter(mDatas);
        rvGoodsDetail.setAdapter(detailAdapter);
        detailAdapter.setOnCallBack(new GoodsDetailNewAdapter.OnCallBack() {
            // Forwards a link tapped inside the detail content to the presenter with the current
            // goodsInfo; it does nothing when detailPresenter is null.
            @Override
            public void onUrlIntercepted(String url) {
                if (null != detailPresenter) {
                    detailPresenter.onDetailItemClick(CommonGoodsDetailNewActivity.this, url, goodsInfo);
                }
            }

            @Override
            public void onDetailReady() {
            }
        });
        return detailAdapter;
    }

    /**
     * With no goodsInfo it returns before super.initData, so neither the promotion request nor the
     * base loading runs; otherwise the promotion request is sent first.
     */
    @Override
    protected void initData(boolean isFlag) {
        if (goodsInfo == null) {
            return;
        }
        mPresenter.loadItemPromotion(this, goodsInfo, isFlag);
        super.initData(isFlag);
    }

    @Override
    protected void initView() {
        // super.initView must run first so the view fields are bound before they are hidden.
        super.initView();
        // Hides the original-price label, service row, description and shop sections by default;
        // initViewData shows them again only for the sources and data that need them.
        toolbar.setVisibility(View.GONE);
        tv_original_text.setVisibility(View.GONE);
        ll_fw.setVisibility(View.GONE);
        rl_desc.setVisibility(View.GONE);
        line_desc.setVisibility(View.GONE);
        // 淘宝店铺
        findViewById(R.id.goodsdetail_shop_top_line).setVisibility(View.GONE);
        findViewById(R.id.rl_shop_taobao).setVisibility(View.GONE);

        findViewById(R.id.goodsdetail_shop_bottom_line).setVisibility(View.GONE);
        view_bar.setBackgroundColor(getResources().getColor(R.color.transparent));
        re_tab.setBackgroundColor(getResources().getColor(R.color.transparent));
        tablayout.setVisibility(View.GONE);

        tv_buy.setText(R.string.immediately_buy);
    }


    @Override
    protected void initViewData(ShopGoodInfo shopGoodInfo) {
        // Each non-empty field below overwrites the matching goodsInfo field while empty ones keep
        // earlier values, so repeated calls merge data instead of clearing it.
        if (shopGoodInfo == null) {
            return;
        }
        // 图片
        setGoodsAdImg(shopGoodInfo);

        if (!TextUtils.isEmpty(shopGoodInfo.getComeFrom())) {
            goodsInfo.setComeFrom(shopGoodInfo.getComeFrom());
        }
        if (!TextUtils.isEmpty(shopGoodInfo.getItemSource())) {
            goodsInfo.setItemSource(shopGoodInfo.getItemSource());
        }
        if (!TextUtils.isEmpty(shopGoodInfo.getGiftCouponKey())) {
            goodsInfo.setGiftCouponKey(shopGoodInfo.getGiftCouponKey());
        }
        if (!TextUtils.isEmpty(shopGoodInfo.getItemPicture())) {
            goodsInfo.setItemPicture(shopGoodInfo.getItemPicture());
        }
        // 商品标题
        if (!StringUtils2.isEmpty(shopGoodInfo.getTitle())) {
            goodsInfo.setTitle(shopGoodInfo.getTitle());
        }
        if (!TextUtils.isEmpty(shopGoodInfo.getExtendJson())) {
            goodsInfo.setExtendJson(shopGoodInfo.getExtendJson());
        }
        // 第一行券后价
        // 商品券后价
        if (!StringUtils2.isEmpty(shopGoodInfo.getVoucherPrice())) {
            goodsInfo.setVoucherPrice(shopGoodInfo.getVoucherPrice());
            // The label before the price depends on the source: "4" shows none, "3" shows "折后",
            // and every other source shows "券后"; the price text is set in all cases.
            if (!"4".equals(shopGoodInfo.getItemSource())) {
                if ("3".equals(shopGoodInfo.getItemSource())) {
                    tv_original_text.setVisibility(View.VISIBLE);
                    tv_original_text.setText("折后");
                } else {
                    tv_original_text.setVisibility(View.VISIBLE);
                    tv_original_text.setText("券后");
                }
            }
            textview_original.setText(PriceUtils.formatPrice(shopGoodInfo.getVoucherPrice()));
        }

        // A shop type of 0 counts as absent and keeps the earlier value.
        if (shopGoodInfo.getShopType() != 0) {
            goodsInfo.setShopType(shopGoodInfo.getShopType());
        }

        // 京东、拼多多商品
        if ("2".equals(shopGoodInfo.getItemSource()) || "5".equals(shopGoodInfo.getItemSource())) {
            // 添加优惠券金额和优惠券信息
            if (!StringUtils2.isEmpty(shopGoodInfo.getCouponPrice())) {
                goodsInfo.setCouponPrice(shopGoodInfo.getCouponPrice());
                arv_prise.setVisibility(View.VISIBLE);
                // The coupon text uses the li_jin string when GoodsUtil.isLiJin accepts the extend
                // JSON, and the plain coupon_price string otherwise.
                String result = getString(GoodsUtil.isLiJin(shopGoodInfo.getExtendJson()) ? R.string.coupon_price_pdd_li_jin
                        : R.string.coupon_price, PriceUtils.formatCouponPrice(shopGoodInfo.getCouponPrice()));
                coupon_prise.setText(getDiscountsSpannable(result));

                updateBuyButton(shopGoodInfo);

            }
            if ("2".equals(shopGoodInfo.getItemSource())) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) goodsDetailBonusJD.getLayoutParams();
                if (!StringUtils2.isEmpty(shopGoodInfo.getCouponPrice())) {
                    // With a coupon row shown, the bonus view is pulled up by 6dp through a
                    // negative margin; without one the margin is reset to 0, so a second call does
                    // not keep the overlap.
                    layoutParams.bottomMargin = -DPUtil.dip2px(6);
                    goodsDetailBonusJD.setLayoutParams(layoutParams);
                } else {
                    layoutParams.bottomMargin = 0;
                    goodsDetailBonusJD.setLayoutParams(layoutParams);
                }
                if (!StringUtils2.isEmpty(shopGoodInfo.getDiscount())) {
                    goodsInfo.setDiscount(shopGoodInfo.getDiscount());
                }
                goodsDetailBonusJD.setData(shopGoodInfo);
                // The description row appears when either the new or the stored description is
                // non-empty; the stored one wins and is filled from the new data only when empty.
                if (StringUtils2.isEmpty(shopGoodInfo.getItemDesc()) && StringUtils2.isEmpty(goodsInfo.getItemDesc())) {
                    rl_desc.setVisibility(View.GONE);
                    line_desc.setVisibility(View.GONE);
                } else {
                    rl_desc.setVisibility(View.VISIBLE);
                    line_desc.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(goodsInfo.getItemDesc())) {
                        goodsInfo.setItemDesc(shopGoodInfo.getItemDesc());
                    }
                    tv_desc.setTypeface(FontUtil.getDefaultTypeface());

                    // A width of 0 means rl_desc has not been laid out yet, so the text is set
                    // after the first layout pass; the listener removes itself so it runs once.
                    if (rl_desc.getMeasuredWidth() == 0) {
                        rl_desc.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (null != rl_desc) {
                                    rl_desc.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    tv_desc.setText(goodsInfo.getItemDesc());
                                }
                            }
                        });
                    } else {
                        tv_desc.setText(goodsInfo.getItemDesc());
                    }
                }
                // For source "2" a non-empty shop name swaps the default shop block for the shop
                // row, and the owner value "g" selects one icon while any other value selects the
                // second.
                if (!TextUtils.isEmpty(shopGoodInfo.getShopName())) {
                    findViewById(R.id.shop_taobao_ly).setVisibility(View.GONE);
                    findViewById(R.id.goodsdetail_shop_top_line).setVisibility(View.VISIBLE);
                    findViewById(R.id.rl_shop_taobao).setVisibility(View.VISIBLE);
                    shop_name.setMaxEms(100);

                    shop_name.setTypeface(FontUtil.getDefaultTypeface());
                    shop_name.setText(shopGoodInfo.getShopName());
                    goodsInfo.setShopName(shopGoodInfo.getShopName());
                    if ("g".equals(shopGoodInfo.getOwner())) {
                        shop_img.setImageResource(R.drawable.icon_goods_detail_jd_owner_g);
                    } else {
                        shop_img.setImageResource(R.drawable.icon_goods_detail_jd_owner_p);
                    }
                    showSellerEvaluate(shopGoodInfo);
                }
            }
        } else if ("3".equals(shopGoodInfo.getItemSource())) {
            // For source "3" the coupon row shows the ext value instead of a coupon price, and the
            // buy label is rebuilt only when ext is present.
            tv_discount.setText("领取\n折扣");
            if (!StringUtils2.isEmpty(shopGoodInfo.getExt())) {
                goodsInfo.setExt(shopGoodInfo.getExt());
                arv_prise.setVisibility(View.VISIBLE);
                coupon_prise.setText(getDiscountsSpannable(getString(R.string.vipshop_coupon_price, shopGoodInfo.getExt())));

                updateBuyButton(shopGoodInfo);
            }
        }

        //标题商店图标，商品标题，价格
        iv_taobao.setImageResource(GoodsUtil.getPlatformIcon(shopGoodInfo));
        if (!StringUtils2.isEmpty(shopGoodInfo.getTitle())) {
            StringUtils2.setIconTitle(iv_taobao, title, shopGoodInfo.getTitle());
        }
        if (!StringUtils2.isEmpty(shopGoodInfo.getPrice())) {
            goodsInfo.setPrice(shopGoodInfo.getPrice());
            text_two.setText(PriceUtils.formatOriginalPrice(shopGoodInfo.getPrice()));
            // setFlags replaces all paint flags, so anti-aliasing is set again together with the
            // strike-through.
            text_two.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        //添加销售量
        if (!StringUtils2.isEmptyOrZero(shopGoodInfo.getSaleMonthV2())) {
            goodsInfo.setSaleMonthV2(shopGoodInfo.getSaleMonthV2());
            momVolume.setText(StringUtils2.getSaleText(this, shopGoodInfo.getSaleMonthV2()));
        }
        // Sets the shop name for all sources; source "2" has already done this inside its own
        // block.
        if (!StringUtils2.isEmpty(shopGoodInfo.getShopName())) {
            shop_name.setTypeface(FontUtil.getDefaultTypeface());
            shop_name.setText(shopGoodInfo.getShopName());
            goodsInfo.setShopName(shopGoodInfo.getShopName());
        }

        // When a seller picture is present it is loaded into shop_img and replaces the owner icon
        // chosen above.
        if (!StringUtils2.isEmpty(shopGoodInfo.getSellerPicture())) {
            shopGoodInfo.setSellerPicture(shopGoodInfo.getSellerPicture());
            LoadImgUtils.loadImage(this, shop_img, shopGoodInfo.getSellerPicture());
        }

        // 添加优惠券有效期
        if (TextUtils.isEmpty(tv_coupon_time.getText())) {
            if (!TextUtils.isEmpty(shopGoodInfo.getCouponStartTime()) && !TextUtils.isEmpty(shopGoodInfo.getCouponEndTime())) {
                tv_coupon_time.setText("有效日期" + shopGoodInfo.getCouponStartTime() + "至 " + shopGoodInfo.getCouponEndTime());
            } else {
                tv_coupon_time.setText("D I S C O U N T  C O U P O N");
            }
        } else {
            if (!TextUtils.isEmpty(shopGoodInfo.getCouponStartTime()) && !TextUtils.isEmpty(shopGoodInfo.getCouponEndTime())) {
                tv_coupon_time.setText("有效日期 " + shopGoodInfo.getCouponStartTime() + " 至 " + shopGoodInfo.getCouponEndTime());
            }
        }
        //平台补贴
        if (!TextUtils.isEmpty(shopGoodInfo.getSubsidiesPrice())) {
            goodsInfo.setSubsidiesPrice(shopGoodInfo.getSubsidiesPrice());
            tv_Share_the_money.setText(getString(R.string.now_share));
        }
        //商品佣金
        if (!TextUtils.isEmpty(shopGoodInfo.getCommission())) {
            goodsInfo.setCommission(shopGoodInfo.getCommission());
        }
        // Earnings are shown only to users whose partner value is non-empty and not "0".
        if (!TextUtils.isEmpty(UserSession.loadUserInfo(this).getPartner()) && !"0".equals(UserSession.loadUserInfo(this).getPartner())) {
            // The subsidy share is computed even when the subsidy price is empty; it is added to
            // the commission for the share label and passed to setAllIncomeData.
            String subsidiesShar = PriceUtils.calculateSubsidies(UserSession.loadUserInfo(this).getCalculationRate(), shopGoodInfo.getSubsidiesPrice());

            if (!TextUtils.isEmpty(shopGoodInfo.getCommission())) {
                goodsInfo.setCommission(shopGoodInfo.getCommission());
                String commission = PriceUtils.calculateCommission(UserSession.loadUserInfo(this).getCalculationRate(), shopGoodInfo.getCommission());
                // May run a second time after the coupon branch above; both calls read the same
                // inputs, so the last one leaves the same label.
                updateBuyButton(shopGoodInfo);

                if (!TextUtils.isEmpty(commission)) {
                    String str = getString(R.string.goods_share_moeny, PriceUtils.addPrice(commission, subsidiesShar));
                    tv_Share_the_money.setText(getSpannableString(str));
                }

                setEstimateData();
            } else {
                setEstimateData();
            }
            if (LoginUtils.canShowIncome(this)) {
                setAllIncomeData(subsidiesShar);
            }
        } else {
            // Non-partner users see the plain share label, and the buy label is reset to the plain
            // text when a coupon price exists.
            tv_Share_the_money.setText(getString(R.string.now_share));
            if (!PriceUtils.isEmptyPrice(shopGoodInfo.getCouponPrice())) {
                tv_buy.setText(getString(R.string.immediately_buy));
            }
        }
        // setUPdateData runs after all fields are merged, and the subsidy label is handled last.
        setUPdateData();

        showPddSubsidies(shopGoodInfo);
    }

    /**
     * Builds the buy label showing what the user gets back for the source; for a source other than
     * "2" to "5" the label ends up empty.
     */
    private void updateBuyButton(ShopGoodInfo shopGoodInfo) {
        if (shopGoodInfo == null) {
            return;
        }

        String commission = shopGoodInfo.getCommission();
        String couponPrice = shopGoodInfo.getCouponPrice();
        String subsidiesPrice = shopGoodInfo.getSubsidiesPrice();

        // The user is read before the login check but used only after it; a logged-out visitor
        // gets the plain label.
        UserInfo user = UserSession.getCurrentUser();
        if (!LoginUtils.isLogin(this, false)) {
            tv_buy.setText(getString(R.string.immediately_buy));
            return;
        }

        String result = "";
        // Dispatches on goodsInfo's source, not the argument's, so it relies on initViewData
        // having copied itemSource into goodsInfo before calling it.
        if ("3".equals(goodsInfo.getItemSource())) {
            String sub = PriceUtils.calculateSubsidies(user.getCalculationRate(), subsidiesPrice);
            String com = "" + PriceUtils.calculateBuyCommission(user.getCalculationRate(), commission, "");
            com = PriceUtils.formatDecimal(com);

            // Empty price, voucher price, commission and subsidy values become "0" so
            // calculateBuyPrice always receives four numbers.
            String itemPrice = TextUtils.isEmpty(shopGoodInfo.getItemPrice()) ? "0" : shopGoodInfo.getItemPrice();
            String itemVoucherPrice = TextUtils.isEmpty(shopGoodInfo.getItemVoucherPrice()) ? "0" : shopGoodInfo.getItemVoucherPrice();
            com = TextUtils.isEmpty(com) ? "0" : com;
            sub = TextUtils.isEmpty(sub) ? "0" : sub;
            String sum = PriceUtils.calculateBuyPrice(itemPrice, itemVoucherPrice, com, sub);
            String price = PriceUtils.formatBuyPrice(sum);
            result = getString(R.string.immediately_buy_discounts, price);
        } else if ("4".equals(goodsInfo.getItemSource())) {
            String sub = PriceUtils.calculateSubsidies(user.getCalculationRate(), subsidiesPrice);
            String com = "" + PriceUtils.calculateBuyCommission(user.getCalculationRate(), commission, "");
            com = PriceUtils.formatDecimal(com);

            // Source "4" shows only commission plus subsidy, with no item price in the sum.
            result = getString(R.string.immediately_buy_discounts, PriceUtils.addPrice(com, sub));
        } else if ("2".equals(goodsInfo.getItemSource()) || "5".equals(goodsInfo.getItemSource())) {
            // Sources "2" and "5" pass the coupon price into the commission calculation, then add
            // the subsidy and the discount.
            String com = "" + PriceUtils.calculateBuyCommission(user.getCalculationRate(), commission, couponPrice);
            com = PriceUtils.formatDecimal(com);
            result = getString(R.string.immediately_buy_discounts
                    , PriceUtils.sumPrice(com, PriceUtils.calculateSubsidies(user.getCalculationRate(), subsidiesPrice), shopGoodInfo.getDiscount()));
        }
        tv_buy.setText(getSpannableString(result));
    }

    @Override
    protected boolean addBannerDataToIndexArray(List<String> data) {
        // Each entry adds an ImageInfo whose thumb is the raw string and whose picture is the
        // resolved URL.
        for (int i = 0; i < data.size(); i++) {
            if (!TextUtils.isEmpty(StringUtils2.getImageUrl(data.get(i)))) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setThumb(data.get(i));
                imageInfo.setPicture(StringUtils2.getImageUrl(data.get(i)));
                bannerImages.add(imageInfo);
            } else {
                // Stops at the first entry whose resolved URL is empty and returns true, keeping
                // the entries already added; an empty list returns false.
                return true;
            }
        }
        return false;
    }

    /**
     * data 中不包含topPicture，添加到里面
     */
    @Override
    protected void addPictureToBanner(List<String> data) {
        // Compares goodsInfo's raw picture value against each entry, so that value must be
        // non-null; the caller's list is changed in place.
        boolean isContainsPicture = false;
        for (int i = 0; i < data.size(); i++) {
            if (goodsInfo.getPicture().equals(data.get(i))) {
                isContainsPicture = true;
                break;
            }
        }
        if (!isContainsPicture) {
            //不包含则添加到第一位
            data.add(0, StringUtils2.getImageUrl(goodsInfo.getPicture()));
        }
    }

    @Override
    protected void clickToShareMoney() {
        // Set before the lost-goods check so a later auth dialog resumes the share path.
        buyAction = 3;

        LogUtil.d("test", "advModel: " + AppConfig.AdvValues.advModel + " sAdvPosition: " + AppConfig.AdvValues.advPosition + " sAdvTitle: " + AppConfig.AdvValues.advTitle);

        if (isGoodsLose()) {
            return;
        }
        if (goodsInfo != null) {
            goodsInfo.setAdImgUrl(bannerImages);
        }

        // Source "5" must pass the auth check: success continues to the share step, failure opens
        // the binding dialog with the returned pid and url.
        if ("5".equals(goodsInfo.getItemSource())) {
            GoodsUtil.ensurePddAuth(this, new MyAction.Three<Boolean, String, String>() {
                @Override
                public void onResult(Boolean result, String pid, String url) {
                    if (result) {
                        addUrgencyViews();
                    } else {
                        trackClick(pid, url);
                    }
                }
            });
        } else {
            // Without a cached tkl the share step generates one; with one, ShareMoneyActivity
            // opens straight away.
            if (null == tklBean) {
                //tkl为空则生成口令
                addUrgencyViews();
            } else {
                ShareMoneyActivity.start(this, goodsInfo, tklBean);
            }
        }
    }

    @Override
    protected void buy(int type) {
        // The type is stored before any check so the auth dialog can resume the same action later.
        buyAction = type;
        if (isGoodsLose()) {
            return;
        }
        // Same auth gate as sharing; on success, or for any other source, the jump dialog opens
        // with goodsInfo.
        if ("5".equals(goodsInfo.getItemSource())) {
            GoodsUtil.ensurePddAuth(this, new MyAction.Three<Boolean, String, String>() {
                @Override
                public void onResult(Boolean result, String pid, String url) {
                    if (result) {
                        refreshAllData();
                        GoodsUtil.shareWithJumpDialog(CommonGoodsDetailNewActivity.this, goodsInfo, true);
                    } else {
                        trackClick(pid, url);
                    }
                }
            });
        } else {
            refreshAllData();
            GoodsUtil.shareWithJumpDialog(CommonGoodsDetailNewActivity.this, goodsInfo, true);
        }
    }

    @Override
    public void hideLoadingView() {
        // A tkl is requested only when none is cached, the user is logged in and the title is set;
        // the loading dismissal in doFinally runs on success and on error.
        if (null == tklBean && LoginUtils.isLogin(this, false) && !TextUtils.isEmpty(goodsInfo.getTitle())) {
            GoodsUtil.requestTkl(this, goodsInfo).doFinally(new Action() {
                @Override
                public void run() throws Exception {
                    LoadingHelper.dismissLoading();
                }
            }).subscribe(new DataObserver(false) {
                @Override
                protected void onSuccess(Object data) {
                    onTklResult((TKLBean) data);
                }

                // Qualified with the outer class because the parameter shares the field's name.
                protected void onTklResult(TKLBean tklBean) {
                    CommonGoodsDetailNewActivity.this.tklBean = tklBean;
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d("test", "requestCode: " + requestCode + " resultCode: " + resultCode);
        // For request 1001 with RESULT_OK the returned "template" extra is written into an
        // existing tklBean, and hideLoadingView then requests a tkl if there is still none.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                if (tklBean != null && data != null) {
                    String template = data.getStringExtra("template");
                    tklBean.setTemplate(template);
                }
                hideLoadingView();
            }
        }
    }

    /**
     * 获取价格样式的SpannableString
     */
    private SpannableString buildPriceSpannable(String txt) {
        // Sizes are in dip: the first two characters get 16, the third 20, and the rest 23.
        SpannableString spannable = new SpannableString(txt);
        try {
            AbsoluteSizeSpan ss1 = new AbsoluteSizeSpan(16, true);
            AbsoluteSizeSpan ss2 = new AbsoluteSizeSpan(20, true);
            AbsoluteSizeSpan ss3 = new AbsoluteSizeSpan(23, true);
            // A text shorter than 3 characters makes a later setSpan throw; the catch returns the
            // text with only the spans set so far, so "AB" keeps only the 16dip span.
            spannable.setSpan(ss1, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannable.setSpan(ss2, 2, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannable.setSpan(ss3, 3, spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannable;
    }


    @Override
    protected void onRvScroll(RecyclerView recyclerView, int dx, int dy) {
        if (dy != 0) {
            hasScrolled = true;
        }
        int scrollY = 0;
        // The list offset counts only after the first real scroll, then the app bar's collapse is
        // added; a list offset of 800 with appBarOffset -300 gives 1100, which shows go_top.
        if (hasScrolled) {
            scrollY = rvGoodsDetail.computeVerticalScrollOffset();
        }
        scrollY += Math.abs(appBarOffset);
        if (scrollY > 1000) {
            go_top.setVisibility(View.VISIBLE);
        } else {
            go_top.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // AppBarLayout reports zero or negative offsets, so negating gives the collapsed distance
        // in pixels.
        verticalOffset = -verticalOffset;
        updateTopBarVisibility(verticalOffset);
        // Uses only the app bar offset, so this callback and onRvScroll each set go_top visibility
        // and the latest call wins.
        if (verticalOffset > 1000) {
            go_top.setVisibility(View.VISIBLE);
        } else {
            go_top.setVisibility(View.GONE);
        }
    }

    private void updateTopBarVisibility(int verticalOffset) {
        // rl_top stays visible while the collapsed distance is under halfScreenHeight and is
        // hidden once it reaches it; visibility is checked before each change so unchanged views
        // are not set again.
        if (halfScreenHeight > verticalOffset) {
            if (verticalOffset < 5) {
                if (rl_top.getVisibility() == View.GONE) {
                    rl_top.setVisibility(View.VISIBLE);
                }
            } else {
                if (rl_top.getVisibility() == View.GONE) {
                    rl_top.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (rl_top.getVisibility() == View.VISIBLE) {
                rl_top.setVisibility(View.GONE);
            }
        }
    }

    private void trackClick(final String pid, final String url) {
        // The dialog is built once; its listeners keep the pid and url from the call that built
        // it, and later calls reuse the same dialog and values.
        if (null == authDialog) {
            authDialog = new PddAuthDialog(this, "申请拼多多绑定备案", "", "了解详情", "前往备案");
            authDialog.setOnDialogClickListener(new PddAuthDialog.OnDialogOnClickListener() {
                @Override
                public void onLeftClick(View view) {
                }

                @Override
                public void onRightClick(View view) {
                    // Opening the binding flow needs a non-empty pid; with none the button does
                    // nothing.
                    if (!TextUtils.isEmpty(pid)) {
                        refreshAllData();
                        // 点击直接绑定备案
                        AppJumpUtil.openPddOrConfirm(CommonGoodsDetailNewActivity.this, pid, url, false);
                    }
                }

                @Override
                public void onNotAuthClick(View view) {
                    LogUtil.d("test", "onNotAuth: " + buyAction);
                    refreshAllData();
                    if (buyAction == 3) {
                        addUrgencyViews();
                    } else {
                        GoodsUtil.shareWithJumpDialog(CommonGoodsDetailNewActivity.this, goodsInfo, true);
                    }
                }
            });
        }
        // The isShowing check keeps repeated taps from showing the dialog twice.
        if (!authDialog.isShowing()) {
            authDialog.show();
        }
    }

    private void refreshAllData() {
        LogUtil.d("test", "sendBuyData: " + buyAction);
        if (buyAction == 3) {
        } else {
        }
    }

    private void addUrgencyViews() {
        // When no tkl is cached, shareTkl is asked to create one and the callback stores it, so
        // the next share opens ShareMoneyActivity directly.
        if (null == tklBean) {
            GoodsUtil.shareTkl(CommonGoodsDetailNewActivity.this, goodsInfo, new MyAction.OnResult<TKLBean>() {
                @Override
                public void onResult(TKLBean info) {
                    tklBean = info;
                }

                @Override
                public void onResult() {
                }
            });
        } else {
            ShareMoneyActivity.start(CommonGoodsDetailNewActivity.this, goodsInfo, tklBean);
        }
    }

    private void showPddSubsidies(ShopGoodInfo data) {
        // The subsidy label shows only when the extend JSON parses and holds a non-empty subsidy
        // price; otherwise it is hidden, so an earlier value does not remain on screen.
        ShopGoodInfo.ExtendJson extendJson = GoodsUtil.parseExtendJson(data.getExtendJson());

        if (null != extendJson && !StringUtils2.isEmpty(extendJson.getPddSubsidiesPrice())) {
            tvPddSubsidiesPrice.setVisibility(View.VISIBLE);
            tvPddSubsidiesPrice.setText(getString(R.string.pdd_subsidies_price, extendJson.getPddSubsidiesPrice()));
        } else {
            tvPddSubsidiesPrice.setVisibility(View.GONE);
        }
    }
}
