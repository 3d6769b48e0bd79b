/*
 * A floating entrance that a caller attaches to an activity's decor FrameLayout at the bottom end.
 * Its content is either an animated egg (status 0) or an ActivityEnterBonusOpenedView for an
 * opened prize. It switches on setEggsInfo and on EggsReceiveInfoEvent, which is received only
 * while attached. The activity forwards touches to closeByActivityDispatchTouchEvent. A vertical
 * swipe slides the content partly aside, shrinks and fades it, and a delayed Handler runnable
 * slides it back 2 s after the last qualifying move. A tap opens an OpenBonusView over the same
 * parent for status 0 and a web page otherwise, and clicks and exposures are reported through
 * SensorsDataUtil.
 */
package com.jf.my.view.eggs;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.taobao.windvane.util.DPUtil;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jf.my.Activity.ShowWebActivity;
import com.jf.my.R;
import com.jf.my.pojo.EggsInfo;
import com.jf.my.pojo.event.EggsReceiveInfoEvent;
import com.jf.my.utils.EggsManager;
import com.jf.my.utils.SensorsDataUtil;
import com.jf.my.utils.activity.ActivityStack;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 右下方悬浮活动入口
 */
public class ActivityEnterView extends FrameLayout {

    public ActivityEnterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ActivityEnterView(@NonNull Context context) {
        this(context, null);
    }

    public ActivityEnterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Computed once per instance from 150dp and used as the bottom margin when added to the decor
     * view.
     */
    private int bottomMargin = DPUtil.dip2px(150);
    //延时恢复显示
    private Handler handler = new Handler();
    private static final int SLIDE_DURATION_MS = 500;
    private static final int AUTO_HIDE_DELAY_MS = 2000;
    /**
     * At full hide the content is moved by half of this view's width. Dividing by this value also
     * turns a current translation back into a 0..1 progress.
     */
    private static final float HIDDEN_FRACTION = 0.5f;
    /**
     * Scale of the content at full hide.
     */
    private static final float EXPANDED_SCALE = 0.8f;
    private static final float SLIDE_FRACTION = 0.5f;
    /**
     * Rotation at full hide, applied only for a non-zero status. A negative value turns
     * counterclockwise.
     */
    private static final float MAX_ROTATION = -45f;
    private ValueAnimator showAnimator;
    private ValueAnimator hideAnimator;

    /**
     * Static, so it is shared by every instance. The close button sets it true before asking
     * EggsManager to refresh entrances.
     */
    public static boolean isActivityEnterViewClosed = false;

    /**
     * lastX and lastY hold the previous touch point, downY holds the Y of ACTION_DOWN, and
     * isSwiping latches once a gesture qualifies.
     */
    private float lastX = 0;
    private float lastY = 0;
    private float downY = 0f;
    private boolean isSwiping;
    private static final int SWIPE_SLOP = 10;

    private ImageView closeButton;
    private FrameLayout contentLayout;
    private OpenBonusView openBonusView;
    private String bigDataPageId;


    /**
     * hideFloatView posts this with a 2000 ms delay. When it runs, it slides the entrance back
     * into full view.
     */
    private Runnable autoHideRunnable = new Runnable() {
        @Override
        public void run() {
            showFloatView();
        }
    };

    public void addToDecorView(FrameLayout decorView) {
        // Adding is skipped if the view already has a parent or the decor is null, so repeated
        // calls add it at most once.
        if (getParent() == null && decorView != null) {
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = bottomMargin;
            layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
            decorView.addView(this, layoutParams);
        }
    }

    public void removeFromDecorView() {
        // Works with any ViewGroup parent and does nothing while detached.
        if (getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            parent.removeView(this);
        }
    }

