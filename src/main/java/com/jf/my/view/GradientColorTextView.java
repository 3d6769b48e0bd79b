/*
 * Paints its text with a two-colour linear gradient instead of the plain text colour. The two
 * colours and the direction are read from XML attributes at construction. The shader is rebuilt
 * whenever the size changes. onDraw uses it only once it exists and both colours are non-zero;
 * otherwise the view draws as a normal text view.
 */
package com.jf.my.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.jf.my.R;

public class GradientColorTextView extends AppCompatTextView {

    private int startColor;
    private int endColor;
    private boolean vertical;
    /**
     * Null until the first onSizeChanged, which keeps onDraw on the default path before layout.
     */
    private LinearGradient gradient;//线性渐变
    private Rect textBounds = new Rect();

    public GradientColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);

    }

    public GradientColorTextView(Context context) {
        this(context, null);
    }

    public GradientColorTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientColorTextView);
        if (typedArray != null) {
            startColor = typedArray.getColor(2, 0);// 渐变开始颜色
            endColor = typedArray.getColor(0, 0);// 渐变结束颜色
            // Defaults to true when the attribute is absent.
            vertical = typedArray.getBoolean(1, true);
            typedArray.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = getPaint();
        String text = getText().toString();
        int measuredWidth = getMeasuredWidth();
        // A colour of 0 counts as unset, so fully transparent black cannot be used for either end.
        if (paint == null
                || TextUtils.isEmpty(text)
                || startColor == 0
                || endColor == 0
                || gradient == null) {
            super.onDraw(canvas);
        } else {
            paint.getTextBounds(text, 0, text.length(), textBounds);
            paint.setShader(gradient);
            // Draws the whole text as a single line, centred horizontally at the normal baseline.
            // For example, a width of 300 and text 100 wide start it at x 100.
            canvas.drawText(text, measuredWidth / 2f - textBounds.width() / 2f, getBaseline(), paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
        super.onSizeChanged(w, h, oldWidth, oldHeight);
        // When vertical is true the gradient runs from x 0 to the width, otherwise from y 0 to the
        // height. REPEAT tiles it past that span.
        gradient = new LinearGradient(0, 0, vertical ? w : 0, vertical ? 0 : h, startColor, endColor, Shader.TileMode.REPEAT);
    }
}
