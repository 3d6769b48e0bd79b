/*
 * Runs the egg-opening screen as a sequence. startOneStep plays the Lottie animation and, one
 * second later, scales in the open button and fades the title; when the Lottie animation ends, the
 * background changes and the BonusRunningView appears. Tapping open starts the running view, fades
 * the button out and asks EggsManager to receive eggs. The reply comes back as an
 * EggsReceiveInfoEvent, whose result goes to runningView.stopRun. The running view then reports it
 * through its callback, which either plays the zoom that ends in onOpenFinish or shows one of two
 * failure layouts. While the view is attached it is registered with EventBus and also shows the
 * global receive count.
 */
package com.jf.my.view.eggs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.velnovia.miyuan.style.util.FontUtil;
import com.jf.my.R;
import com.jf.my.pojo.EggsInfo;
import com.jf.my.pojo.EggsReceiveCountInfo;
import com.jf.my.pojo.event.EggsReceiveInfoEvent;
import com.jf.my.utils.DisplayUtils;
import com.jf.my.utils.EggsManager;
import com.jf.my.utils.navigation.TextSpanUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OpenBonusOpenView extends FrameLayout {

    private TextView bonusText;
    private View titleIcon;
    private View openButton;
    private LottieAnimationView lottieView;
    private View backgroundView;
    private TextView totalUsersText;
    private RelativeLayout bonusContainer;
    private BonusRunningView runningView;
    private TextView closeButton;
    private View clickArea;

    /**
     * Each animator field holds the latest run, so onDetachedFromWindow can cancel any that are
     * still running.
     */
    private ValueAnimator scaleInAnimator;
    private ValueAnimator titleFadeAnimator;
    /**
     * Created on the constructing thread. It carries only the one-second delay in startOneStep,
     * and that delay is cleared on detach.
     */
    private Handler handler = new Handler();
    private ValueAnimator hideButtonAnimator;
    private ValueAnimator zoomAnimator;


    private OnCallback callback;

    public OpenBonusOpenView(@NonNull Context context) {
        this(context, null);
    }

    public OpenBonusOpenView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OpenBonusOpenView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // The inflated layout fills this frame. All child lookups below search through it.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_eggs_open_bonus_open,null);
        addView(contentView,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));

        backgroundView = findViewById(R.id.iv_animation_bg);
        bonusContainer = (RelativeLayout) findViewById(R.id.rl_opening_bonus);
        bonusText = (TextView) findViewById(R.id.tv_opening_bonus);
        titleIcon = findViewById(R.id.icon_open_bonus_title);
        totalUsersText = (TextView) findViewById(R.id.tv_total_take_bonus_user);
        openButton = findViewById(R.id.btn_open_bonus);
        clickArea = findViewById(R.id.view_click_area);
        // The layout is expected to hold a BonusRunningView under this id; the running, stopping
        // and error states all go through it.
        runningView = findViewById(R.id.bonusRunningView);
        closeButton = findViewById(R.id.btn_i_know_close);
        lottieView = findViewById(R.id.lottie_za_dan);

        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startReceiving();
                if (callback != null) {
                    callback.onOpenClick();
                }
            }
        });

        // The larger tap area forwards to the button, so both run the same path and both are
        // disabled together while receiving.
        clickArea.setOnClickListener(view -> openButton.performClick());

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCloseClick();
                }
            }
        });

        // Swaps in the static background and reveals the running view only once the Lottie
        // animation has ended, so the two never show at once.
        lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                backgroundView.setBackgroundResource(R.drawable.eggs_open_bonus_jindan_icon);
                runningView.setVisibility(VISIBLE);
                lottieView.setVisibility(GONE);
            }
        });
    }

    /**
     * Registering with EventBus before fetchReceiveCount lets a count event posted at any point
     * after the request reach this view.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
        EggsManager.getInstance().fetchReceiveCount();
    }

    /**
     * The open button and tap area stay invisible while the Lottie animation plays. The button is
     * scaled in and the title faded out one second later, whether or not the Lottie animation has
     * finished.
     */
    public void startOneStep() {
        lottieView.playAnimation();
        openButton.setVisibility(INVISIBLE);
        clickArea.setVisibility(INVISIBLE);
        //延迟1秒
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showOpenButton();
                fadeOutTitle();
            }
        }, 1000);
    }

    /**
     * The callback is installed before startRun, so a result recorded while the loop runs always
     * has a receiver. The network request is sent last, after the animation has started.
     */
    private void startReceiving() {
        runningView.setOnCallback(new BonusRunningView.OnCallback() {
            @Override
            public void onStateChanged(BonusRunningView.ReceiveEggsState result) {

                if (result == BonusRunningView.ReceiveEggsState.SUCCESS) {
                    showSuccessResult();
                } else {
                    // Stops a still-running fade-out so it cannot overwrite the alpha of 1
                    // restored below for a retry.
                    if (hideButtonAnimator != null && hideButtonAnimator.isRunning()) {
                        hideButtonAnimator.cancel();
                    }

                    // Error code "30005", mapped in the event handler, shows the disabled
                    // background and a close button, and removes every way to open again.
                    if (result == BonusRunningView.ReceiveEggsState.FAIL_30005) {

                        runningView.setVisibility(GONE);
                        backgroundView.setBackgroundResource(R.drawable.eggs_open_bonus_disabled);
                        openButton.setVisibility(GONE);
                        clickArea.setVisibility(GONE);
                        totalUsersText.setVisibility(GONE);
                        closeButton.setVisibility(VISIBLE);

                    } else if (result == BonusRunningView.ReceiveEggsState.FAIL) {

                        // Plain failure keeps the screen but shows the error panel and re-enables
                        // the button with a retry background. Tapping it again calls
                        // startReceiving, which restarts the run.
                        runningView.showNetErrorStyle();
                        openButton.setAlpha(1);
                        openButton.setClickable(true);
                        openButton.setBackgroundResource(R.drawable.eggs_open_re_take_btn);
                        clickArea.setClickable(true);
                    }
                }

            }
        });
        runningView.startRun();
        hideOpenButton();

        EggsManager.getInstance().receiveEggs();
    }

    /**
     * Reached through the running view's callback, after the loop has wrapped.
     */
    private void showSuccessResult() {
        runningView.setVisibility(GONE);
        totalUsersText.setVisibility(GONE);

        playZoomAnimation();
    }


    private void showOpenButton() {
        // Scale is set to zero before the button becomes visible, so it never shows at full size
        // before the 200 ms scale-in starts.
        openButton.setScaleX(0);
        openButton.setScaleY(0);
        openButton.setVisibility(VISIBLE);
        clickArea.setVisibility(VISIBLE);

        scaleInAnimator = ObjectAnimator.ofFloat(0, 1);
        scaleInAnimator.setDuration(200);
        scaleInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                openButton.setScaleX(value);
                openButton.setScaleY(value);
            }
        });
        scaleInAnimator.start();
    }

    /**
     * Clicks are blocked at once, while the alpha fades from 1 to 0 over 500 ms.
     */
    private void hideOpenButton() {

        openButton.setClickable(false);
        clickArea.setClickable(false);

        hideButtonAnimator = ObjectAnimator.ofFloat(1, 0);
        hideButtonAnimator.setDuration(500);

        hideButtonAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                openButton.setAlpha(value);
            }
        });
        hideButtonAnimator.start();
    }

    /**
     * The title fades from 1 to 0 over 400 ms and is then set INVISIBLE, so it stays hidden even
     * if something later resets its alpha.
     */
    private void fadeOutTitle() {
        titleFadeAnimator = ObjectAnimator.ofFloat(1, 0);
        titleFadeAnimator.setDuration(400);
        titleFadeAnimator.setRepeatMode(ObjectAnimator.RESTART);

        titleFadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                if (titleIcon != null) {
                    titleIcon.setAlpha(value);
                }
            }
        });

        titleFadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (titleIcon != null) {
                    titleIcon.setVisibility(INVISIBLE);
                }
            }
        });
        titleFadeAnimator.start();
    }


    /**
     * The animated value 0..4 over 1000 ms is split into four 250 ms phases.
     */
    private void playZoomAnimation() {
        bonusContainer.setScaleX(0.2F);
        bonusContainer.setScaleY(0.2F);
        bonusContainer.setVisibility(VISIBLE);

        zoomAnimator = ObjectAnimator.ofFloat(0, 4);
        zoomAnimator.setDuration(1000);

        zoomAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                if (titleIcon != null) {

                    float zoomValue = 0;
                    // Phase by phase: 0.2 → 1.15, then 1.0 → 1.15, then a hold at 1.0, then 1.0 →
                    // 0 (the value 4 gives scale 0).
                    if (value <= 1) {
                        zoomValue = 0.2F + value * 0.95F;
                    } else if (value <= 2) {
                        zoomValue = 1f + (value - 1) * 0.14999998F;
                    } else if (value <= 3) {
                        zoomValue = 1f;
                    } else if (value <= 4) {
                        zoomValue = 4 - value;
                    }

                    bonusContainer.setScaleX(zoomValue);
                    bonusContainer.setScaleY(zoomValue);
                }
            }
        });


        zoomAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Without a callback the view stays visible after the zoom, and nothing is
                // reported.
                if (callback!=null){
                    setVisibility(GONE);
                    callback.onOpenFinish(EggsManager.getInstance().getEggsInfo());
                }
            }
        });
        zoomAnimator.start();
    }


    /**
     * Unregisters from EventBus and removes the pending delayed step, so no event or timer reaches
     * the view after it leaves the window. Then it cancels any animation still playing.
     */
    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);

        if (scaleInAnimator != null && scaleInAnimator.isRunning()) {
            scaleInAnimator.cancel();
        }

        if (titleFadeAnimator != null && titleFadeAnimator.isRunning()) {
            titleFadeAnimator.cancel();
        }
        if (hideButtonAnimator != null && hideButtonAnimator.isRunning()) {
            hideButtonAnimator.cancel();
        }
        if (zoomAnimator != null && zoomAnimator.isRunning()) {
            zoomAnimator.cancel();
        }

        if (lottieView.isAnimating()){
            lottieView.cancelAnimation();
        }

        super.onDetachedFromWindow();
    }


    /**
     * With no thread mode given, EventBus delivers this on the thread that posts the event.
     * Non-null data means success, and its award text is shown before the result is handed on.
     */
    @Subscribe
    public void onEventMainThread(EggsReceiveInfoEvent data) {

        BonusRunningView.ReceiveEggsState state;

        if (data.getData() != null) {
            state = BonusRunningView.ReceiveEggsState.SUCCESS;


            FontUtil.applyMediumFont(getContext(), bonusText);

            //缩小自适应
            TextSpanUtils.autoSizeText(bonusText, data.getData().getAwardInfo(), DisplayUtils.spToPx(getContext(), 35), DisplayUtils.dpToPx(getContext(), 42));

            bonusText.setText(data.getData().getAwardInfo());
        } else {
            // Only this exact error code selects FAIL_30005; every other failure, including a null
            // code, becomes FAIL.
            if ("30005".equals(data.getErrorCode())) {
                state = BonusRunningView.ReceiveEggsState.FAIL_30005;
            } else {
                state = BonusRunningView.ReceiveEggsState.FAIL;
            }
        }

        // Only records the state. The visible outcome waits for the running view's next loop wrap.
        runningView.stopRun(state);

    }

    @Subscribe
    public void onEventMainThread(EggsReceiveCountInfo data) {
        // Groups digits from the right. For 1234567 the length is 7, so commas go in at index 4
        // and then index 1, giving "1,234,567". The condition i > 0 stops a leading comma, so
        // 123456 becomes "123,456".
        if (data.getGlobalCount() > 0) {
            StringBuffer bf = new StringBuffer(String.valueOf(data.getGlobalCount()));
            int length = bf.length();
            for (int i = length - 3; i > 0; i -= 3) {
                bf.insert(i, ",");
            }

            String text = String.format("已有%s人砸中红包奖励", bf);
            SpannableString spannableString = new SpannableString(text);

            // The text before the number holds no digits, so indexOf finds the number itself and
            // the colour and size spans cover exactly it.
            int start = text.indexOf(bf.toString());
            int end = start + bf.toString().length();
            spannableString.setSpan(new ForegroundColorSpan(0xfffff1b4), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(15, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 第二个参数boolean dip，如果为true，表示前面的字体大小单位为dip，否则为像素

            totalUsersText.setText(spannableString);

            // Keeps the count hidden once the close-button layout has been shown.
            if (closeButton.getVisibility()!= View.VISIBLE) {
                totalUsersText.setVisibility(View.VISIBLE);
            }

        } else {
            // A zero or negative count clears and hides the text.
            totalUsersText.setText("");
            totalUsersText.setVisibility(GONE);
        }

    }

    public void setOnCallback(OnCallback callback) {
        this.callback = callback;
    }

    /**
     * onOpenClick fires on each tap after receiving starts. onCloseClick comes only from the close
     * button. onOpenFinish fires after the success zoom, with EggsManager's current EggsInfo.
     */
    public interface OnCallback{
        void onOpenClick();
        void onCloseClick();
        void onOpenFinish(EggsInfo eggsInfo);
    }
}
