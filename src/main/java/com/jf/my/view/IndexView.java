/*
 * Splits its height into 27 equal cells, one per entry of INDEXES, draws each label centred in its
 * cell, and maps a touch's y coordinate back to a cell. Touch handling and drawing share
 * touchedIndex: it picks the highlighted label and suppresses repeat callbacks while the finger
 * stays in one cell. The listener hears of each newly entered cell. Lifting or cancelling clears
 * the highlight without a callback.
 */
package com.jf.my.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical A–Z index bar: touching or sliding over a letter reports it to the listener and
 * highlights it until the finger lifts.
 */
public class IndexView extends View {

    private static final String[] INDEXES = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no cell is touched, so no label is highlighted.
     */
    private int touchedIndex = -1;
    private OnIndexChangedListener listener;

    public IndexView(Context context) {
        this(context, null);
    }

    public IndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnIndexChangedListener(OnIndexChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = Math.round(20 * getResources().getDisplayMetrics().density);
        // Each cell asks for 1.5 times the text size; at 11 sp and scaled density 3 that is 27 ×
        // 49.5, rounded to 1337 px.
        int height = Math.round(INDEXES.length * paint.getTextSize() * 1.5f);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getHeight() / INDEXES.length;
        float x = getWidth() / 2f;
        for (int i = 0; i < INDEXES.length; i++) {
            paint.setColor(i == touchedIndex ? Color.parseColor("#F05557") : Color.parseColor("#666666"));
            // ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down until the middle of the glyphs sits at the cell centre.
            float baseline = cell * i + cell / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(INDEXES[i], x, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: in a bar 540 px tall each cell is 20 px, so y = 205 gives 10, the entry "K".
        int index = (int) (event.getY() / getHeight() * INDEXES.length);
        // Clamping keeps drags above or below the bar on the first or last entry instead of
        // indexing outside the array.
        index = Math.max(0, Math.min(INDEXES.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (index != touchedIndex) {
                    touchedIndex = index;
                    invalidate();
                    if (listener != null) {
                        listener.onIndexChanged(INDEXES[index], index);
                    }
                }
                // Returning true on the down event is what makes this view receive the move and up
                // events that follow.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchedIndex = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnIndexChangedListener {
        void onIndexChanged(String index, int position);
    }
}
