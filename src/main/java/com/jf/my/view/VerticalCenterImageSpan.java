/*
 * Draws an image span so its vertical midpoint lines up with the midpoint of the text's
 * ascent-to-descent band instead of sitting on the baseline.
 */
package com.jf.my.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class VerticalCenterImageSpan extends ImageSpan {
    public VerticalCenterImageSpan(Drawable drawable) {
        super(drawable);
    }

    public VerticalCenterImageSpan(Bitmap bitmap) {
        super(bitmap);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        final Drawable b = getDrawable();
        Paint.FontMetricsInt fm =  paint.getFontMetricsInt();
        // 让图片中心与文字中心对齐
        int transY = (fm.descent + y + y + fm.ascent)/2 - b.getBounds().bottom/2;
        // Example: baseline y=100, ascent -30 and descent 10 give a text center of 90, so a
        // drawable whose bounds bottom is 40 is shifted down to 70.
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
