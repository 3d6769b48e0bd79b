/*
 * Displays a product title with a square icon drawn before it, optionally followed by a
 * transparent gap of fixed width. The icon, its size, the gap width and an initial title are read
 * from XML attributes at construction. setTitle later replaces the title and icon from a
 * ShopGoodInfo, with GoodsUtil choosing the icon resource. Both paths end in applyTitleWithIcon,
 * which puts one placeholder space before the title for each image span. GoodsTitleImageSpan sizes
 * the line around its drawable and centres the drawable vertically, so the icon and the text line
 * up.
 */
package com.jf.my.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.jf.my.R;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.utils.GoodsUtil;

/**
 * 用于适配商品
 */
public class GoodsTitleTextView extends AppCompatTextView {

    /**
     * Icon edge in pixels. Zero or less makes applyTitleWithIcon show plain text with no icon.
     */
    private int iconSize;
    /**
     * Width in pixels of the transparent gap between the icon and the text. Zero or less adds no
     * gap.
     */
    private int spaceWidth;

    public GoodsTitleTextView(Context context) {
        this(context, null);
    }

    public GoodsTitleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsTitleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GoodsTitleTextView);
        // Indices into the GoodsTitleTextView styleable: 0 is the icon, 1 the icon size, 2 the gap
        // width and 3 the title. Missing sizes default to zero, which disables the icon or the
        // gap.
        iconSize = typedArray.getDimensionPixelSize(1, 0);
        spaceWidth = typedArray.getDimensionPixelSize(2, 0);
        Drawable titleIcon = typedArray.getDrawable(0);
        CharSequence title = typedArray.getString(3);
        applyTitleWithIcon(title != null ? title.toString() : null, titleIcon);
        typedArray.recycle();
    }


    private void applyTitleWithIcon(String title, Drawable titleIcon) {
        if (titleIcon == null || iconSize <= 0) {
            setText(title);
            return;
        }
        if (title == null) {
            title = "";
        }
        try {
            // Each image span replaces one character, so the text starts with one space for the
            // icon and a second space for the gap. For example, "Shoes" becomes two spaces plus
            // "Shoes", with spans on indices 0 and 1.
            StringBuilder builder = new StringBuilder(" ");
            if (spaceWidth > 0){
                builder.append(" ");
            }
            builder.append(title);
            SpannableString spannableString = new SpannableString(builder);
            // An ImageSpan draws the drawable at its bounds, so the bounds must be set before
            // rendering. The span's getSize also reads them for width and height.
            titleIcon.setBounds(0, 0, iconSize, iconSize);
            spannableString.setSpan(new GoodsTitleImageSpan(titleIcon), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if (spaceWidth > 0){
                // A transparent ColorDrawable paints nothing, but its bounds give the span a width
                // of spaceWidth and the icon's height.
                Drawable space = new ColorDrawable(Color.TRANSPARENT);
                space.setBounds(0, 0, spaceWidth, iconSize);
                spannableString.setSpan(new GoodsTitleImageSpan(space),1, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            setText(spannableString);
        } catch (Exception e) {
            e.printStackTrace();
            setText(title);
        }
    }

    public void setTitle(ShopGoodInfo info){
        // Loads the icon drawable anew on each call, and info must be non-null. The sizes come
        // from the attributes or from the last three-argument call.
        applyTitleWithIcon(info.getTitle(),getResources().getDrawable(GoodsUtil.getItemSourceIcon(info)));
    }

    public void setTitle(ShopGoodInfo info, int iconSize, int spaceWidth){
        // Overwrites the stored sizes, so later one-argument calls keep using them.
        this.iconSize = iconSize;
        this.spaceWidth = spaceWidth;
        applyTitleWithIcon(info.getTitle(),getResources().getDrawable(GoodsUtil.getItemSourceIcon(info)));
    }

    public static class GoodsTitleImageSpan extends ImageSpan {

        public GoodsTitleImageSpan(Drawable b) {
            super(b);
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Drawable drawable = getDrawable();
            Rect rect = drawable.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
                int fontHeight = fontMetrics.bottom - fontMetrics.top;
                int halfDrawableHeight = (rect.bottom - rect.top) / 2;
                int quarterFontHeight = fontHeight / 4;
                int descent = halfDrawableHeight - quarterFontHeight;
                fm.ascent = -(halfDrawableHeight + quarterFontHeight);
                fm.top = fm.ascent;
                fm.bottom = descent;
                fm.descent = descent;
            }
            return rect.right;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable drawable = getDrawable();
            canvas.save();
            // Centres the drawable in the line box. For example, top 0, bottom 60 and a 40px
            // drawable give transY 10; save and restore undo the translate.
            int transY = (bottom - top - drawable.getBounds().bottom) / 2 + top;
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }
    }

}