    private void openBonus() {
        ViewParent parent = getParent();
        // OpenBonusView goes into the same FrameLayout so it overlays the screen. INVISIBLE hides
        // the entrance while keeping its layout slot, and onDismiss makes it visible again and
        // drops the cached view.
        if (parent instanceof FrameLayout) {
            setVisibility(View.INVISIBLE);
            if (openBonusView == null) {
                openBonusView = new OpenBonusView(getContext(),bigDataPageId);
            }
            openBonusView.show((FrameLayout) parent);

            // onAwardOpened switches the content to the opened-prize view and reports an exposure
            // for the new status.
            openBonusView.setOnCallback(new OpenBonusView.OnCallback() {
                @Override
                public void onAwardOpened(EggsInfo awardInfo) {
                    //开奖结果展示
                    setBonusOpenedBtn(awardInfo);
                    exposureView();
                }

                @Override
                public void onDismiss() {
                    setVisibility(View.VISIBLE);
                    openBonusView = null;
                }
            });


        }
    }

    /**
     * 通过Activity的dispatchTouchEvent处理事件分发
     */
    public void closeByActivityDispatchTouchEvent(MotionEvent ev) {
        // Touches are ignored while detached or hidden, for example while an OpenBonusView is
        // showing.
        if (getParent() == null || getVisibility() != VISIBLE) {
            return;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = ev.getX();
            lastY = ev.getY();
            downY = lastY;
            isSwiping = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float curX = ev.getX();
            float curY = ev.getY();

            float dx = curX - lastX;
            float dy = curY - lastY;
            boolean isVerticalDirection = Math.abs(dy) > Math.abs(dx);
            // dx and dy are the step between consecutive moves. The gesture counts once a step is
            // mostly vertical and the previous point is over 10 px from downY. Example: down at
            // y=500, moves to 505, 512, 520; at the move to 520 the previous point 512 is 12 px
            // away, so it latches. After that, each mostly vertical step calls hideFloatView
            // again.
            if (isVerticalDirection && (Math.abs(downY - lastY) > SWIPE_SLOP || isSwiping)) {
                isSwiping = true;
                //滑动过程中收起
                hideFloatView();
            }

            lastX = curX;
            lastY = curY;

        }
    }

    /***
     * 是否正在开启金蛋
     * */
    public boolean isOpeningJinDanBonus() {
        // True only when a bonus view exists, is attached and is visible.
        if (openBonusView == null || openBonusView.getParent() == null) {
            return false;
        }
        return openBonusView.getVisibility() == VISIBLE;

    }

