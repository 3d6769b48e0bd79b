/*
 * Draws a filled rounded bubble and a downward triangle behind the text, then lets the TextView
 * draw the text on top. The constructor fixes arrowHeight and radius in pixels from the display
 * density. It also reserves arrowHeight of extra bottom padding, so the text is centred in the
 * bubble and not over the arrow.
 */
package com.jf.my.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text in a filled bubble with a small arrow at the middle of its bottom edge, pointing at what
 * lies below it.
 */
public class BottomArrowTextView extends AppCompatTextView {

    /**
     * Shared by the bubble and the arrow, so both are filled in the one colour set in the
     * constructor.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path arrow = new Path();
    private final RectF bubble = new RectF();
    private final float arrowHeight;
    private final float radius;

    public BottomArrowTextView(Context context) {
        this(context, null);
    }

    public BottomArrowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        arrowHeight = 5 * density;
        radius = 4 * density;
        paint.setColor(Color.parseColor("#FF4A3F"));
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setGravity(Gravity.CENTER);
        int h = Math.round(8 * density);
        int v = Math.round(4 * density);
        // The bottom padding adds arrowHeight so that gravity CENTER centres the text in the area
        // above the arrow; at density 2 that is 8 + 10 = 18 px below and 8 px above.
        setPadding(h, v, h, v + Math.round(arrowHeight));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bubble stops arrowHeight above the view's bottom edge, leaving a strip below it for
        // the arrow.
        float bottom = getHeight() - arrowHeight;
        bubble.set(0, 0, getWidth(), bottom);
        canvas.drawRoundRect(bubble, radius, radius, paint);
        float mid = getWidth() / 2f;
        arrow.reset();
        // The triangle's base is 2 × arrowHeight wide and its tip touches the bottom edge, so its
        // sides run at 45 degrees.
        arrow.moveTo(mid - arrowHeight, bottom);
        arrow.lineTo(mid + arrowHeight, bottom);
        arrow.lineTo(mid, getHeight());
        arrow.close();
        canvas.drawPath(arrow, paint);
        // Called last so the text is painted over the filled shapes.
        super.onDraw(canvas);
    }
}
