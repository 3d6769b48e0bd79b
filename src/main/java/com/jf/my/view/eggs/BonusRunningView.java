/*
 * Draws three icons sliding sideways past one another in a looping 1500 ms shuffle, plus a
 * separate error panel, all sized from a 1080-px-wide design grid. startRun swaps in blurred
 * copies of the icons and starts an infinite animator whose value (0 to 1500) drives the three
 * setBonusNAnimation methods on every frame. stopRun only records a result. The running loop
 * notices it at the next wrap-around, cancels itself there and hands the result to the OnCallback,
 * so the icons always stop at the start of a cycle. showNetErrorStyle hides the icons and shows
 * the error panel.
 */
package com.jf.my.view.eggs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BaseInterpolator;
import android.widget.ImageView;

import com.jf.my.R;

public class BonusRunningView extends ViewGroup {

    private ImageView bonus1View;
    private ImageView bonus2View;
    private ImageView bonus3View;
    /**
     * Recreated by each startRun call. It runs until a result is recorded or the view is detached.
     */
    private ValueAnimator bonusAnimator;
    private View errorView;
    /**
     * Ratio of the measured width to the 1080-px design width. Every child size, position and
     * sliding distance is multiplied by it.
     */
    private float scaleFactor;
    /**
     * Stays RECEIVING while the shuffle plays. Any other value, set through stopRun, makes the
     * loop stop at its next wrap.
     */
    private ReceiveEggsState receiveState;
    /**
     * False during the first animation cycle, which uses the eased start in the interpolator. The
     * repeat listener sets it to true, and later cycles run linearly.
     */
    private boolean repeated = false;

    private OnCallback callback;


    public BonusRunningView(Context context) {
        this(context, null);
    }

    public BonusRunningView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds the children in code instead of inflating them, so their layout params come from the
     * default params that addView assigns.
     */
    public BonusRunningView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        bonus1View = new ImageView(context);
        bonus2View = new ImageView(context);
        bonus3View = new ImageView(context);
        errorView = new View(context);


        bonus1View.setScaleType(ImageView.ScaleType.FIT_XY);
        bonus2View.setScaleType(ImageView.ScaleType.FIT_XY);
        bonus3View.setScaleType(ImageView.ScaleType.FIT_XY);


        bonus1View.setImageResource(R.drawable.eggs_open_bonus_runing_icon_1);
        bonus2View.setImageResource(R.drawable.eggs_open_bonus_runing_icon_2);
        bonus3View.setImageResource(R.drawable.eggs_open_bonus_runing_icon_1);


        addView(bonus1View);
        addView(bonus3View);
        // Children added later draw on top, so the middle icon passes over the side icons as they
        // cross. The error view, added last, sits above all of them.
        addView(bonus2View);//此元素放在最后

