/*
 * Spawns floating heart icons: each addHeart call adds an ImageView with one of seven random
 * drawables at the bottom centre, pops it in by scaling and fading up, then drifts it along a
 * random cubic Bezier path to the top edge while rotating and fading out, and removes it at the
 * end. The sizes recorded in onMeasure feed the start point and the random control points, so
 * hearts should be added only after the layout has been measured. One randomly chosen interpolator
 * is applied to each heart's whole sequence.
 */
package com.jf.my.view.give;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jf.my.R;

import java.util.Random;

public class PeriscopeLayout extends RelativeLayout {

    //插补器
    private Interpolator[] interpolators;

    private Interpolator accelerateDecelerateInterpolator;//先加速后减速
    private Interpolator accelerateInterpolator;//加速
    private Interpolator decelerateInterpolator;//减速
    private Interpolator linearInterpolator;//线性

    //图片资源的高度和宽度
    private int heartHeight;
    private int heartWidth;

    //控件的高度和宽度
    private int width;
    private int height;

    //图片资源数组
    private Drawable[] heartDrawables;
    private Random random = new Random();

    /**
     * One LayoutParams instance shared by every heart, sized to the first drawable and pinned to
     * bottom centre.
     */
    private LayoutParams heartParams;

    public PeriscopeLayout(Context context) {
        super(context);
        init();
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PeriscopeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PeriscopeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        heartDrawables = new Drawable[]{
                getResources().getDrawable(R.drawable.live_rericope_1),
                getResources().getDrawable(R.drawable.live_rericope_2),
                getResources().getDrawable(R.drawable.live_rericope_3),
                getResources().getDrawable(R.drawable.live_rericope_4),
                getResources().getDrawable(R.drawable.live_rericope_5),
                getResources().getDrawable(R.drawable.live_rericope_6),
                getResources().getDrawable(R.drawable.live_rericope_7)};
        heartHeight = heartDrawables[0].getIntrinsicHeight();
        heartWidth = heartDrawables[0].getIntrinsicWidth();

        //随机方法时的重要控件
        heartParams = new LayoutParams(heartWidth, heartHeight);
        heartParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        heartParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

        linearInterpolator = new LinearInterpolator();
        accelerateInterpolator = new AccelerateInterpolator();
        decelerateInterpolator = new DecelerateInterpolator();
        accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();

        interpolators = new Interpolator[]{linearInterpolator, accelerateInterpolator, decelerateInterpolator, accelerateDecelerateInterpolator};
    }

    //重要，获取到宽和高
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }


    /**
     * Each call is independent, so rapid calls stack many hearts at once; every one removes itself
     * when its animation ends.
     */
    public void addHeart() {
        final ImageView view = new ImageView(getContext());
        //给ImageView设置随机图片
        view.setImageDrawable(heartDrawables[random.nextInt(7)]);
        view.setLayoutParams(heartParams);
        addView(view);

        Animator set = createHeartAnimator(view);
        //监听动画结束，把ImageView从父控件移除
        set.addListener(new HeartEndListener(view));
        set.start();
    }

    //监听动画结束，把ImageView从父控件移除
    private class HeartEndListener extends AnimatorListenerAdapter {

        private View heartView;

        public HeartEndListener(View heartView) {
            this.heartView = heartView;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // Without this removal every heart would stay in the layout, invisible, after its
            // float ends.
            removeView(heartView);
        }
    }

    //给整个动画效果，按顺序组合起来
    private Animator createHeartAnimator(View target) {
        AnimatorSet set = createAppearSet(target);
        AnimatorSet floatSet = createFloatSet(target);

        AnimatorSet finalSet = new AnimatorSet();
        finalSet.playSequentially(set);
        // The appear set runs first and the float set starts when it ends, giving 500 ms plus 3000
        // ms per heart.
        finalSet.playSequentially(set, floatSet);
        // An interpolator set on an AnimatorSet is applied to every child, replacing the linear
        // one given in createAppearSet.
        finalSet.setInterpolator(interpolators[random.nextInt(4)]);
        finalSet.setTarget(target);
        return finalSet;
    }

    //心形图标出现瞬间的动画全
    private AnimatorSet createAppearSet(View target) {
        // The heart starts at 20% size and opacity and grows to full over 500 ms.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, ALPHA, .2f, 1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, SCALE_X, .2f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, SCALE_Y, .2f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(500);
        set.setInterpolator(new LinearInterpolator());
        set.playTogether(alpha, scaleX, scaleY);
        set.setTarget(target);
        return set;
    }

    //心形图标往上飘的动画全
    private AnimatorSet createFloatSet(View target) {
        //先产生一个PointF对象，表明坐标
        ValueAnimator bezierAnimator = ValueAnimator.ofObject(
                new BezierEvaluator(randomPoint(2), randomPoint(1)),
                new PointF((width - heartWidth) / 2, height - heartHeight),
                new PointF(random.nextInt(getWidth()), 0));
        // The path runs from the bottom-centre slot where the heart is laid out to a random x on
        // the top edge; the first control point's y is halved, keeping it in the upper half, while
        // the second may lie anywhere; getWidth must be above 0 or nextInt throws.
        bezierAnimator.addUpdateListener(new HeartUpdateListener(target));

        //旋转
        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(
                target,
                ROTATION,
                0,
                360);

        AnimatorSet floatSet = new AnimatorSet();
        floatSet.playTogether(bezierAnimator, rotateAnimator);
        floatSet.setTarget(target);
        // The duration on the set overrides both children, so the path and one full turn take the
        // same 3000 ms.
        floatSet.setDuration(3000);
        return floatSet;
    }

    //监听位置移动
    private class HeartUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        private View heartView;

        public HeartUpdateListener(View heartView) {
            this.heartView = heartView;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // A PointF built by BezierEvaluator for the current fraction.
            PointF pointF = (PointF) animation.getAnimatedValue();
            //通过透明度使被点击控件逐渐消失
            heartView.setX(pointF.x);
            heartView.setY(pointF.y);
            // Alpha is 1 minus the animated fraction, e.g. 0.25 gives 0.75, and reaches 0 at the
            // end of the path.
            heartView.setAlpha(1 - animation.getAnimatedFraction());
        }
    }

    //随机Point
    private PointF randomPoint(int index) {
        PointF point = new PointF();
        // x falls in 0 to width-101 and y in 0 to height-101 divided by index, e.g. height 1000
        // and index 2 give y up to 449; width and height must exceed 100 px or nextInt throws.
        point.x = random.nextInt(width - 100);
        point.y = random.nextInt(height - 100) / index;
        return point;
    }

}
