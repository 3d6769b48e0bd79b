/*
 * Text view that draws its content shifted up, dropping the gap between the font's top and ascent
 * lines.
 */
package com.jf.my.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RemovePaddingTextView extends AppCompatTextView {

    public RemovePaddingTextView(Context context) {
        super(context);
    }

    public RemovePaddingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RemovePaddingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    Paint.FontMetricsInt fontMetricsInt;

    @Override
    protected void onDraw(Canvas canvas) {
        if (fontMetricsInt == null) {
            fontMetricsInt = new Paint.FontMetricsInt();
            getPaint().getFontMetricsInt(fontMetricsInt);
        }
        // top lies at or above ascent, so the shift is zero or negative; for example, top -22 and
        // ascent -19 move the text up 3 px. The metrics are cached from the first draw.
        canvas.translate(0, fontMetricsInt.top - fontMetricsInt.ascent);
        super.onDraw(canvas);
    }
}
