/*
 * A floating ad badge pinned to the bottom of its parent. It slides almost fully off the right
 * edge while scrolling and slides back when scrolling stops. setData supplies the type and
 * ImageInfo used by the click handlers, the exposure report and the per-user dismissal record.
 * setScrollState drives the shared hidden flag; hideToEdge and moveNormal each flip that flag and
 * post a 200 ms delayed animation that rewrites floatLayout's layout params on every frame.
 * Visibility changes go through EggsManager. While attached, the view listens on EventBus for a
 * FloatAdViewSateEvent of its own type, and detaching cancels pending work.
 */
package com.jf.my.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jf.my.App;
import com.jf.my.R;
import com.jf.my.user.UserSession;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.pojo.event.FloatAdViewSateEvent;
import com.jf.my.utils.DisplayUtils;
import com.jf.my.utils.EggsManager;
import com.jf.my.utils.LogUtil;
import com.jf.my.utils.LoginUtils;
import com.jf.my.utils.SensorsDataUtil;
import com.jf.my.utils.SharedPrefsUtils;
import com.jf.my.utils.activity.ActivityStack;
import com.jf.my.utils.cache.BigDataCache;
import com.jf.my.utils.navigation.ImageJumpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FloatAdView extends RelativeLayout {

    private Context context;
    private ImageView floatImageView;
    private ImageView closeImageView;
    private LinearLayout floatLayout;
    /**
     * Refreshed at the start of every slide animation, so the value read here in initView is only
     * a starting value.
     */
    private int screenWidth;
    /**
     * Created lazily on the first slide and shared by both directions, so destory can drop every
     * pending slide runnable with one call.
     */
    private Handler handler;
    /**
     * Holds only the most recently started animator; destory stops this one.
     */
    ValueAnimator valueAnimator;
    /**
     * Set as soon as a slide to the edge is scheduled and cleared as soon as a slide back is
     * scheduled. Repeated scroll states of the same kind therefore return early instead of
     * restarting the animation.
     */
    private boolean hidden = false;
    private ImageInfo imageInfo;
    /**
     * Used in the dismissal key, to match EventBus events and as the EggsManager code; click and
     * exposure reports are sent only when it equals "1".
     */
    private String type;
    /**
     * Added to 350 to form the bottom margin of every animation frame.
     */
    private int marginHeight = 0;

    public FloatAdView(@NonNull Context context) {
        this(context, null);
    }

    public FloatAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {

        inflate(context, R.layout.home_float_view, this);

        floatImageView = findViewById(R.id.floatIv);
        floatLayout =  findViewById(R.id.floatLay);
        closeImageView = findViewById(R.id.closeFloat);

        screenWidth = DisplayUtils.getScreenWidth(context);
        ViewTreeObserver viewTreeObserver = floatImageView.getViewTreeObserver();
        // Until the image has a non-zero height, this listener runs on every layout pass; it logs
        // the width once and then removes itself.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (floatImageView.getHeight() > 0){
                    LogUtil.debug("onGlobalLayout",floatImageView.getWidth()+"");
                    floatImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        closeImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // When the top activity passes LoginUtils.checkLogin, the shown ad's id is
                    // saved under DISPLAY_RECORD_<type>_<user id>, the same key getCacheRecord
                    // reads back.
                    if (LoginUtils.checkLogin(ActivityStack.getInstance().getTopActivity(), false)) {
                        if (imageInfo != null) {
                            SharedPrefsUtils.saveValue(App.getAppContext(), "DISPLAY_RECORD_" + type
                                    + "_" + UserSession.getCurrentUser().getId(), imageInfo.getId() + "");
                        }
                    }
                    // Goes through the overridden setVisibility, so EggsManager can keep the view
                    // from actually hiding.
                    setVisibility(View.GONE);
                    if (imageInfo != null) {
                        if ("1".equals(type))
                        SensorsDataUtil.getInstance().reportClick(SensorsDataUtil.createBean()
                                .setPageId("100_1")
                                .setImageInfo(imageInfo)
                                .setModel("105")
                                .setPosition("1").setElement_name("关闭"));
                    }
                } catch (Exception e) {
                    // Any exception, for example from reading the current user, is printed and
                    // swallowed; if it comes before setVisibility, the badge stays on screen.
                    e.printStackTrace();
                }
            }
        });



        floatImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Navigation is delegated to ImageJumpUtils with the current ImageInfo; the
                    // report below is sent only for type "1" with data set.
                    ImageJumpUtils.jump(ActivityStack.getInstance().getTopActivity(), imageInfo);
                    if (imageInfo != null) {
                        if ("1".equals(type))
                        SensorsDataUtil.getInstance().reportClick(SensorsDataUtil.createBean()
                                .setPageId("100_1")
                                .setImageInfo(imageInfo)
                                .setModel("105")
                                .setPosition("1").setElement_name(imageInfo.getTitle()));}

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Moves the badge, then counts an exposure through BigDataCache, keyed by this view's
     * hashCode. The call that registers the empty SparseArray reports nothing. A later call
     * reports once and marks slot 0 true, so every call after that skips the report.
     */
    public void setScrollState(int newState, int graphicId){
        try {
            setScrollState(newState);
            if (imageInfo != null){
                if (!BigDataCache.getInstance().hasGraphicList(hashCode())) {
                    BigDataCache.getInstance().addGraphic(graphicId, hashCode(), new SparseArray<>());
                }else {
                    SparseArray<Boolean> graphicList = BigDataCache.getInstance().getGraphicList(hashCode());
                    if (graphicList != null){
                        // report the exposure only once per view
                        if (graphicList.get(0) == null || !graphicList.get(0)){
                            SensorsDataUtil.getInstance().reportExposure(SensorsDataUtil.createBean()
                                    .setPageId("100_1")
                                    .setImageInfo(imageInfo)
                                    .setModel("105")
                                    .setPosition("1").setElement_name(imageInfo.getTitle()));
                            graphicList.put(0, true);
                        }
                    }else return;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only state 0 (slide back in) and state 1 (slide to the edge) act; every other value is
     * ignored.
     */
    public void setScrollState(int newState){
        switch (newState) {
            case 0:
                moveNormal();
                break;
            case 1:
                hideToEdge();
                break;
        }
    }

    public void setMarginHeight(int height){
        this.marginHeight = height;
    }

    /**
     * Slides the badge right until only 60 px stay on screen. Example: screen 1080 px, layout 180
     * px, 15 dp = 45 px at density 3; the left margin goes from 1080 - 180 - 45 = 855 to 1080 - 60
     * = 1020 over 300 ms.
     */
    private void hideToEdge() {

        if (!hidden) {
            hidden = true;
        } else return;

        if (handler == null) {
            handler = new Handler();
        }
        // The hidden flag flips at once, but the animation starts 200 ms later; a quick reverse
        // call posts its own runnable, which runs after this one.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                screenWidth = DisplayUtils.getScreenWidth(App.getAppContext());
                int endX = screenWidth - floatLayout.getWidth() - DisplayUtils.dpToPx(App.getAppContext(), 15.0F);
                int edgeX = screenWidth - 60;

                valueAnimator = ValueAnimator.ofInt(endX,edgeX);
                valueAnimator.setDuration(300);
                valueAnimator.setRepeatCount(0);
                valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        int animatedValue = (int) animator.getAnimatedValue();
                        // Each frame builds fresh params: the right margin follows left + width,
                        // the top margin reuses the layout's current top, and the size stays fixed
                        // at 60x80 dp.
                        floatLayout.setLayoutParams(createLayoutParams(animatedValue, floatLayout.getTop(), animatedValue + floatLayout.getWidth(), marginHeight + 350));
                    }
                });
                valueAnimator.start();
            }
        }, 200);
    }

    /**
     * Reverse of hideToEdge: with the same numbers, the left margin animates from 1020 back to
     * 855, and the right margin is left - width.
     */
    public void moveNormal() {
        if (hidden) {
            hidden = false;
        } else return;
        if (handler == null) {
            handler = new Handler();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                screenWidth = DisplayUtils.getScreenWidth(App.getAppContext());
                int endX = screenWidth - 60;
                int edgeX = screenWidth - floatLayout.getWidth() - DisplayUtils.dpToPx(App.getAppContext(), 15.0F);

                valueAnimator = ValueAnimator.ofInt(endX,edgeX);
                valueAnimator.setDuration(300);
                valueAnimator.setRepeatCount(0);
                valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        int animatedValue = (int) animator.getAnimatedValue();
                        floatLayout.setLayoutParams(createLayoutParams(animatedValue, floatLayout.getTop(), animatedValue - floatLayout.getWidth(), marginHeight + 350));
                    }
                });
                valueAnimator.start();
            }
        }, 200);
    }

    /**
     * Gives a fixed 60x80 dp box aligned to the parent's bottom; only the margins change between
     * frames.
     */
    private LayoutParams createLayoutParams(int left, int top, int right, int bottom) {
        LayoutParams params = new LayoutParams(DisplayUtils.dpToPx(App.getAppContext(), 60.0F), DisplayUtils.dpToPx(App.getAppContext(), 80.0F));
        params.setMargins(left, top, right, bottom);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        return params;
    }

    public ImageView getFloatImage() {
        LogUtil.debug("高度","show--"+floatImageView.getHeight());
        return floatImageView;
    }

    public ImageView getCloseFloatIv() {
        return closeImageView;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        // Resets the EggsManager entrance for this type, then stops pending runnables and the
        // animator so no frame touches the layout after detach.
        EggsManager.getInstance().resetEntranceByCode(type);
        destory();
    }

    public void destory(){
        if (handler != null){
            // A null token removes every pending runnable and message on this handler.
            handler.removeCallbacksAndMessages(null);
        }
        if (valueAnimator != null){
            // cancel followed by end leaves the last animator stopped at its current value.
            valueAnimator.cancel();
            valueAnimator.end();
        }
    }

    public void setData(String type, ImageInfo imageInfo) {
        this.type = type;
        this.imageInfo = imageInfo;
    }

    /**
     * The int type builds the same key as the String field; for example, 1 and "1" both give
     * DISPLAY_RECORD_1_<user id>. Returns true only when the stored id equals id; any exception,
     * such as a missing current user, gives false.
     */
    public boolean getCacheRecord(int type, String id) {
        boolean hasRecord;

        try {
            String recordValue = (String) SharedPrefsUtils.getValue(App.getAppContext(), "DISPLAY_RECORD_" + type
                    + "_" + UserSession.getCurrentUser().getId(), "");

            hasRecord = TextUtils.equals(id, recordValue);
        } catch (Exception e) {
            e.printStackTrace();
            hasRecord = false;
        }
        return hasRecord;

    }


    @Override
    public void setVisibility(int visibility) {
        int oldVisibility = getVisibility();
        // The change is applied only when EggsManager.onFloatStateChanged accepts the old and new
        // visibility for this type.
        if (EggsManager.onFloatStateChanged(type, oldVisibility, visibility)) {
            super.setVisibility(visibility);
        }
    }

    /**
     * Events of another type are ignored. Both branches call super.setVisibility, skipping the
     * EggsManager check. Showing forces hidden to true so the guard in moveNormal passes and the
     * slide-in animation runs.
     */
    @Subscribe
    public void onEventMainThread(FloatAdViewSateEvent event) {
        if (TextUtils.equals(event.getType(), type)) {
            if (event.isShow()) {
                super.setVisibility(VISIBLE);
                hidden = true;
                moveNormal();
            } else {
                super.setVisibility(GONE);
            }
        }

    }
}
