/*
 * Draws a filled circle of a given color as the view's background, with a drop shadow. On API 21
 * and up the shadow comes from elevation. Below that it comes from a custom oval shape painted
 * with a shadow layer and a radial gradient on a software layer. Below API 21 the view also pads
 * itself and grows its measured size by the shadow radius on each side so the shadow fits. It
 * forwards its own animation start and end to an optional AnimationListener, and
 * setBackgroundColor recolors the circle instead of replacing it.
 */
package com.jf.my.Module.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

class CircleImageView extends ImageView {

    /**
     * ARGB colors: translucent black for the shadow layer and for the gradient's inner color.
     */
    private static final int SHADOW_COLOR = 0x1E000000;
    private static final int GRADIENT_COLOR = 0x3D000000;
    private static final float SHADOW_OFFSET_X = 0;
    private static final float SHADOW_OFFSET_Y = 1.75f;
    private static final float SHADOW_RADIUS_DP = 3.5f;
    private static final int ELEVATION_DP = 4;

    private Animation.AnimationListener animationListener;
    private int shadowRadius;

    public CircleImageView(Context context, int color, float radius) {
        super(context);
        float density = getContext().getResources().getDisplayMetrics().density;
        // radius is in dp: radius 20 at density 2 gives a diameter of 80 px, shadowRadius 7 px and
        // offsetY 3 px, since the int cast drops the 0.5.
        int diameter = (int) (radius * density * 2);
        int offsetY = (int) (SHADOW_OFFSET_Y * density);
        int offsetX = (int) (SHADOW_OFFSET_X * density);
        shadowRadius = (int) (SHADOW_RADIUS_DP * density);

        ShapeDrawable circle;
        if (isLollipopOrLater()) {
            // 21+：使用elevation阴影
            circle = new ShapeDrawable(new OvalShape());
            ViewCompat.setElevation(this, ELEVATION_DP * density);
        } else {
            // 21以下：用径向渐变模拟阴影
            OvalShape ovalShape = new ShadowOvalShape(shadowRadius, diameter);
            circle = new ShapeDrawable(ovalShape);
            // 使用软件绘制层，让阴影生效
            ViewCompat.setLayerType(this, ViewCompat.LAYER_TYPE_SOFTWARE, circle.getPaint());
            // 用阴影层模拟轻阴影
            circle.getPaint().setShadowLayer(shadowRadius, offsetX, offsetY, SHADOW_COLOR);
            int padding = shadowRadius;
            // 为阴影留出内边距
            setPadding(padding, padding, padding, padding);
        }

        circle.getPaint().setColor(color);
        setBackgroundDrawable(circle);
    }

    /**
     * 判断是否 5.0+
     */
    private boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With shadowRadius 7, a measured 80 x 80 view becomes 94 x 94, matching the 7 px padding
        // on every side.
        if (!isLollipopOrLater()) {
            // 为阴影预留额外尺寸
            setMeasuredDimension(getMeasuredWidth() + shadowRadius * 2, getMeasuredHeight()
                    + shadowRadius * 2);
        }
    }

    public void setAnimationListener(Animation.AnimationListener listener) {
        animationListener = listener;
    }

    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
        if (animationListener != null) {
            // Passes the animation currently attached to this view, after the superclass has done
            // its own handling.
            animationListener.onAnimationStart(getAnimation());
        }
    }

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        if (animationListener != null) {
            animationListener.onAnimationEnd(getAnimation());
        }
    }

    /**
     * colorRes is a color resource id; it is resolved and then handled by setBackgroundColor
     * below.
     */
    public void setBackgroundColorRes(int colorRes) {
        setBackgroundColor(getContext().getResources().getColor(colorRes));
    }

    @Override
    public void setBackgroundColor(int color) {
        // Only the circle's paint color changes, so shape and shadow stay; if the background is
        // not a ShapeDrawable the call does nothing, since super is not invoked.
        if (getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable) getBackground()).getPaint().setColor(color);
        }
    }

    /**
     * 模拟阴影的圆形OvalShape（21以下用）
     */
    private class ShadowOvalShape extends OvalShape {
        private RadialGradient gradient;
        private Paint shadowPaint;
        private int diameter;

        public ShadowOvalShape(int shadowRadius, int circleDiameter) {
            shadowPaint = new Paint();
            // Writes the outer field with the same value the constructor already computed and
            // passed in.
            CircleImageView.this.shadowRadius = shadowRadius;
            diameter = circleDiameter;
            // 径向渐变：边缘透明，中心有颜色
            gradient = new RadialGradient(diameter / 2, diameter / 2,
                    shadowRadius, new int[]{GRADIENT_COLOR, Color.TRANSPARENT},
                    null, Shader.TileMode.CLAMP);
            shadowPaint.setShader(gradient);
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            // Circles are centered on the current view size, which below API 21 includes the extra
            // 2 * shadowRadius from onMeasure. For example, 94 / 2 = 47, so the shadow radius 40 +
            // 7 = 47 reaches the edge and the body radius is 40.
            final int viewWidth = CircleImageView.this.getWidth();
            final int viewHeight = CircleImageView.this.getHeight();
            // 先画阴影
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, (diameter / 2 + shadowRadius), shadowPaint);
            // 再画按钮本体
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, (diameter / 2), paint);
        }
    }
}
