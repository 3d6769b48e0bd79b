/*
 * An ImageSpan that reports line metrics built from the drawable's bounds and draws the drawable
 * vertically centred between the line's top and bottom. getSize sets the space the line reserves,
 * and draw places the image within the line box the layout then passes in.
 */
package com.jf.my.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 解决ImageSpan设置大小后无法居中的问题(图片垂直居中)
 */

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(final Drawable d) {
        super(d);
    }

    @Override
    public int getSize(final Paint paint, final CharSequence text,
                       final int start, final int end,
                       Paint.FontMetricsInt fm) {
        try {
            Drawable d = getDrawable();
            Rect rect = d.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;
                // The span's ascent and descent are half the drawable height plus and minus a
                // quarter of the font height. For a 40-pixel drawable and a 40-pixel font, centerY
                // is 10, ascent becomes -30 and descent becomes 10.
                int centerY = fontHeight / 4;
                int maxY = drHeight / 2 + centerY;
                int minY = drHeight / 2 - centerY;
                fm.ascent = -maxY;
                fm.top = fm.ascent;
                fm.descent = minY;
                fm.bottom = fm.descent;
            }
            // The width is the right edge of the bounds, so bounds are expected to start at x = 0.
            return rect.right;
        } catch (Exception e) {

        }
        // Any exception, such as a missing drawable, falls back to a fixed width of 20.
        return 20;
    }

    @Override
    public void draw(final Canvas canvas, final CharSequence text,
                     final int start, final int end, final float x,
                     final int top, final int y, final int bottom, final Paint paint) {
        try {
            Drawable b = getDrawable();
            canvas.save();
            // The spare line height is split evenly above and below the image. For top 0, bottom
            // 60 and a bounds bottom of 40, h is 10 and the image spans 10 to 50.
            int h = (bottom - top - b.getBounds().bottom) / 2;
            int transY = top + h;
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        } catch (Exception e) {

        }
    }
}
