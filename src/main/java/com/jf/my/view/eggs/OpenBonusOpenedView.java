/*
 * Shows an opened bonus as a full-size overlay. show(info) fills in the award amount, shrinks the
 * bonus graphic to 20% around a fixed pivot, makes the view visible and starts three animators.
 * Two of them loop: one turns the background behind the use button, and one shakes the bonus
 * layout and three paper views up and down together. The third plays once, bouncing the bonus up
 * to full size while a light ring grows and fades. Each animator is kept in a field so that a
 * restart, stopAnimation or detachment cancels the one that is running, and the use button reports
 * taps through the OnCallback set with setOnCallback.
 */
package com.jf.my.view.eggs;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.taobao.windvane.util.DPUtil;
import android.taobao.windvane.util.ScreenUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnovia.miyuan.style.util.FontUtil;
import com.jf.my.R;
import com.jf.my.pojo.EggsInfo;
import com.jf.my.utils.DisplayUtils;
import com.jf.my.utils.navigation.TextSpanUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

public class OpenBonusOpenedView extends FrameLayout {

    private View openedBonus;
    private View lightRing;
    private RelativeLayout bonusLayout;
    private View paper1;
    private View paper2;
    private View paper3;
    private View bgToUse;
    private TextView bonusText;
    private TextView descText;
    private View useButton;

    private OnCallback callback;
    private ValueAnimator shakeAnimator;
    private ValueAnimator lightAnimator;
    private ValueAnimator rotationAnimator;

    public OpenBonusOpenedView(@NonNull Context context) {
        this(context, null);
    }

    public OpenBonusOpenedView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OpenBonusOpenedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated without a parent and then added with match-parent params, so the layout root's
        // own layout params are not used.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_eggs_open_bonus_opened, null);
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // These lookups run after the inflated root has been added, so they search that layout's
        // views through this FrameLayout.
        openedBonus = findViewById(R.id.sql_opened_bonus);
        lightRing = findViewById(R.id.light_ring);
        paper1 = findViewById(R.id.view_paper_1);
        paper2 = findViewById(R.id.view_paper_2);
        paper3 = findViewById(R.id.view_paper_3);
        bgToUse = findViewById(R.id.bg_opened_to_use);

        bonusLayout = (RelativeLayout) findViewById(R.id.rl_opened_bonus);
        bonusText = (TextView) findViewById(R.id.tv_opened_bonus);
        descText = (TextView) findViewById(R.id.tv_opened_bonus_desc);
        useButton = findViewById(R.id.btn_to_use);

        useButton.setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // With no callback set, a tap is only reported to analytics.
                if (callback != null) {
                    callback.onUse();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        FontUtil.applyMediumFont(getContext(), bonusText);
    }

