/*
 * Draws one filled, rounded bar that slides along the view to follow a pager's scroll. The width
 * is split into pageCount equal segments, and the bar is one segment wide. setLocation stores the
 * page count, page index and fractional offset, then redraws. onMeasure and setLocation both
 * recompute the segment width, so the bar is sized correctly whichever of them runs last.
 */
package com.jf.my.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.jf.my.R;

public class ViewPagerScrollView extends View {

    private int pageCount = 3;
    private int position = 1;
    /**
     * Fraction of the way from position to the next page, added to position when the bar is
     * placed.
     */
    private float offset;

    private int segmentWidth;
    private Paint paint;
    private int viewWidth, viewHeight;

    public ViewPagerScrollView(Context context) {
        super(context);
        initPaint();
    }

    public ViewPagerScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ViewPagerScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        this.paint = new Paint();
        this.paint.setColor(ContextCompat.getColor(getContext(), R.color.color_FFD800));
        this.paint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // A pageCount of zero or less skips the division and leaves segmentWidth at its previous
        // value.
        if (pageCount > 0) {
            segmentWidth = viewWidth / pageCount;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount > 0) {
            // Example: a 300 px wide view with 3 pages gives 100 px segments. Position 1 with
            // offset 0.5 gives left 150, so the bar spans 150 to 250.
            int left = (int) (segmentWidth * (position + offset));
            RectF rect = new RectF(left, 0, left + segmentWidth, viewHeight);
            canvas.drawRoundRect(rect, SizeUtils.dp2px(2.0F), SizeUtils.dp2px(2.0F), paint);
        }
    }

    public void setLocation(int pageCount, int position, float offset) {
        this.pageCount = pageCount;
        if (pageCount > 0) {
            // Before the first measure viewWidth is still 0, so the segment width stays 0 until
            // onMeasure runs.
            segmentWidth = viewWidth / pageCount;
        }
        this.position = position;
        this.offset = offset;
        this.invalidate();
    }
}
