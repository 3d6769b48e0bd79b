/*
 * Draws a header background whose lower edge is a wide arc. A circle is painted into an offscreen
 * layer, then the view rectangle is drawn over it with SRC_IN, so only the part inside the circle
 * survives. That part is filled with a bitmap or a vertical two-colour gradient. onSizeChanged
 * derives the circle and gradient from the view size, and setColor switches to gradient mode.
 */
package com.jf.my.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.jf.my.R;

/**
 * @Description 页面顶部控件,圆弧颜色支持满底图片或渐变
 */
public class PerfectArcView extends View {

    private Paint paint;
    private RectF bounds = new RectF();//上层矩形的区域(真实区域)
    private float radius;
    private Point center;
    private Bitmap bitmap;
    private boolean useBitmap = true;
    private int startColor;
    private int endColor;
    private LinearGradient gradient;
    private int viewHeight;
    private int viewWidth;

    public PerfectArcView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        readAttributes(attrs);
        initPaint();
    }

    private void initPaint()
    {
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        //底部弧形的中心点
        center = new Point();
    }

    private void readAttributes(AttributeSet attrs)
    {
        // Indexes 2 and 0 give the gradient's top and bottom colours, both white by default; index
        // 1 chooses bitmap mode, false by default.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.PerfectArcView);
        //渐变色
        startColor = ta.getColor(2, Color.parseColor("#FFFFFF"));
        endColor = ta.getColor(0, Color.parseColor("#FFFFFF"));
        useBitmap = ta.getBoolean(1, false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = getHeight();
        viewWidth = getWidth();
        //圆形的半径
        radius = viewWidth * 2;

        //上层矩形
        bounds.left = 0;
        bounds.top = 0;
        bounds.right = viewWidth;
        bounds.bottom = viewHeight;

        //圆弧的中心点
        center.x = viewWidth / 2;
        center.y = viewHeight - (int) radius;
        // Runs top to bottom, startColor at 0 and endColor at the view height, mirrored beyond
        // that range.
        gradient = new LinearGradient(
                viewWidth / 2,
                0,
                viewWidth / 2,
                viewHeight,
                startColor,
                endColor,
                Shader.TileMode.MIRROR);
    }


    public void setColor(@ColorInt int startColor, @ColorInt int endColor)
    {
        this.startColor = startColor;
        this.endColor = endColor;
        useBitmap = false;
        // Before the first layout the size is still 0, but onSizeChanged rebuilds the gradient
        // from these stored colours.
        gradient = new LinearGradient(
                viewWidth / 2,
                0,
                viewWidth / 2,
                viewHeight,
                this.startColor,
                this.endColor,
                Shader.TileMode.MIRROR);
        invalidate();
    }

    public int getColor()
    {
        return endColor;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onDraw(Canvas canvas)
    {
        // The separate layer lets SRC_IN keep pixels only where the circle was drawn, not where
        // the view's background is.
        int layerId = canvas.saveLayer(
                0,
                0,
                canvas.getWidth(),
                canvas.getHeight(),
                null,
                Canvas.ALL_SAVE_FLAG
        );
        //绘制圆形
        canvas.drawCircle(center.x, center.y, radius, paint);

        //绘制矩形
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // In bitmap mode without a bitmap, only the white circle is drawn.
        if (useBitmap) {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, bounds, paint);
            }
        } else {
            paint.setShader(gradient);
            canvas.drawRect(bounds, paint);
        }
        paint.setXfermode(null);
        canvas.restoreToCount(layerId);
    }
}
