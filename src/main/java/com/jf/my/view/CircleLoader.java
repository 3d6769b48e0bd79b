/*
 * Draws a 90-degree stroked arc whose start angle comes from the uptime clock, and redraws itself
 * every animation frame while shown, so the arc turns without an Animator. The loop stops by
 * itself when the view is hidden. onVisibilityChanged restarts it by invalidating when the view
 * becomes visible again.
 */
package com.jf.my.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Loading spinner: a quarter arc that turns once a second while the view is shown.
 */
public class CircleLoader extends View {

    private static final int SIZE_DP = 36;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CircleLoader(Context context) {
        this(context, null);
    }

    public CircleLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a 36 dp square; resolveSize gives way to EXACTLY specs and to smaller AT_MOST
        // limits.
        int size = Math.round(SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = paint.getStrokeWidth();
        // The stroke is centred on the oval's outline, so the oval is shrunk by one stroke width
        // to keep the outer half inside the view; at density 3 a 108 px view with a 9 px stroke
        // gets a 99 px oval.
        float diameter = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - diameter) / 2f;
        float top = (getHeight() - diameter) / 2f;
        oval.set(left, top, left + diameter, top + diameter);
        // One full turn every 1000 ms: at an uptime ending in 250 ms the arc starts at 90 degrees.
        float start = (SystemClock.uptimeMillis() % 1000) * 360f / 1000f;
        canvas.drawArc(oval, start, 90, false, paint);
        // Rescheduling only while shown ends the redraw loop once the view or an ancestor is
        // hidden.
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            invalidate();
        }
    }
}
