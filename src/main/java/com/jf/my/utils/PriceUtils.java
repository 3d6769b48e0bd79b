package com.jf.my.utils;

import android.text.TextUtils;

import com.jf.my.pojo.ShopGoodInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money arithmetic and formatting for goods. Amounts are decimal strings; a blank or
 * non-numeric amount counts as 0. The user's calculationRate is a fraction: the user earns
 * rate times an item's commission and subsidy ("0.5": half). Results have at most two
 * decimals, without trailing zeros ("12.5", "3").
 */
public class PriceUtils {

    private static final BigDecimal TEN_THOUSAND = new BigDecimal(10000);

    static BigDecimal num(String value) {
        BigDecimal number = parse(value);
        return number == null ? BigDecimal.ZERO : number;
    }

    /** The number the text shows (a "¥" and thousands commas aside), or null for no number. */
    static BigDecimal parse(String value) {
        if (value == null) {
            return null;
        }
        try {
            return new BigDecimal(value.trim().replace("¥", "").replace(",", ""));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String fmt(BigDecimal value) {
        BigDecimal scaled = value.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        if (scaled.signum() == 0) {
            return "0";
        }
        return scaled.toPlainString();
    }

    private static BigDecimal rated(String rate, String amount) {
        return num(amount).multiply(num(rate));
    }

    /** The user's share (rate times) of an amount; "" when the amount is blank. */
    private static String share(String rate, String amount) {
        if (TextUtils.isEmpty(amount) || TextUtils.isEmpty(amount.trim())) {
            return "";
        }
        return fmt(rated(rate, amount));
    }

    // ---- the user's share of commission and subsidy ----

    public static String calculateCommission(String rate, String commission) {
        return share(rate, commission);
    }

    public static String calculateRatedCommission(String rate, String commission) {
        return share(rate, commission);
    }

    public static String getCommissionByRate(String rate, String commission) {
        return share(rate, commission);
    }

    public static String calcShareMoney(String rate, String commission) {
        return share(rate, commission);
    }

    public static String calculateEarn(String rate, String commission) {
        return share(rate, commission);
    }

    public static String calculateSubsidy(String rate, String subsidy) {
        return share(rate, subsidy);
    }

    public static String calculateSubsidies(String rate, String subsidy) {
        return share(rate, subsidy);
    }

    public static String getSubsidiesPrice(String rate, String subsidy) {
        return share(rate, subsidy);
    }

    public static String getRatePrice(String rate, String subsidy) {
        return share(rate, subsidy);
    }

    public static String calculatePrice(String rate, String subsidy) {
        return share(rate, subsidy);
    }

    public static String calcRate(String rate, String subsidy) {
        return share(rate, subsidy);
    }

    /**
     * What buying saves and earns: the user's share of the commission plus the coupon.
     */
    public static double calculateCommission(String rate, String commission, String couponPrice) {
        return rated(rate, commission).add(num(couponPrice)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    public static double getRebateAmount(String rate, String commission, String couponPrice) {
        return calculateCommission(rate, commission, couponPrice);
    }

    public static double calculateBuyCommission(String rate, String commission, String couponPrice) {
        return calculateCommission(rate, commission, couponPrice);
    }

    public static double calculateCouponEarning(String rate, String commission, String couponPrice) {
        return calculateCommission(rate, commission, couponPrice);
    }

    public static double calculateEarnings(String rate, String commission, String couponPrice) {
        return calculateCommission(rate, commission, couponPrice);
    }

    public static double calcTotal(String rate, String commission, String couponPrice) {
        return calculateCommission(rate, commission, couponPrice);
    }

    // ---- sums ----

    public static String add(String a, String b) {
        return fmt(num(a).add(num(b)));
    }

    public static String addPrice(String a, String b) {
        return add(a, b);
    }

    public static String addAmount(String a, String b) {
        return add(a, b);
    }

    public static String formatSum(String a, String b) {
        return add(a, b);
    }

    public static String sum(String a, String b, String c) {
        return fmt(num(a).add(num(b)).add(num(c)));
    }

    public static String sumPrice(String a, String b, String c) {
        return sum(a, b, c);
    }

    public static String addWithDiscount(String a, String b, String discount) {
        return sum(a, b, discount);
    }

    /**
     * Vipshop saving: the price cut (price minus voucher price) plus the red packet and the
     * subsidy.
     */
    public static String calculateAmount(String itemPrice, String voucherPrice, String redPacket, String subsidy) {
        return fmt(num(itemPrice).subtract(num(voucherPrice)).add(num(redPacket)).add(num(subsidy)));
    }

    public static String getVipShopSaving(String itemPrice, String voucherPrice, String redPacket, String subsidy) {
        return calculateAmount(itemPrice, voucherPrice, redPacket, subsidy);
    }

    public static String calculateBuyPrice(String itemPrice, String voucherPrice, String commission, String subsidy) {
        return calculateAmount(itemPrice, voucherPrice, commission, subsidy);
    }

    public static String getCouponWithDiscount(String couponPrice, String discount) {
        return add(couponPrice, discount);
    }

    // ---- formatting ----

    public static String formatPrice(String value) {
        return fmt(num(value));
    }

    public static String format(String value) {
        return formatPrice(value);
    }

    public static String formatAmount(String value) {
        return formatPrice(value);
    }

    public static String formatMoney(String value) {
        return formatPrice(value);
    }

    public static String formatDecimal(String value) {
        return formatPrice(value);
    }

    public static String formatBuyPrice(String value) {
        return formatPrice(value);
    }

    public static String formatPlainPrice(String value) {
        return formatPrice(value);
    }

    public static String formatOriginalPrice(String value) {
        return "¥" + formatPrice(value);
    }

    public static String formatVoucherPrice(String value) {
        return formatPrice(value);
    }

    public static String roundPrice(String value) {
        return formatPrice(value);
    }

    /**
     * A plain number text that Double.parseDouble accepts ("0" for blank input).
     */
    public static String normalizeNumber(String value) {
        return num(value).toPlainString();
    }

    public static String formatCoupon(String couponPrice) {
        return formatPrice(couponPrice);
    }

    public static String formatCouponPrice(String couponPrice) {
        return formatPrice(couponPrice);
    }

    /** Vipshop keeps its discount ("8.5" for 8.5折) in ext. */
    public static String formatCouponExt(String ext) {
        return formatPrice(ext);
    }

    public static String formatVipCoupon(String ext) {
        return formatPrice(ext);
    }

    public static String getVipCouponPrice(String ext) {
        return formatPrice(ext);
    }

    public static String getVipPrice(String ext) {
        return formatPrice(ext);
    }

    public static String getVipShopCouponPrice(String ext) {
        return formatPrice(ext);
    }

    /**
     * Counts of ten thousand and more as "1.2万".
     */
    public static String formatCount(String count) {
        BigDecimal n = num(count);
        if (n.compareTo(TEN_THOUSAND) >= 0) {
            return n.divide(TEN_THOUSAND, 1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + "万";
        }
        return n.setScale(0, RoundingMode.DOWN).toPlainString();
    }

    public static String formatViewCount(String count) {
        return formatCount(count);
    }

    public static int parseOrDefault(String value, int defaultValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    // ---- checks ----

    public static boolean hasCoupon(String couponPrice) {
        return num(couponPrice).signum() > 0;
    }

    public static boolean isValidPrice(String price) {
        return num(price).signum() > 0;
    }

    public static boolean isPositiveAmount(String amount) {
        return num(amount).signum() > 0;
    }

    public static boolean isValidMoney(String amount) {
        return num(amount).signum() > 0;
    }

    public static boolean isValidNumber(String amount) {
        return num(amount).signum() > 0;
    }

    public static boolean isEmptyPrice(String price) {
        return num(price).signum() == 0;
    }

    // ---- goods fields ----

    /**
     * The goods' title: its own item title, else the list title.
     */
    public static String getTitle(ShopGoodInfo info) {
        if (info == null) {
            return "";
        }
        String title = !TextUtils.isEmpty(info.getItemTitle()) ? info.getItemTitle() : info.getTitle();
        return title == null ? "" : title;
    }

    public static String getDisplayTitle(ShopGoodInfo info) {
        return getTitle(info);
    }

    public static String buildTitle(ShopGoodInfo info) {
        return getTitle(info);
    }

    public static String getGoodsTitle(ShopGoodInfo info) {
        return getTitle(info);
    }

    /**
     * The goods' main picture: the list picture, else the item picture.
     */
    public static String getImageUrl(ShopGoodInfo info) {
        if (info == null) {
            return "";
        }
        String url = !TextUtils.isEmpty(info.getPicture()) ? info.getPicture() : info.getItemPicture();
        return url == null ? "" : url;
    }

    public static String getPictureUrl(ShopGoodInfo info) {
        return getImageUrl(info);
    }

    public static String getGoodsImage(ShopGoodInfo info) {
        return getImageUrl(info);
    }

    public static String getGoodsImageUrl(ShopGoodInfo info) {
        return getImageUrl(info);
    }
}
