/*
 * Renders a one-line price label made of ¥, the price and a 券后 or 折后 suffix, each segment sized
 * and styled by its own spans. Sizes, spacings, baseline shifts and an initial price and voucher
 * type come from XML attributes. setPrice rebuilds the whole spannable text, and setVoucherPrice
 * maps a ShopGoodInfo onto it. BaselineShiftSpan redraws a segment lower than the line's baseline.
 */
package com.jf.my.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ImageSpan;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.velnovia.miyuan.style.util.FontUtil;
import com.jf.my.App;
import com.jf.my.R;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.utils.PriceUtils;

public class PriceTextView extends AppCompatTextView {

    /**
     * 价格字体大小
     */
    private int priceNumberSize;
    /**
     * 人民币图标字体大小
     */
    private int rmbSymbolSize;
    /**
     * 券类型字体大小
     */
    private int voucherTypeSize;
    /**
     * Pixel width of the transparent gap after ¥ and after the price; a value of 0 leaves the gap
     * character out entirely.
     */
    private int rmbSpacing;
    private int priceSpacing;
    /**
     * 字体对齐
     */
    private int priceBaselineShift;
    /**
     * Pixel offsets that push the price and ¥ below the baseline; only values above 0 add a
     * BaselineShiftSpan.
     */
    private int rmbBaselineShift;
    private boolean boldPrice;

    /**
     * 展示券类型文字时，是否设置自定义字体
     */
    private boolean useVoucherTypeface;

    public PriceTextView(Context context) {
        this(context, null);
    }

