/*
 * Shows a looping stream of message bubbles: a repeating timer inflates one message view per tick
 * from the stored list, slides it in from the left, lifts it, then fades it out while rising
 * further and removes it. The list is filled through initData, and position cycles through it so
 * entries repeat in order. The timer is disposed when the view leaves the window and started again
 * on reattach only if it was running at detach.
 */
package com.jf.my.view.give;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jf.my.R;
import com.jf.my.pojo.GraphicLiveBulletScreenBean;
import com.jf.my.utils.DisplayUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LiveMsgView extends RelativeLayout {
    //平移动画X轴距离
    private int marginX;
    //平移动画Y轴距离
    private int marginY;
    //每次缩减控件的倍数
    private float scaleRatio;
    //移动距离的最大值
    private int maxOffsetY;

    private Context context;

    /**
     * Count of bubbles shown so far; taken modulo the list size to pick the next entry.
     */
    int position;

    /**
     * Subscription of the 1100 ms tick, kept so a new start or a detach can dispose it.
     */
    private Disposable timerDisposable;

    /**
     * Set on detach only when a live timer was disposed, so reattaching resumes ticks only for a
     * view that was animating.
     */
    private boolean restartOnAttach;

    public LiveMsgView(Context context) {
        this(context, null);
    }

    public LiveMsgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveMsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        mData = new ArrayList<>();
        scaleRatio = 0.15f;
        marginX = DisplayUtils.dpToPx(context, 20);
        marginY = DisplayUtils.dpToPx(context, 80);
        maxOffsetY = DisplayUtils.dpToPx(context, 120);
    }

    /**
     * Disposing the earlier subscription first keeps one timer alive, so repeated calls do not
     * double the bubble rate.
     */
    public void startAnim() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        // Emits at once and then every 1100 ms; switching to the main thread is needed because
        // each tick inflates and adds a view.
        timerDisposable = Flowable
                .intervalRange(0, 1410065408L, 0, 1100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(
                        aLong -> startAnim1()
                )
                .subscribe();
    }

    public void stoppScroll() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Cleared before starting so a later attach without a new detach does not start the timer
        // again.
        if (restartOnAttach) {
            restartOnAttach = false;
            startAnim();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            restartOnAttach = true;
        }
    }

    public void startAnim1() {
        // With no data a tick adds nothing and position stays unchanged, so the cycle resumes
        // where it was once data arrives.
        if (mData == null || mData.size() == 0) {
            return;
        }
        final View view = LayoutInflater.from(context).inflate(R.layout.item_picture_text_message_data, null);

        // With three entries, position 0 to 5 gives indices 0, 1, 2, 0, 1, 2.
        final int index = position % mData.size();
        final GraphicLiveBulletScreenBean item = mData.get(index);

        TextView name = view.findViewById(R.id.tv_name);
        TextView tv_hint = view.findViewById(R.id.tv_hint);

        int resource;

        // Types 1 and 2 get their own icons; any other type falls back to the third.
        if (item.getType() == 1) {
            resource = R.drawable.icon_bought;
        } else if (item.getType() == 2) {
            resource = R.drawable.icon_like_highlight_small;
        } else {
            resource = R.drawable.icon_buying;
        }

        name.setText(item.getNickname());
        Drawable drawable = context.getResources().getDrawable(resource);
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // minimum size first or the icon would not show at the right size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());


        tv_hint.setCompoundDrawables(null, null, drawable, null);
        // Only type 2 gets hint text; other types show the icon alone.
        tv_hint.setText(item.getType() == 2 ? "喜欢了这个商品" : "");
        addView(view);
        // Measured unconstrained to learn its natural width before layout, which the off-screen
        // start X needs.
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int width = view.getMeasuredWidth();
        //先动X轴
        float startX = -width - marginY;
        float endX = marginX;
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, startX, endX);
        animatorX.setInterpolator(new LinearInterpolator());
        animatorX.setDuration(1000);
        //再动Y轴
        float startY = 0;
        float endY = -marginY;
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, startY, endY);
        animatorY.setInterpolator(new LinearInterpolator());
        animatorY.setDuration(2000);
        //透明度
        AnimatorSet animatorSet = createFadeSet(view);
        //动画集合
        final AnimatorSet animSet = new AnimatorSet();
        // Removing the view when the whole sequence ends stops children from piling up at one per
        // tick.
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeView(view);
            }
        });
        // 1000 ms slide, 2000 ms lift to -80 dp, then 1000 ms fade: 4000 ms per bubble against an
        // 1100 ms tick, so up to four bubbles are on screen at once.
        animSet.playSequentially(animatorX, animatorY, animatorSet);
        animSet.setTarget(view);
        animSet.start();

        position++;
    }

    /**
     * 透明度控制
     */
    private AnimatorSet createFadeSet(final View view) {
        // Continues the Y translation from -80 dp, where the lift ended, to -120 dp while alpha
        // falls from 1 to 0, both over 1000 ms.
        AnimatorSet animatorSet = new AnimatorSet();
        float scale = scaleRatio;
        //先向上平移，
        float endY = -marginY;
        float endX = -maxOffsetY;
        ObjectAnimator y = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, endY, endX);
        //透明度
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, View.ALPHA, 1, 0.0f);
        animatorSet.playTogether(alpha, y);
        animatorSet.setDuration(1000);
        animatorSet.setInterpolator(new LinearInterpolator());
        return animatorSet;
    }

    /**
     * Created empty in the constructor and only grown by initData.
     */
    ArrayList<GraphicLiveBulletScreenBean> mData;

    /**
     * Appends rather than replaces, so repeated calls lengthen the cycle; null or empty input is
     * ignored.
     */
    public void initData(List<GraphicLiveBulletScreenBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        mData.addAll(list);

    }

    public void addData(GraphicLiveBulletScreenBean bean) {

    }

}
