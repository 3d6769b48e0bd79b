/*
 * Groups small, null-tolerant helpers for goods screens: text and number emptiness, reply codes,
 * item sources, price and count formatting, spans, title indentation, colour parsing and URL
 * building. Many public methods are aliases that forward to one implementation (isEmptyNumber,
 * isNoData, isTaobaoType, formatSales, setTitleWithTag, formatImageUrl, urlEncode), so a change in
 * behaviour belongs in that implementation. Number text goes through PriceUtils and string
 * resources, and no state is kept between calls.
 */
package com.jf.my.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jf.my.R;
import com.jf.my.network.BaseResponse;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.utils.netWork.NetworkUtil;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Text checks and formatting used by the goods lists and details. Item sources: "1" Taobao/Tmall
 * (also when empty or "0"), "2" JD, "3" Vipshop, "4" Kaola, "5" Pinduoduo, "6" Suning.
 */
public class StringUtils2 {

    // ---- emptiness and equality ----

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isNullOrEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isNotEmpty(String s) {
        return !TextUtils.isEmpty(s);
    }

    /**
     * Unlike isNotEmpty, whitespace-only text such as "  " counts as having no text here.
     */
    public static boolean hasText(String s) {
        return !isBlank(s);
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /**
     * Blank, or the text "null" that some replies carry.
     */
    public static boolean isEmptyText(String s) {
        // isBlank runs first, so s is not null when trim is called; " NULL " also matches because
        // of the trim and the case-insensitive compare.
        return isBlank(s) || "null".equalsIgnoreCase(s.trim());
    }

    /**
     * Blank, "null", or a number that is zero; a word (such as "已隐藏") is not empty.
     */
    public static boolean isEmptyNumber(String s) {
        if (isEmptyText(s)) {
            return true;
        }
        // When parse gives null the result is false, so a word counts as not empty; any parsed
        // value whose signum is zero counts as empty, whatever its scale.
        BigDecimal number = PriceUtils.parse(s);
        return number != null && number.signum() == 0;
    }

    public static boolean isEmptyOrZero(String s) {
        return isEmptyNumber(s);
    }

    public static boolean isEmptyPrice(String s) {
        return isEmptyNumber(s);
    }

    public static boolean isEqual(String a, String b) {
        return TextUtils.equals(a, b);
    }

    public static boolean isEquals(String a, String b) {
        return TextUtils.equals(a, b);
    }

    // ---- reply codes ----

    /**
     * True for what DataObserver reports when a reply has no data (an empty message, the
     * empty-list message or the success code), which ends paging.
     */
    public static boolean isNoData(String msgOrCode) {
        // A null or "" message also counts as no data, so a missing message ends paging just as
        // the empty-list marker does.
        return TextUtils.isEmpty(msgOrCode)
                || DataObserver.DATA_LIST_EMPTY.equals(msgOrCode)
                || BaseResponse.SUCCESS_CODE.equals(msgOrCode);
    }

    public static boolean isDataEmpty(String msg) {
        return isNoData(msg);
    }

    public static boolean isNoDataError(String msg) {
        return isNoData(msg);
    }

    public static boolean isSuccessCode(String code) {
        return BaseResponse.SUCCESS_CODE.equals(code);
    }

    /**
     * The SMS code was wrong or has expired.
     */
    public static boolean isCodeInvalid(String code) {
        return NetworkUtil.CODE_VERIFY_CODE_INVALID.equals(code);
    }

    // ---- item sources ----

    public static boolean isTaobaoType(String itemSource) {
        // Empty, "0" and "1" all count as Taobao, so goods without a source are handled as Taobao
        // goods by every helper built on this.
        return TextUtils.isEmpty(itemSource) || "0".equals(itemSource) || "1".equals(itemSource);
    }

    public static boolean isTaobaoSource(String itemSource) {
        return isTaobaoType(itemSource);
    }

    /**
     * Goods shared by Taobao password (tkl) are Taobao goods.
     */
    public static boolean isTklSource(String itemSource) {
        return isTaobaoType(itemSource);
    }

    public static boolean isTaobaoGoods(ShopGoodInfo info) {
        return info != null && isTaobaoType(info.getItemSource());
    }

    public static boolean isTaokoulingGoods(ShopGoodInfo info) {
        return isTaobaoGoods(info);
    }

    /**
     * Goods opened in this app's own detail page (Taobao goods).
     */
    public static boolean isNativeGoods(ShopGoodInfo info) {
        return isTaobaoGoods(info);
    }

    /**
     * Taobao goods while the user has not authorised Taobao yet.
     */
    public static boolean needsTaobaoAuth(ShopGoodInfo info) {
        // The goods are checked first, so the auth flag is consulted only for Taobao goods.
        return isTaobaoGoods(info) && TaobaoUtil.isTaobaoAuthNeeded();
    }

    /**
     * The extra Pinduoduo subsidy kept in the goods' extendJson; "" when none.
     */
    public static String getPddAddSubsidiesPrice(ShopGoodInfo info) {
        if (info == null) {
            return "";
        }
        // When parseExtendJson gives null or the subsidy is empty, the result is "" rather than
        // null.
        ShopGoodInfo.ExtendJson extendJson = GoodsUtil.parseExtendJson(info.getExtendJson());
        if (extendJson == null || TextUtils.isEmpty(extendJson.getPddSubsidiesPrice())) {
            return "";
        }
        return extendJson.getPddSubsidiesPrice();
    }

    // ---- numbers ----

    public static String formatMoney(String value) {
        return PriceUtils.formatPrice(value);
    }

    public static String formatAmount(String value) {
        return PriceUtils.formatPrice(value);
    }

    /**
     * Counts of ten thousand and more as "1.2万".
     */
    public static String formatCount(int count) {
        // One decimal, rounded half up, then trailing zeros dropped: 12345 gives "1.2万", 20000
        // gives 2.0 and so "2万", and 99999 rounds to "10万". Smaller counts, negatives included,
        // print as they are.
        if (count >= 10000) {
            return new BigDecimal(count).divide(new BigDecimal(10000), 1, RoundingMode.HALF_UP)
                    .stripTrailingZeros().toPlainString() + "万";
        }
        return String.valueOf(count);
    }

    /**
     * "月销1.2万" style month sales.
     */
    public static String formatSales(Context context, String saleMonth) {
        // The count is formatted by PriceUtils.formatCount and put into the util_month_sales
        // resource.
        return context.getString(R.string.util_month_sales, PriceUtils.formatCount(saleMonth));
    }

    public static String formatSaleMonth(Context context, String saleMonth) {
        return formatSales(context, saleMonth);
    }

    public static String getSaleText(Context context, String saleMonth) {
        return formatSales(context, saleMonth);
    }

    public static String getSalesText(Context context, String saleMonth) {
        return formatSales(context, saleMonth);
    }

    /** "10元" (the caller puts "券" before it). */
    public static String formatCoupon(Context context, String couponPrice) {
        return PriceUtils.formatPrice(couponPrice) + "元";
    }

    /** "10元券". */
    public static String formatCouponPrice(Context context, String couponPrice) {
        return context.getString(R.string.coupon_price, PriceUtils.formatPrice(couponPrice));
    }

    public static String getCouponText(Context context, String couponPrice) {
        return formatCouponPrice(context, couponPrice);
    }

    public static String getCouponLabel(Context context, String couponPrice) {
        // Gives the same result as formatCouponPrice.
        return context.getString(R.string.coupon_price, PriceUtils.formatPrice(couponPrice));
    }

    /** "返¥2.5". */
    public static String getRebateText(Context context, String rebate) {
        return context.getString(R.string.util_rebate, PriceUtils.formatPrice(rebate));
    }

    // ---- spans ----

    /**
     * The text with everything from start on in the given colour.
     */
    public static SpannableString getColorText(int start, String text, int color) {
        // Null text becomes an empty span, so the method never returns null.
        SpannableString span = new SpannableString(text == null ? "" : text);
        // start is clamped into [0, length], so a negative start colours the whole text and a
        // start past the end adds an empty span.
        int from = Math.max(0, Math.min(start, span.length()));
        span.setSpan(new ForegroundColorSpan(color), from, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * A price text such as "券后¥12.5" with the amount after "¥" enlarged.
     */
    public static SpannableString getVoucherPriceSpan(String text) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        // Only the first "¥" is used.
        int yuan = span.toString().indexOf('¥');
        // A sign as the last character gets no span; when the sign is followed by something other
        // than a digit or dot, the span is empty.
        if (yuan >= 0 && yuan + 1 < span.length()) {
            int end = span.length();
            String s = span.toString();
            // Digits and dots after the sign are scanned, and the first other character ends the
            // span; otherwise it runs to the end. Example: "券后¥12.5x" enlarges only "12.5".
            for (int i = yuan + 1; i < s.length(); i++) {
                char c = s.charAt(i);
                if (!Character.isDigit(c) && c != '.') {
                    end = i;
                    break;
                }
            }
            span.setSpan(new RelativeSizeSpan(1.4f), yuan + 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    public static SpannableString getYuanPriceSpan(String text) {
        return getVoucherPriceSpan(text);
    }

    // ---- views ----

    public static void setText(TextView view, String text) {
        if (view != null) {
            // Null becomes "", so the view never receives null.
            view.setText(text == null ? "" : text);
        }
    }

    /**
     * Shows a goods title beside its mall tag: the first line is indented by the tag's width so
     * that the tag image can sit at its start.
     */
    public static void setTitleWithTag(ImageView tag, TextView title, String text) {
        if (title == null) {
            return;
        }
        String value = text == null ? "" : text;
        int indent = 0;
        // The width comes from the measured view first, then a fixed layout width, then the
        // drawable's intrinsic width. Before layout getWidth is 0, and MATCH_PARENT or
        // WRAP_CONTENT are negative and clamp to 0.
        if (tag != null && tag.getVisibility() == View.VISIBLE) {
            int width = tag.getWidth();
            if (width <= 0 && tag.getLayoutParams() != null) {
                width = Math.max(tag.getLayoutParams().width, 0);
            }
            if (width <= 0 && tag.getDrawable() != null) {
                width = tag.getDrawable().getIntrinsicWidth();
            }
            indent = Math.max(width, 0);
        }
        // With no visible tag or no known width the title is set as plain text, which also drops
        // any margin span set before.
        if (indent > 0) {
            SpannableString span = new SpannableString(value);
            // The margin applies to the first line only (the rest get 0), with 8 extra pixels as a
            // gap after the tag; INCLUSIVE_INCLUSIVE keeps the span over text later inserted at
            // either end.
            span.setSpan(new LeadingMarginSpan.Standard(indent + 8, 0), 0, span.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            title.setText(span);
        } else {
            title.setText(value);
        }
    }

    public static void setTitleLabel(ImageView tag, TextView title, String text) {
        setTitleWithTag(tag, title, text);
    }

    public static void setTitleWithIcon(ImageView tag, TextView title, String text) {
        setTitleWithTag(tag, title, text);
    }

    public static void setTitleWithMallTag(ImageView tag, TextView title, String text) {
        setTitleWithTag(tag, title, text);
    }

    public static void showTitleWithTag(ImageView tag, TextView title, String text) {
        setTitleWithTag(tag, title, text);
    }

    public static void bindMallTagTitle(ImageView tag, TextView title, String text) {
        setTitleWithTag(tag, title, text);
    }

    public static void setGoodsTitle(ImageView tag, TextView title, String text) {
        setTitleWithTag(tag, title, text);
    }

    public static void setIconTitle(ImageView tag, TextView title, String text) {
        setTitleWithTag(tag, title, text);
    }

    // ---- colours ----

    /**
     * "#RGB", "#RRGGBB" or "#AARRGGBB".
     */
    public static boolean isColorValue(String value) {
        // Only hex forms are accepted, so a colour name such as "red", which Color.parseColor does
        // accept, returns false here.
        return value != null && value.matches("#([0-9a-fA-F]{3}|[0-9a-fA-F]{6}|[0-9a-fA-F]{8})");
    }

    public static int parseColor(String value, int defaultColor) {
        if (value == null) {
            return defaultColor;
        }
        String v = value.trim();
        // Color.parseColor does not accept the three-digit form, so "#f0a" is expanded to
        // "#ff00aa" first.
        if (v.matches("#[0-9a-fA-F]{3}")) {
            v = "#" + v.charAt(1) + v.charAt(1) + v.charAt(2) + v.charAt(2) + v.charAt(3) + v.charAt(3);
        }
        // Malformed input falls back to defaultColor instead of throwing; the value is trimmed
        // first, so " #fff " also parses.
        try {
            return Color.parseColor(v);
        } catch (Exception e) {
            return defaultColor;
        }
    }

    // ---- URLs ----

    /**
     * Adds the scheme to protocol-relative image URLs ("//img..." becomes "https://img...").
     */
    public static String formatImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String u = url.trim();
        return u.startsWith("//") ? "https:" + u : u;
    }

    public static String fixImageUrl(String url) {
        return formatImageUrl(url);
    }

    public static String checkUrl(String url) {
        return formatImageUrl(url);
    }

    public static String getImageUrl(String url) {
        return formatImageUrl(url);
    }

    public static String urlEncode(String value) {
        // Null gives "" rather than the text "null".
        if (value == null) {
            return "";
        }
        try {
            // UTF-8 is always supported, so the catch is not reached in practice; spaces are
            // encoded as "+".
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    public static String encodeParam(String value) {
        return urlEncode(value);
    }

    /**
     * Appends the parameters (encoded) to the end of the URL, so a hash-routed page
     * ("...#/index") gets them in its route's query.
     */
    public static String appendParams(String url, Map<String, String> params) {
        if (url == null) {
            url = "";
        }
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        // '&' is chosen only when a '?' comes after the last '#', meaning the route or plain URL
        // already has a query. Example: "a?x=1#/p" gives "a?x=1#/p?k=v", "a#/p?y=2" gives
        // "a#/p?y=2&k=v", and a URL with neither mark gets '?'.
        char sep = url.lastIndexOf('?') > url.lastIndexOf('#') ? '&' : '?';
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Keys and values are both encoded, and a null value becomes "" through urlEncode,
            // giving "k="; the pairs follow the map's iteration order.
            sb.append(sep).append(urlEncode(entry.getKey())).append('=').append(urlEncode(entry.getValue()));
            sep = '&';
        }
        return sb.toString();
    }
}
