// Stand-in for BubbleView (com.cpiz.android.bubbleview, not served here): only the members this app calls.
package com.cpiz.android.bubbleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text in a rounded bubble (white unless setFillColor is called), with an arrow on the bottom
 * edge once an arrow direction is set. The arrow's tip sits near the start or end edge, or
 * arrowPosDelta pixels from that edge once a delta is set, or at the middle.
 */
public class BubbleTextView extends TextView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF body = new RectF();
    private final float arrowSize;
    private final float cornerRadius;
    private BubbleStyle.ArrowDirection arrowDirection;
    private BubbleStyle.ArrowPosPolicy arrowPosPolicy = BubbleStyle.ArrowPosPolicy.SelfBegin;
    private float arrowPosDelta = Float.NaN;

    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        arrowSize = 6 * density;
        cornerRadius = 4 * density;
        paint.setColor(0xffffffff);
    }

    public void setArrowDirection(BubbleStyle.ArrowDirection arrowDirection) {
        if (this.arrowDirection == null && arrowDirection != null) {
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + (int) arrowSize);
        }
        this.arrowDirection = arrowDirection;
        invalidate();
    }

    public void setArrowPosPolicy(BubbleStyle.ArrowPosPolicy arrowPosPolicy) {
        this.arrowPosPolicy = arrowPosPolicy;
        invalidate();
    }

    public void setArrowPosDelta(float arrowPosDelta) {
        this.arrowPosDelta = arrowPosDelta;
        invalidate();
    }

    public void setFillColor(int fillColor) {
        paint.setColor(fillColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float bottom = arrowDirection == null ? getHeight() : getHeight() - arrowSize;
        body.set(0, 0, getWidth(), bottom);
        path.reset();
        path.addRoundRect(body, cornerRadius, cornerRadius, Path.Direction.CW);
        // Only a downward arrow is ever drawn. The library can draw the arrow on any side of the
        // bubble.
        if (arrowDirection == BubbleStyle.ArrowDirection.Down) {
            float fromEdge = Float.isNaN(arrowPosDelta) ? cornerRadius + 2 * arrowSize : arrowPosDelta;
            float tip = arrowPosPolicy == BubbleStyle.ArrowPosPolicy.SelfCenter ? getWidth() / 2f
                    : arrowPosPolicy == BubbleStyle.ArrowPosPolicy.SelfEnd ? getWidth() - fromEdge : fromEdge;
            path.moveTo(tip - arrowSize, bottom);
            path.lineTo(tip, getHeight());
            path.lineTo(tip + arrowSize, bottom);
            path.close();
        }
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
