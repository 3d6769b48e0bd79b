/*
 * Static helpers that fill goods-list TextViews with commission, voucher price, rebate, coupon and
 * bonus text. Most bind methods return at once when the context or view is null. They pick a
 * string resource or format from the item source or the user's partner level. Text and spans are
 * built through PriceUtils and StringUtils2, and if span building throws, the plain string is
 * shown instead. Values that StringUtils2 treats as empty either hide the view or show a grey
 * zero, depending on the method.
 */
package com.jf.my.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.velnovia.miyuan.style.util.FontUtil;
import com.jf.my.App;
import com.jf.my.R;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.UserInfo;
import com.jf.my.user.UserSession;
import com.jf.my.view.CustomTypefaceSpan;

/**
 * 商品文本绑定工具类
 */
public class GoodsTextBinder {

    /**
     * 设置赚多少钱
     *
     * @param commission      佣金
     */
    public static void setCommissionText(Context context, TextView tvCommission, String commission) {
        // The upgrade_commission string is the text shown to users outside partner levels 1 to 3.
        bindCommission(context, tvCommission, commission, context.getString(R.string.upgrade_commission));
    }

    /**
     * 绑定赚多少钱
     */
    public static void bindCommission(Context context,
                                      TextView tvCommission,
                                      String commission,
                                      String defaultText) {
        // A null commission returns early and leaves the view exactly as it was.
        if (context == null || tvCommission == null || commission == null) {
            return;
        }

        UserInfo userInfo = UserSession.loadUserInfo(context);
        String levelStr = userInfo.getPartner();
        // Partner levels "1", "2" and "3" see the commission scaled by their calculation rate. Any
        // other value, including null, gets defaultText on the bg_commission background.
        if ("1".equals(levelStr)
                || "2".equals(levelStr)
                || "3".equals(levelStr)) {
            String calculationRate = userInfo.getCalculationRate();
            String resultCommission = PriceUtils.calculateCommission(calculationRate, commission);
            // A result that StringUtils2 treats as empty hides the view. Otherwise the view is
            // shown with the medium font, dark text and the voucher background.
            if (StringUtils2.isEmptyNumber(resultCommission)) {
                tvCommission.setVisibility(View.GONE);
            } else {
                String text = context.getString(R.string.commission, resultCommission);
                tvCommission.setVisibility(View.VISIBLE);
                tvCommission.setTypeface(FontUtil.getMediumTypeface(context));
                tvCommission.setText(text);
                tvCommission.setTextColor(ContextCompat.getColor(context, R.color.color_473F3D));
                tvCommission.setBackgroundResource(R.drawable.bg_goods_voucher_fan1);
            }
        } else {
            // This branch does not touch visibility, typeface or text color, so a reused view
            // keeps whatever those were set to on its last bind.
            tvCommission.setBackgroundResource(R.drawable.bg_commission);
            tvCommission.setText(defaultText);
        }
    }

    /**
     * 设置券后价布局中券后价格的数字
     */
    public static void setVoucherPrice(Context context, TextView tvVoucherPrice, String voucherPrice) {
        // Item source "0" selects the default goods_voucher_price string.
        bindVoucherPrice(context, tvVoucherPrice, voucherPrice, "0");
    }

    public static void bindVoucherPrice(Context context,
                                        TextView tvVoucherPrice,
                                        String voucherPrice,
                                        String itemSource) {
        if (context == null || tvVoucherPrice == null || voucherPrice == null) {
            return;
        }
        String string;
        // Source "3" uses the VIP shop string. Source "8" uses a bare yuan sign followed by the
        // formatted price. Any other source, including null, uses goods_voucher_price.
        if ("3".equals(itemSource)) {
            string = context.getString(R.string.goods_vip_shop_voucher_price, PriceUtils.formatPrice(voucherPrice));
        } else if ("8".equals(itemSource)) {
            string = "¥" + PriceUtils.formatPrice(voucherPrice);
        } else {
            string = context.getString(R.string.goods_voucher_price, PriceUtils.formatPrice(voucherPrice));
        }
        try {
            // Source "8" gets the yuan-price span and all other sources get the voucher-price
            // span. If either throws, the unstyled string is set.
            if ("8".equals(itemSource)) {
                SpannableString spannableString = StringUtils2.getYuanPriceSpan(string);
                tvVoucherPrice.setText(spannableString);
            } else {
                SpannableString spannableString = StringUtils2.getVoucherPriceSpan(string);
                tvVoucherPrice.setText(spannableString);
            }
        } catch (Exception e) {
            e.printStackTrace();
            tvVoucherPrice.setText(string);
        }
    }

    /**
     * Works like bindVoucherPrice, but reads the source and price from the goods object and has no
     * source "8" case.
     */
    public static void bindShopVoucherPrice(Context context, TextView tvVoucherPrice, ShopGoodInfo shopGoodInfo) {
        if (context == null || tvVoucherPrice == null || shopGoodInfo == null) {
            return;
        }
        String string;
        if ("3".equals(shopGoodInfo.getItemSource())) {
            string = context.getString(R.string.goods_vip_shop_voucher_price, PriceUtils.formatPrice(shopGoodInfo.getVoucherPrice()));
        } else {
            string = context.getString(R.string.goods_voucher_price, PriceUtils.formatPrice(shopGoodInfo.getVoucherPrice()));
        }
        try {
            SpannableString spannableString = StringUtils2.getVoucherPriceSpan(string);
            tvVoucherPrice.setText(spannableString);
        } catch (Exception e) {
            e.printStackTrace();
            tvVoucherPrice.setText(string);
        }
    }

