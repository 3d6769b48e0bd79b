// Stand-in for the zguop "banner" library (com.to.aboomy.banner, not served here): only the members this app calls.
package com.to.aboomy.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Page marks drawn in a row at the bottom centre of the banner: each mark is a rounded bar of
 * height 2 x radius and width 2 x radius x ratio; the current page uses the selected radius,
 * ratio and colour. Sizes are in dp.
 */
public class IndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;
    private RelativeLayout.LayoutParams params;
    private int style;
    private float spacing = 4;
    private float radius = 3;
    private float selectedRadius = 3;
    private float ratio = 1;
    private float selectedRatio = 1;
    private int color = 0x88ffffff;
    private int selectedColor = 0xffffffff;
    private int pageCount;
    private int current;

    public IndicatorView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
    }

    /** 0 draws rounded bars (circles at ratio 1). */
    public IndicatorView setIndicatorStyle(int style) {
        this.style = style;
        return this;
    }

    public IndicatorView setIndicatorSpacing(float spacing) {
        this.spacing = spacing;
        return this;
    }

    public IndicatorView setIndicatorRadius(float radius) {
        this.radius = radius;
        return this;
    }

    public IndicatorView setIndicatorSelectedRadius(float selectedRadius) {
        this.selectedRadius = selectedRadius;
        return this;
    }

    public IndicatorView setIndicatorRatio(float ratio) {
        this.ratio = ratio;
        return this;
    }

    public IndicatorView setIndicatorSelectedRatio(float selectedRatio) {
        this.selectedRatio = selectedRatio;
        return this;
    }

    public IndicatorView setIndicatorColor(int color) {
        this.color = color;
        return this;
    }

    public IndicatorView setIndicatorSelectorColor(int selectedColor) {
        this.selectedColor = selectedColor;
        return this;
    }

    /** Where the banner places this view: bottom centre, 10dp above the edge, unless changed. */
    public RelativeLayout.LayoutParams getParams() {
        if (params == null) {
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.bottomMargin = (int) (10 * density);
        }
        return params;
    }

    void setPages(int pageCount, int current) {
        this.pageCount = pageCount;
        this.current = current;
        requestLayout();
        invalidate();
    }

    private float markWidth(int index) {
        return index == current ? 2 * selectedRadius * selectedRatio : 2 * radius * ratio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = 0;
        for (int i = 0; i < pageCount; i++) {
            width += markWidth(i) + (i > 0 ? spacing : 0);
        }
        float height = 2 * Math.max(radius, selectedRadius);
        setMeasuredDimension(resolveSize((int) Math.ceil(width * density), widthMeasureSpec),
                resolveSize((int) Math.ceil(height * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // In this stub any style other than 0 draws nothing, whereas the library draws its other
        // indicator shapes for those values.
        if (pageCount <= 1 || style != 0) {
            return;
        }
        float left = 0;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < pageCount; i++) {
            float r = (i == current ? selectedRadius : radius) * density;
            float width = markWidth(i) * density;
            rect.set(left, centerY - r, left + width, centerY + r);
            paint.setColor(i == current ? selectedColor : color);
            canvas.drawRoundRect(rect, r, r, paint);
            left += width + spacing * density;
        }
    }
}