    public PriceTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PriceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PriceTextView);
        if (ta != null) {
            // The defaults here are raw pixel values (13, 18, 10, 1, 1, 0), because
            // getDimensionPixelSize returns the default unchanged when an attribute is missing.
            rmbSymbolSize = ta.getDimensionPixelSize(7, 13);
            priceNumberSize = ta.getDimensionPixelSize(2, 18);
            voucherTypeSize = ta.getDimensionPixelSize(10, 10);
            rmbSpacing = ta.getDimensionPixelSize(5, 1);
            priceSpacing = ta.getDimensionPixelSize(0, 1);
            priceBaselineShift = ta.getDimensionPixelSize(1, 0);
            rmbBaselineShift = ta.getDimensionPixelSize(6, 0);
            boldPrice = ta.getBoolean(4, false);
            //展示券类型文字时，是否设置自定义字体
            useVoucherTypeface = ta.getBoolean(9, true);

            // Voucher type defaults to 1, which setPrice shows as 券后. The array is recycled before
            // setPrice runs, so every value has to be read before that point.
            int voucherType = ta.getInt(8, 1);
            String price = ta.getString(3);
            ta.recycle();

            setPrice(price, voucherType);
        }
        setMaxLines(1);
        // Bottom gravity lines up the differently sized segments along the bottom. The minimum
        // height is the largest of the three sizes, which is 18 px with the defaults.
        setGravity(Gravity.BOTTOM);
        setMinHeight(Math.max(rmbSymbolSize, Math.max(priceNumberSize, voucherTypeSize)));
    }

    public void setPrice(String price, int voucherType) {
        // A null or empty price is shown as 0.
        if (TextUtils.isEmpty(price)) {
            price = "0";
        }
        String type;
        if (voucherType == 1) {
            type = "券后";
        } else {
            type = "折后";
        }
        StringBuilder builder = new StringBuilder();
        builder.append("¥");
        // Index bookkeeping for the span ranges. For price 9.9 with both spacings above 0 the text
        // is ¥ 9.9 券后: ¥ spans 0–1, the gap 1–2, the price 2–5, the gap 5–6 and the type 6–8.
        int rmbIndexEnd = builder.length();
        int rmbSpaceIndexStart = builder.length();
        if (rmbSpacing > 0) {
            builder.append(" ");
        }
        int priceIndexStart = builder.length();
        builder.append(price);
        int priceIndexEnd = builder.length();
        int priceSpaceIndexStart = builder.length();
        if (priceSpacing > 0) {
            builder.append(" ");
        }
        int typeIndexStart = builder.length();
        builder.append(type);
        int typeIndexEnd = builder.length();

        SpannableString text = new SpannableString(builder);
        try {
            if (rmbBaselineShift > 0) {
                text.setSpan(new BaselineShiftSpan(rmbBaselineShift), 0, rmbIndexEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            if (priceBaselineShift > 0) {
                text.setSpan(new BaselineShiftSpan(priceBaselineShift), priceIndexStart, priceIndexEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // AbsoluteSizeSpan(int) takes pixels, which matches the pixel sizes read in
            // readAttributes.
            AbsoluteSizeSpan rmbSpan = new AbsoluteSizeSpan(rmbSymbolSize);
            AbsoluteSizeSpan priceSpan = new AbsoluteSizeSpan(priceNumberSize);
            AbsoluteSizeSpan typeSpan = new AbsoluteSizeSpan(voucherTypeSize);
            text.setSpan(rmbSpan, 0, rmbIndexEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            text.setSpan(priceSpan, priceIndexStart, priceIndexEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            text.setSpan(typeSpan, typeIndexStart, typeIndexEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Typeface loading failures are logged and skipped, and the text keeps its sizes and
            // spacing without custom typefaces.
            try {
                Typeface systemTypeface = FontUtil.getSystemMediumTypeface();
                Typeface typeface = FontUtil.getMediumTypeface(App.getAppContext());
                // ¥ and, when enabled, the type suffix use the system medium typeface, while the
                // price digits use the typeface FontUtil loads from the app context.
                CustomTypefaceSpan rmbTypefaceSpan = new CustomTypefaceSpan("", systemTypeface);
                text.setSpan(rmbTypefaceSpan, 0, rmbIndexEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                CustomTypefaceSpan priceTypefaceSpan = new CustomTypefaceSpan("", typeface);
                text.setSpan(priceTypefaceSpan, priceIndexStart, priceIndexEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                if (useVoucherTypeface) {
                    text.setSpan(new CustomTypefaceSpan("", systemTypeface), typeIndexStart, typeIndexEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The placeholder space is covered by a transparent drawable rmbSpacing px wide, so
            // the gap is exactly that width whatever the font.
            if (rmbSpacing > 0) {
                ColorDrawable drawable = new ColorDrawable(Color.TRANSPARENT);
                drawable.setBounds(0, 0, rmbSpacing, 1);
                text.setSpan(new ImageSpan(drawable), rmbSpaceIndexStart, rmbSpaceIndexStart + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            if (priceSpacing > 0) {
                ColorDrawable drawable = new ColorDrawable(Color.TRANSPARENT);
                drawable.setBounds(0, 0, priceSpacing, 1);
                text.setSpan(new ImageSpan(drawable), priceSpaceIndexStart, priceSpaceIndexStart + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The text is set even when a span step failed, so the label can show the plain or partly
        // styled string.
        setText(text);
    }

    public void setVoucherPrice(ShopGoodInfo info) {
        String price = PriceUtils.formatPrice(info.getVoucherPrice());
        String voucherType = info.getItemSource();
        // An item source of 3 selects type 2 (折后); every other value, null included, gives 券后.
        int type = 1;
        if ("3".equals(voucherType)) {
            type = 2;
        }
        setPrice(price, type);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean bold = boldPrice;
    }


    /**
     * 价格字体大小
     */
    public void setPriceNumberSize(int scale) {
        // These setters only store the size. It takes effect on the next setPrice call, and the
        // minimum height set at construction is not recomputed.
        this.priceNumberSize = scale;
    }

    /**
     * 人民币图标字体大小
     */
    public void setRmbSymbolSize(int scale) {
        this.rmbSymbolSize = scale;
    }

    /**
     * 券类型字体大小
     */
    public void setVoucherTypeSize(int scale) {
        this.voucherTypeSize = scale;
    }

    /**
     * Draws its range as plain text at the same x position but shift px lower than the baseline,
     * keeping the measured width of the text.
     */
    static class BaselineShiftSpan extends ReplacementSpan {

        private float shift;

        public BaselineShiftSpan(float shift) {
            this.shift = shift;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // The width is the measured width of the range's text; fm is not written.
            return (int) paint.measureText(text.subSequence(start, end).toString());
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            canvas.drawText(text.subSequence(start, end).toString(), x, y + shift, paint);
        }
    }
}