    public static void bindRebateText(Context context, TextView tvRebate, String rebate) {
        if (context == null || tvRebate == null) {
            return;
        }
        // Empty rebate text hides the view. Otherwise StringUtils2 builds the text that is shown.
        if (StringUtils2.isEmptyText(rebate)) {
            tvRebate.setVisibility(View.GONE);
        } else {
            tvRebate.setVisibility(View.VISIBLE);
            tvRebate.setText(StringUtils2.getRebateText(context, rebate));
        }
    }

    public static void bindCouponText(Context context,
                                      TextView tvCoupon,
                                      String value,
                                      @ColorRes int resoutresId) {
        if (context == null || tvCoupon == null) {
            return;
        }
        // An empty amount still shows the coupon string, filled with "0" in grey. The caller's
        // color is applied only to real values.
        if (StringUtils2.isEmptyNumber(value)) {
            tvCoupon.setText(context.getString(R.string.coupon, "0"));
            tvCoupon.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
        } else {
            tvCoupon.setTextColor(ContextCompat.getColor(context, resoutresId));
            tvCoupon.setText(context.getString(R.string.coupon, value));
        }
    }

    public static void bindPriceTextColor(Context context,
                                          TextView tvPrice,
                                          String value,
                                          @ColorRes int resoutresId) {
        if (context == null || tvPrice == null) {
            return;
        }
        // Follows the same rule as bindCouponText without the coupon wording: an empty value shows
        // a plain "0" in grey.
        if (StringUtils2.isEmptyNumber(value)) {
            tvPrice.setText("0");
            tvPrice.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
        } else {
            tvPrice.setTextColor(ContextCompat.getColor(context, resoutresId));
            tvPrice.setText(value);
        }
    }

    /**
     * 设置优惠券标签
     */
    public static void bindCouponLabel(Context context, TextView tvCouponLabel, String couponLabel) {
        // There is no null guard here, so both context and view must be non-null, unlike the bind
        // methods above.
        if (StringUtils2.isEmptyNumber(couponLabel)) {
            tvCouponLabel.setVisibility(View.GONE);
        } else {
            tvCouponLabel.setVisibility(View.VISIBLE);
            tvCouponLabel.setBackgroundResource(R.drawable.goode_itme_coupon_bg1);
            String label = StringUtils2.getCouponLabel(context, couponLabel);
            tvCouponLabel.setText(label);
        }
    }

    /**
     * 设置返利标签
     */
    public static void bindBonusLabel(Context context, TextView tvBonus, boolean isPdd, String couponLabel) {
        if (StringUtils2.isEmptyNumber(couponLabel)) {
            tvBonus.setVisibility(View.GONE);
        } else {
            tvBonus.setVisibility(View.VISIBLE);
            String label = StringUtils2.getCouponLabel(context, couponLabel);
            tvBonus.setText(label);
            tvBonus.setTextColor(ContextCompat.getColor(context, R.color.color_FF4317));
            // isPdd only chooses the background. The text, color and medium font are the same in
            // both cases.
            if (isPdd) {
                tvBonus.setBackgroundResource(R.drawable.bg_pdd_bonus2);
            } else {
                tvBonus.setBackgroundResource(R.drawable.goode_itme_coupon_bg1);
            }
            FontUtil.applyMediumFont(context, tvBonus);
        }
    }
    
    public static void bindAfterVoucherPrice(TextView tvPrice,
                                              ShopGoodInfo shopGoodInfo,
                                              int firstNumSize,
                                              int secondNumSize,
                                              int thirdNumSize) {
        // tvPrice and shopGoodInfo must be non-null. The text is a yuan sign, the formatted price
        // and a two-character suffix: 折后 for source "3" and 券后 for every other source.
        String string;
        if ("3".equals(shopGoodInfo.getItemSource())) {
            string = String.format("¥%1$s折后", PriceUtils.formatPrice(shopGoodInfo.getVoucherPrice()));
        } else {
            string = String.format("¥%1$s券后", PriceUtils.formatPrice(shopGoodInfo.getVoucherPrice()));
        }
        try {
            SpannableString spannableString = new SpannableString(string);

            // The second constructor argument is true, so these sizes are read as dp, not pixels.
            AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(firstNumSize, true);
            AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(secondNumSize, true);
            AbsoluteSizeSpan sizeSpan3 = new AbsoluteSizeSpan(thirdNumSize, true);

            // The three ranges split the text: index 0 is the sign, 1 up to length-2 is the price,
            // and the last two characters are the suffix. For example, "¥9.9券后" has length 6, so
            // the price span covers indices 1 to 4, which is "9.9".
            spannableString.setSpan(sizeSpan1, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(sizeSpan2, 1, spannableString.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(sizeSpan3, spannableString.length() - 2, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            // The sign and the suffix use the system medium typeface. The price uses the app's
            // medium typeface.
            Typeface typeface1 = FontUtil.getSystemMediumTypeface();
            Typeface typeface2 = FontUtil.getMediumTypeface(App.getAppContext());

            spannableString.setSpan(new CustomTypefaceSpan("", typeface1), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new CustomTypefaceSpan("", typeface2), 1, spannableString.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new CustomTypefaceSpan("", typeface1), spannableString.length() - 2, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvPrice.setText(spannableString);
        } catch (Exception e) {
            // If any span call throws, such as with an unusually short text, the whole unstyled
            // string is shown.
            e.printStackTrace();
            tvPrice.setText(string);
        }
    }
}