        addView(errorView);
    }

    /**
     * Fixes the height to the design ratio of 456/1080 of the given width. For example, a width of
     * 720 gives a scaleFactor of 0.6667 and a height of 304.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        scaleFactor = width / (float) 1080;
        int height = (int) (scaleFactor * 456);
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthSpec, heightSpec);

        LayoutParams bonus1Param = bonus1View.getLayoutParams();
        bonus1Param.width = (int) (scaleFactor * 242);
        bonus1Param.height = (int) (scaleFactor * 291);
        bonus1Param = bonus1View.getLayoutParams();
        bonus1Param.width = (int) (scaleFactor * 242);
        bonus1Param.height = (int) (scaleFactor * 334);
        bonus1Param = bonus1View.getLayoutParams();
        bonus1Param.width = (int) (scaleFactor * 242);
        bonus1Param.height = (int) (scaleFactor * 291);

        LayoutParams errorViewParam = errorView.getLayoutParams();
        errorViewParam.width = (int) (scaleFactor * 539);
        errorViewParam.height = (int) (scaleFactor * 429);
    }

    /**
     * Left edges 143, 419 and 696 on the design grid are about 277 apart, which is the sliding
     * distance used by the setBonusNAnimation methods.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right and top edges follow the design grid, but every bottom edge is the view's own
        // height (b - t), so children extend to the bottom.
        bonus1View.layout((int) (scaleFactor * 143), (int) (scaleFactor * 166), (int) (scaleFactor * 385), b - t);
        bonus2View.layout((int) (scaleFactor * 419), (int) (scaleFactor * 124), (int) (scaleFactor * 661), b - t);
        bonus3View.layout((int) (scaleFactor * 696), (int) (scaleFactor * 166), (int) (scaleFactor * 938), b - t);

        errorView.layout((int) (scaleFactor * 272), (int) (scaleFactor * 27), (int) (scaleFactor * 811), b - t);
    }


    /**
     * Resets visibility, images, state and the repeated flag, so the view can be run again after a
     * failure.
     */
    public void startRun() {

        errorView.setVisibility(GONE);
        bonus1View.setVisibility(VISIBLE);
        bonus2View.setVisibility(VISIBLE);
        bonus3View.setVisibility(VISIBLE);

        bonus1View.setImageResource(R.drawable.eggs_open_bonus_runing_icon_1);
        bonus2View.setImageResource(R.drawable.eggs_open_bonus_runing_icon_2);
        bonus3View.setImageResource(R.drawable.eggs_open_bonus_runing_icon_1);

        receiveState = ReceiveEggsState.RECEIVING;
        repeated = false;

        // Replaces the plain images set just above with blurred ones. If blurring throws, the
        // plain images stay.
        loadBlurredIcons();

        // The animated value is treated as a timeline in ms: it runs 0..1500 over 1500 ms, and the
        // per-icon methods split it into fixed phases.
        bonusAnimator = ObjectAnimator.ofFloat(0, 1500);
        bonusAnimator.setDuration(1500);

        // The interpolator is set only on API 22 and above; below that the animator keeps its
        // default timing.
        if (Build.VERSION.SDK_INT >= 22) {
            TimeInterpolator interpolator = new BaseInterpolator() {
                @Override
                public float getInterpolation(float input) {

                    if (repeated) {
                        return input;
                    }

                    // First quarter: a half-cosine ease from 0 at input 0 to about 0.146 at input
                    // 0.25.
                    if (input < 0.25f) {
                        return (float) (Math.cos(Math.PI * (input + 1)) / 2) + 0.5f;
                    } else {
                        // Linear remainder: 0.153 at input 0.25, rising to 0.153 + 0.75 ×
                        // 1.1293334 ≈ 1.0 at input 1, so the cycle still ends at full value.
                        return (input - 0.25f) * 1.1293334f + 0.153f;
                    }
                }
            };
            bonusAnimator.setInterpolator(interpolator);
        }


        bonusAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        bonusAnimator.setRepeatMode(ObjectAnimator.RESTART);

        bonusAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            private float lastValue = 0;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();


                // A drop in value means the loop has just restarted. Stopping only then leaves the
                // icons at their cycle-start offsets instead of mid-slide. While RECEIVING, every
                // frame moves the icons.
                if (receiveState != ReceiveEggsState.RECEIVING && value < lastValue) {
                    bonusAnimator.cancel();
                    if (callback != null) {
                        callback.onStateChanged(receiveState);
                    }
                } else {
                    setBonus1Animation(value);
                    setBonus2Animation(value);
                    setBonus3Animation(value);
                }

                lastValue = value;
            }
        });


        // Flips to linear timing after the first cycle ends, so only the first run starts slowly.
        bonusAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                repeated = true;
            }
        });

        bonusAnimator.start();
    }

    /**
     * Both blurred bitmaps are made once per run, and the first one is shared by the two outer
     * views.
     */
    private void loadBlurredIcons() {
        try {
            Bitmap bonus1Bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.eggs_open_bonus_runing_icon_1);
            Bitmap bonus2Bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.eggs_open_bonus_runing_icon_2);

            Bitmap bonus1Blurred = blurBitmap(getContext(), bonus1Bitmap, 5);
            Bitmap bonus2Blurred = blurBitmap(getContext(), bonus2Bitmap, 5);

            bonus1View.setImageBitmap(bonus1Blurred);
            bonus2View.setImageBitmap(bonus2Blurred);
            bonus3View.setImageBitmap(bonus1Blurred);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new ARGB_8888 bitmap the same size as the input, filled with the blurred pixels;
     * the input bitmap is only read.
     */
    private Bitmap blurBitmap(Context context, Bitmap bitmap, float radius) {
        Bitmap bmp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        // 创建相关的Allocation
        Allocation tmpIn = Allocation.createFromBitmap(rs, bitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, bmp);

        // 设置模糊半径，范围从（0,25）
        script.setRadius(radius);

        // 设置入口点，然后执行top调用，结果存到内存中
        script.setInput(tmpIn);
        script.forEach(tmpOut);

        // 将数据copy到bitmap
        tmpOut.copyTo(bmp);
        // The RenderScript context is released only after copyTo has moved the result into bmp.
        rs.destroy();
        return bmp;
    }

    /**
     * With middle = 277 at scaleFactor 1, the left icon goes from 0 to +554 (ms 0–700), back to 0
     * (700–1000), out to +554 again (1000–1300), then from +554 to +277 (1300–1500).
     */
    private void setBonus1Animation(float value) {
        float middle = 277 * scaleFactor;
        if (value <= 700) {
            float fraction = value / 700;
            float result = middle * 2 * fraction;
            bonus1View.setTranslationX(result);
        } else if (value <= 1000) {
            float fraction = (1 - (value - 700) / 300);
            float result = middle * 2 * fraction;
            bonus1View.setTranslationX(result);
        } else if (value <= 1300) {
            float fraction = ((value - 700 - 300) / 300);
            float result = middle * 2 * fraction;
            bonus1View.setTranslationX(result);
        } else {
            // The fraction falls from 1 to 0 over the last 200 ms, so the result moves from
            // 2·middle down to middle.
            float fraction = (1 - (value - 700 - 300 - 300) / 200);
            float result = middle + middle * fraction;
            bonus1View.setTranslationX(result);
        }
    }

    /**
     * The centre icon swings in 300 ms steps between −middle and +middle: 0 → −277 → +277 → −277 →
     * +277 → 0 at scaleFactor 1. It ends where the next cycle starts.
     */
    private void setBonus2Animation(float value) {
        float middle = 277 * scaleFactor;

        if (value <= 300) {
            float fraction = value / 300;
            float result = -middle * fraction;
            bonus2View.setTranslationX(result);
        } else if (value <= 600) {
            float fraction = ((value - 300) / 300f);
            float result = -middle + fraction * 2 * middle;
            bonus2View.setTranslationX(result);
        } else if (value <= 900) {
            float fraction = ((value - 300 - 300) / 300f);
            float result = middle - fraction * 2 * middle;
            bonus2View.setTranslationX(result);
        } else if (value <= 1200) {
            float fraction = ((value - 300 - 300 - 300) / 300f);
            float result = -middle + 2 * middle * fraction;
            bonus2View.setTranslationX(result);
        } else {
            float fraction = (1 - (value - 300 - 300 - 300 - 300) / 300f);
            float result = middle * fraction;
            bonus2View.setTranslationX(result);
        }
    }

    /**
     * Mirrors the left icon to the left: 0 → −554 (0–700), back to 0 (700–1000), → −554
     * (1000–1300), then −554 → −277 (1300–1500).
     */
    private void setBonus3Animation(float value) {
        float middle = 277 * scaleFactor;

        if (value <= 700) {
            float fraction = ((value) / 700);
            float result = -middle * 2 * fraction;
            bonus3View.setTranslationX(result);
        } else if (value <= 1000) {
            float fraction = (((value - 700)) / 300f);
            float result = -middle * 2 + middle * 2 * fraction;
            bonus3View.setTranslationX(result);
        } else if (value <= 1300) {
            float fraction = (((value - 700 - 300) / 300f));
            float result = -middle * 2 * fraction;
            bonus3View.setTranslationX(result);
        } else {
            float fraction = (((value - 700 - 300 - 300) / 200f));
            float result = -middle * 2 + middle * fraction;
            bonus3View.setTranslationX(result);
        }
    }

    /**
     * Cancelling here stops the infinite animator from updating views after the view leaves the
     * window.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (bonusAnimator != null && bonusAnimator.isRunning()) {
            bonusAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }


    public void setOnCallback(OnCallback callback) {
        this.callback = callback;
    }

    /**
     * Takes effect only while the animator is running: the update listener compares this state on
     * each frame and reports it at the next wrap.
     */
    public void stopRun(ReceiveEggsState result) {
        this.receiveState = result;
    }


    /**
     * Hides the three icons and shows the error panel. The running animator is not touched here.
     */
    public void showNetErrorStyle() {
        bonus1View.setVisibility(GONE);
        bonus2View.setVisibility(GONE);
        bonus3View.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);

        errorView.setBackgroundResource(R.drawable.eggs_open_bonus_runing_net_error);
    }

    /**
     * RECEIVING marks the loop as still running. The other three values are final results passed
     * to OnCallback.onStateChanged.
     */
    public enum ReceiveEggsState{
        RECEIVING,
        SUCCESS,
        FAIL,FAIL_30005
    }

    public interface OnCallback{
        void onStateChanged(ReceiveEggsState result);
    }
}