    /**
     * Sweeps an integer from 0 to 359 every 7 seconds, linearly and without end, so bgToUse turns
     * about 51 degrees a second; any earlier sweep is cancelled first so only one animator drives
     * the rotation.
     */
    private void startRotation() {
        if (this.rotationAnimator != null && this.rotationAnimator.isRunning()) {
            this.rotationAnimator.cancel();
        }
        // ValueAnimator.ofInt reached through the subclass name; it has no target, so the listener
        // applies each value itself.
        this.rotationAnimator = ObjectAnimator.ofInt(0, 359);
        this.rotationAnimator.setDuration(7000);
        this.rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        this.rotationAnimator.setInterpolator(new LinearInterpolator());
        this.rotationAnimator.setRepeatMode(ValueAnimator.RESTART);

        this.rotationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (OpenBonusOpenedView.this.bgToUse != null) {
                    // The cast to int holds because ofInt produces Integer values.
                    int rotation = (int)animation.getAnimatedValue();
                    OpenBonusOpenedView.this.bgToUse.setRotation(rotation);
                }
            }
        });
        this.rotationAnimator.start();
    }

    /**
     * Moves between -5dp and +5dp in 500ms each way with REVERSE, so one full down-and-up cycle
     * takes 1 second and never ends on its own.
     */
    private void startShake() {
        if (this.shakeAnimator != null && this.shakeAnimator.isRunning()) {
            this.shakeAnimator.cancel();
        }
        this.shakeAnimator = ObjectAnimator.ofFloat(DPUtil.dip2px(-5), DPUtil.dip2px(5));
        this.shakeAnimator.setDuration(500);
        this.shakeAnimator.setRepeatCount(ValueAnimator.INFINITE);
        this.shakeAnimator.setInterpolator(new LinearInterpolator());
        this.shakeAnimator.setRepeatMode(ValueAnimator.REVERSE);

        this.shakeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (OpenBonusOpenedView.this.bonusLayout != null) {
                    // One value goes to all four views, so the bonus and the papers move as a
                    // single block.
                    float value = (float) animation.getAnimatedValue();
                    OpenBonusOpenedView.this.bonusLayout.setTranslationY(value);
                    OpenBonusOpenedView.this.paper1.setTranslationY(value);
                    OpenBonusOpenedView.this.paper2.setTranslationY(value);
                    OpenBonusOpenedView.this.paper3.setTranslationY(value);
                }
            }
        });
        this.shakeAnimator.start();
    }

    /**
     * info must be non-null. Scaling starts at 0.2, the same value the bounce curve in
     * startLightAnimation gives at 0, so the graphic does not jump when that animator begins.
     */
    public void show(EggsInfo info) {
        TextSpanUtils.autoSizeText(bonusText, info.getAwardInfo(), DisplayUtils.spToPx(getContext(), 38), DisplayUtils.dpToPx(getContext(), 46));
        bonusText.setText(info.getAwardInfo());
        descText.setText(String.format("太幸运了\n砸中%s元购物红包", info.getAwardInfo()));
        // The pivot sits 89.5dp down at the horizontal centre of the screen, so the scale grows
        // out of that point.
        openedBonus.setPivotY(DPUtil.dip2px(89.5f));
        openedBonus.setPivotX(ScreenUtil.getScreenWidth() / 2f);
        openedBonus.setScaleX(0.2f);
        openedBonus.setScaleY(0.2f);
        // The animators start only after the view is visible; each start method cancels its own
        // running animator, so calling show again restarts all three.
        setVisibility(View.VISIBLE);

        startRotation();
        startShake();
        startLightAnimation();
    }

    /**
     * Runs once for 500ms from 0 to 4. No interpolator is set, so ValueAnimator's default
     * accelerate-decelerate curve applies, and each whole unit of the value is one segment of the
     * bounce.
     */
    private void startLightAnimation() {
        if (lightAnimator != null && lightAnimator.isRunning()) {
            lightAnimator.cancel();
        }
        lightAnimator = ObjectAnimator.ofFloat(0, 4);
        lightAnimator.setDuration(500);

        lightRing.setPivotX(DPUtil.dip2px(140));
        lightRing.setPivotY(DPUtil.dip2px(89.5f));
        // The ring starts at scale 0 around a pivot of (140dp, 89.5dp), so it is invisible until
        // the animator moves.
        lightRing.setScaleX(0f);
        lightRing.setScaleY(0f);
        lightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();

                // piecewise bounce of the bonus scale over the four animation segments
                float sql_scale = 0f;
                // Scale rises from 0.2 to 1.2 in the first unit and falls during the second. In
                // the third it climbs from 0.90 to 1.08, and in the fourth it ends at 1.08 - 0.08
                // = 1.0, leaving the bonus at its natural size.
                if (animatedValue <= 1.0f) {
                    sql_scale = 0.2f + 1.0f * animatedValue;
                } else if (animatedValue <= 2.0f) {
                    sql_scale = 1.2f - 0.22000003f * (animatedValue - 1.0f);
                } else if (animatedValue <= 3.0f) {
                    sql_scale = 0.90f + 0.18000007f * (animatedValue - 2.0f);
                } else if (animatedValue <= 4.0f) {
                    sql_scale = 1.08f - 0.08000004f * (animatedValue - 3.0f);
                }
                openedBonus.setScaleX(sql_scale);
                openedBonus.setScaleY(sql_scale);

                // The ring's scale equals the animated value, so it finishes at four times its
                // size.
                lightRing.setScaleX(animatedValue);
                lightRing.setScaleY(animatedValue);

                // fade the ring out once it grows past its base width relative to the screen
                float stop = DPUtil.dip2px(280) * 1f / ScreenUtil.getScreenWidth();
                float ringScale = animatedValue + 1;
                if(ringScale > stop) {
                    lightRing.setAlpha(1f - ((ringScale - stop) / (5f - stop)));
                }
            }
        });
        lightAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The two looping animators would otherwise keep running after the view leaves the window.
        stopAnimation();
        super.onDetachedFromWindow();
    }

    /**
     * Public so the hosting overlay can stop the loops before it hides; only running animators are
     * cancelled.
     */
    public void stopAnimation() {
        if (rotationAnimator != null && rotationAnimator.isRunning()) {
            rotationAnimator.cancel();
        }
        if (shakeAnimator != null && shakeAnimator.isRunning()) {
            shakeAnimator.cancel();
        }
        if (lightAnimator != null && lightAnimator.isRunning()) {
            lightAnimator.cancel();
        }
    }

    public void setOnCallback(OnCallback callback) {
        this.callback = callback;
    }

    /**
     * Receives taps on the use button.
     */
    public interface OnCallback {
        void onUse();
    }
}