    private void hideFloatView() {
        // Each call re-arms the 2 s timer before any other check, so the entrance returns 2 s
        // after the last qualifying move.
        handler.removeCallbacks(autoHideRunnable);
        handler.postDelayed(autoHideRunnable, AUTO_HIDE_DELAY_MS);

        if (this.contentLayout == null || this.contentLayout.getWidth() <= 0) {
            return;
        }

        // A running show animation is cancelled and dropped so the hide can start from the current
        // position.
        if (showAnimator != null && showAnimator.isRunning()) {
            showAnimator.cancel();
        }
        showAnimator = null;

        // A non-null hideAnimator means a hide is running or has finished, so further moves do not
        // restart it. showFloatView clears it.
        if (hideAnimator != null) {
            return;
        }

        // Progress is recovered from the translation. With contentLayout 200 px wide and
        // translated 50 px, 50/200/0.5 = 0.5, so the hide animates 0.5 to 1 over the full 500 ms.
        float currentFraction = this.contentLayout.getTranslationX() / this.contentLayout.getWidth() / HIDDEN_FRACTION;
        hideAnimator = ObjectAnimator.ofFloat(currentFraction, 1).setDuration(SLIDE_DURATION_MS);
        hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedFraction = (float) animation.getAnimatedValue();
                setStateByAnimatedValue(animatedFraction);
            }
        });
        hideAnimator.start();
    }

    private void showFloatView() {
        if (this.contentLayout == null || this.contentLayout.getWidth() <= 0) {
            return;
        }
        if (hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.cancel();
        }
        hideAnimator = null;

        if (showAnimator != null) {
            return;
        }


        float currentFraction = this.contentLayout.getTranslationX() / this.contentLayout.getWidth() / HIDDEN_FRACTION;

        // Animates from the current progress back to 0, which is fully shown.
        showAnimator = ObjectAnimator.ofFloat(currentFraction, 0).setDuration(SLIDE_DURATION_MS);
        showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedFraction = (float) animation.getAnimatedValue();
                setStateByAnimatedValue(animatedFraction);
            }
        });
        showAnimator.start();
    }

    private void setStateByAnimatedValue(float animatedFraction) {
        if (this.contentLayout != null) {
            ///显示收起状态
            this.contentLayout.setTranslationX(getWidth() * animatedFraction * HIDDEN_FRACTION);
            this.contentLayout.setScaleX(1 - (1 - EXPANDED_SCALE) * animatedFraction);
            this.contentLayout.setScaleY(1 - (1 - EXPANDED_SCALE) * animatedFraction);
            this.contentLayout.setAlpha(1 - 0.5f * animatedFraction);
            this.contentLayout.setAlpha(1 - 0.5f * animatedFraction);
            EggsInfo eggsInfo = EggsManager.getInstance().getEggsInfo();
            // Only an opened prize tilts, -45 degrees at f=1 and -22.5 at f=0.5. The egg image
            // stays upright.
            if (eggsInfo != null && eggsInfo.getStatus() != 0) {
                float rotate = MAX_ROTATION * animatedFraction;
                this.contentLayout.setRotation(rotate);
            }
        }
        if (this.closeButton != null) {
            // The close button shows only while less than 20% hidden, so it vanishes early in a
            // hide and returns late in a show.
            if (animatedFraction < 0.2) {
                this.closeButton.setVisibility(View.VISIBLE);
            } else {
                this.closeButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with unregister in onDetachedFromWindow, so events are received only while
        // attached.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        //取消事件接收
        EventBus.getDefault().unregister(this);

        //取消handler
        handler.removeCallbacksAndMessages(null);
        //取消动画
        if (hideAnimator != null && hideAnimator.isRunning()) {
            this.hideAnimator.cancel();
            hideAnimator = null;
        }
        if (showAnimator != null && showAnimator.isRunning()) {
            this.showAnimator.cancel();
            showAnimator = null;
        }
        if (openBonusView != null) {
            // Clearing the callback stops a later dismiss or award result from touching this
            // detached entrance. Dropping the reference means a new OpenBonusView is built next
            // time.
            openBonusView.setOnCallback(null);
            openBonusView = null;
        }
        super.onDetachedFromWindow();
    }

    private void initView(Context context) {
        // The container itself does not take clicks, so touches on its empty area fall through to
        // views beneath. Only the close button and content handle taps.
        setFocusable(false);
        setClickable(false);
        View root = LayoutInflater.from(context).inflate(R.layout.layout_eggs_activity_enter_view, null);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(root, layoutParams);


        closeButton = (ImageView) findViewById(R.id.iv_close);
        contentLayout = (FrameLayout) findViewById(R.id.fl_right_float_activity_content);
        // 关闭悬浮框
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Only sets the flag and asks for a refresh; the view does not remove itself here.
                isActivityEnterViewClosed = true;
                EggsManager.getInstance().refreshEntrances();
                trackButtonClick("关闭");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        contentLayout.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //点击查看详情
                EggsInfo eggsInfo = EggsManager.getInstance().getEggsInfo();
                if (eggsInfo != null) {
                    // Status 0 opens the egg. Any other status opens the H5 URL on the top
                    // activity with an empty title. The tracked label differs by branch.
                    if (eggsInfo.getStatus() == 0) {
                        //打开金蛋
                        openBonus();
                        trackButtonClick("砸金蛋");

                    } else {
                        ShowWebActivity.openWithTitle(ActivityStack.getInstance().getTopActivity(), eggsInfo.getH5Url(), "");
                        trackButtonClick("使用福利");
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 设置状态
     */
    public void setEggsInfo(EggsInfo eggsInfo) {
        // eggsInfo is dereferenced directly, so callers must pass a non-null value.
        if (eggsInfo.getStatus() == 0) {
            //蛋动图
            showGifEggs();

        } else {
            //已开奖状态
            setBonusOpenedBtn(eggsInfo);
        }
    }

    /**
     * 显示动作蛋
     */
    private void showGifEggs() {
        // The egg image is inserted only when the content is empty or holds the opened-prize view.
        // If the image is already showing, nothing is reloaded.
        if (contentLayout.getChildCount() == 0 || contentLayout.getChildAt(0) instanceof ActivityEnterBonusOpenedView) {
            if (contentLayout.getChildCount() > 0) {
                contentLayout.removeAllViews();
            }

            ImageView imgeView = new ImageView(getContext());
            imgeView.setScaleType(ImageView.ScaleType.FIT_XY);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            contentLayout.addView(imgeView, layoutParams);

            // Glide decodes the GIF from the app's asset folder into the new ImageView.
            Glide.with(getContext()).asGif().load("file:///android_asset/eggs_activity_enter_eggs.gif").into(imgeView);
        }
    }

    /**
     * 设置开奖按钮样式
     *
     * @param eggsInfo
     */
    private void setBonusOpenedBtn(EggsInfo eggsInfo) {
        ActivityEnterBonusOpenedView entrancesView;

        //没有内容或者内容为动图，显示已开奖的红包
        if (contentLayout.getChildCount() > 0) {
            // An existing opened-prize view is reused, so setData updates it in place instead of
            // rebuilding it.
            if (contentLayout.getChildAt(0) instanceof ActivityEnterBonusOpenedView) {
                entrancesView = (ActivityEnterBonusOpenedView) contentLayout.getChildAt(0);

            } else {
                contentLayout.removeAllViews();
                entrancesView = new ActivityEnterBonusOpenedView(getContext());
                LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                contentLayout.addView(entrancesView, layoutParams);
            }
        } else {

            entrancesView = new ActivityEnterBonusOpenedView(getContext());
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            contentLayout.addView(entrancesView, layoutParams);
        }

        entrancesView.setData(eggsInfo);
    }

    @Subscribe
    public void onEventMainThread(EggsReceiveInfoEvent eggsReceiveInfoEvent) {
        // The event's data only gates the update. The info shown is read from EggsManager and
        // passed on without a null check.
        if (eggsReceiveInfoEvent.getData() != null) {
            //显示红包样式
            setEggsInfo(EggsManager.getInstance().getEggsInfo());
        }
    }

    public void setBigDataPageId(String bigDataPageId) {
        this.bigDataPageId = bigDataPageId;
    }

    /**
     * Model and element name follow the same status split as trackButtonClick: status 0 pairs
     * "144" with the egg label, and any other status pairs "145" with the welfare label.
     */
    public void exposureView(){
        EggsInfo eggsInfo = EggsManager.getInstance().getEggsInfo();
        if (eggsInfo != null) {
            SensorsDataUtil.BigData bigData = new SensorsDataUtil.BigData()
                    .setPageId(bigDataPageId)
                    .setModel(eggsInfo.getStatus() == 0 ? "144" : "145")
                    .setElement_name(eggsInfo.getStatus() == 0 ? "砸金蛋" : "使用福利");
            SensorsDataUtil.getInstance().trackExposure(bigData);
        }
    }

    /**
     * Element name comes from the caller. The model is chosen by the current status, as in
     * exposureView.
     */
    private void trackButtonClick(String element_name) {
        EggsInfo eggsInfo = EggsManager.getInstance().getEggsInfo();
        if (eggsInfo != null) {
            SensorsDataUtil.BigData bigData = new SensorsDataUtil.BigData()
                    .setPageId(bigDataPageId)
                    .setModel(eggsInfo.getStatus() == 0 ? "144" : "145")
                    .setElement_name(element_name);
            SensorsDataUtil.getInstance().trackClick(bigData);
        }
    }
}
