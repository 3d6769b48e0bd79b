/*
 * Shows the opened-prize state of the floating entrance: prize text, a status line and a repeating
 * wobble of the content block. setData drives everything: it sets the prize text, then sets up the
 * status line, then restarts the wobble. For status 1 the status line is a CountDownTimer to the
 * overdue time, and EggsManager is asked to refresh entrances once it runs out. The timer, the
 * animator and the Handler that schedules wobble restarts are all stopped in onDetachedFromWindow.
 */
package com.jf.my.view.eggs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.os.Handler;
import android.taobao.windvane.util.DPUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnovia.miyuan.style.util.FontUtil;
import com.jf.my.R;
import com.jf.my.pojo.EggsInfo;
import com.jf.my.utils.DisplayUtils;
import com.jf.my.utils.EggsManager;
import com.jf.my.utils.navigation.TextSpanUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

/**
 * 右下方悬浮活动入口，开奖内容
 */
public class ActivityEnterBonusOpenedView extends FrameLayout {

    public ActivityEnterBonusOpenedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ActivityEnterBonusOpenedView(@NonNull Context context) {
        this(context, null);
    }

    public ActivityEnterBonusOpenedView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private TextView timeText;
    private TextView bonusText;
    private LinearLayout contentLayout;
    private CountDownTimer countDownTimer;
    private ValueAnimator rotateAnimator;
    /**
     * Bound to the Looper of the thread that builds the view; it only delays wobble restarts and
     * is cleared on detach.
     */
    private Handler handler = new Handler();

    private void initView(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.layout_eggs_activity_enter_opened_view, null);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(root, layoutParams);

        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        bonusText = (TextView) findViewById(R.id.tv_bonus);
        timeText = (TextView) findViewById(R.id.tv_and_time);
        FontUtil.applyMediumFont(getContext(), bonusText);
    }

    /**
     * 设置状态
     */
    public void setData(EggsInfo eggsInfo) {
        //设置奖品内容
        TextSpanUtils.autoSizeText(bonusText, eggsInfo.getAwardInfo(), DisplayUtils.spToPx(getContext(), 28.6f)
                , DisplayUtils.dpToPx(getContext(), 54 / 2f));
        bonusText.setText(eggsInfo.getAwardInfo());

        // Status and wobble are set up after the text. Both steps stop their previous timer or
        // animator first, so repeated setData calls do not stack them.
        setEggsStatus(eggsInfo);

        startRotateAnimation();
    }

    private void startRotateAnimation() {
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
        }

        // Pivot is given in pixels converted from 59.5dp down and 23.5dp across the content block.
        contentLayout.setPivotY(DPUtil.dip2px(119 / 2f));
        contentLayout.setPivotX(DPUtil.dip2px(47 / 2f));

        // The value runs 0 to 4 over 700 ms, so each whole unit is one 175 ms leg of the wobble.
        rotateAnimator = ObjectAnimator.ofFloat(0, 4);
        rotateAnimator.setDuration(700);
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (contentLayout != null) {
                    float value = (float) animation.getAnimatedValue();
                    // Piecewise map from value to degrees: 0.5 gives -2, 1.5 gives -4+2 = -2, 2.5
                    // gives 2, 3.5 gives 2. Rotation stays within -4..4 and is 0 at values 0, 2
                    // and 4, so each cycle starts and ends upright.
                    float rotation = 0;
                    //0-1 逆时针旋转4度
                    if (value <= 1) {
                        rotation = -4 * value;

                    }
                    //1-2 顺时针旋转0度
                    else if (value <= 2) {
                        rotation = -4 + 4 * (value - 1);
                    }
                    //2-3 顺时针旋转4度
                    else if (value <= 3) {
                        rotation = 4 * (value - 2);
                    }
                    //3-4 逆时针旋转0度
                    else if (value <= 4) {
                        rotation = 4 - 4 * (value - 3);
                    }
                    contentLayout.setRotation(rotation);
                }
            }
        });
        rotateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                //间隔700毫秒开始下次动画
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Restarts whatever animator the field holds 700 ms after an end, so each
                        // cycle is 700 ms of motion and 700 ms of rest. The loop is kept alive by
                        // this listener.
                        rotateAnimator.start();
                    }
                }, 700);
            }
        });
        rotateAnimator.start();
    }

    /**
     * 设置不同状态的描述
     *
     * @param eggsInfo
     */
    private void setEggsStatus(EggsInfo eggsInfo) {

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // Status 1 counts down. Any other status shows a fixed used label.
        if (eggsInfo.getStatus() == 1) {
            FontUtil.applyMediumFont(getContext(), timeText);
            //计算剩余时间
            long leftTime = eggsInfo.getOverdueTime() - System.currentTimeMillis();
            // leftTime is overdueTime (epoch ms) minus now. If it is zero or negative, no timer is
            // made and a refresh is requested at once.
            if (leftTime > 0) {
                EggsManager.getInstance().scheduleRefresh(leftTime);
                // Ticks every 1000 ms. CountDownTimer fires its first tick on start, so the text
                // appears right away.
                countDownTimer = new CountDownTimer(leftTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        //计算时分秒
                        if (timeText != null) {
                            // For 3,723,000 ms left: hour = 1, minute = 123,000/60,000 = 2, second
                            // = 3,000/1000 = 3, giving 01:02:03. Hours are not capped, so 100 or
                            // more hours prints three digits.
                            int hour = (int) (millisUntilFinished / (60 * 60 * 1000));
                            long minute = (millisUntilFinished % (60 * 60 * 1000)) / (60 * 1000);
                            long second = (millisUntilFinished % (60 * 1000)) / 1000;
                            timeText.setText(String.format("%02d:%02d:%02d", hour, minute, second));
                        }
                    }

                    @Override
                    public void onFinish() {
                        //刷新状态
                        countDownTimer = null;
                        // Same refresh path as the already-expired branch below, reached when the
                        // countdown ends.
                        EggsManager.getInstance().refreshEntrances();
                    }
                };
                countDownTimer.start();
            } else {
                //刷新状态
                countDownTimer = null;
                EggsManager.getInstance().refreshEntrances();
            }

        } else {
            // Resets the typeface because the status 1 branch may have set a medium font on this
            // same TextView in an earlier call.
            timeText.setTypeface(Typeface.DEFAULT);
            timeText.setText("已使用");
        }
    }

    /**
     * The animator is cancelled before the Handler is cleared. cancel also fires onAnimationEnd,
     * which posts a restart, and the Handler clear then removes that post along with any restart
     * already waiting.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            this.rotateAnimator.cancel();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDetachedFromWindow();
    }
}
