/*
 * Shows the egg-smashing flow as an overlay. show(parent) adds it to a FrameLayout and animates
 * the content container from the centre of the parent's right floating view to the parent's
 * centre, then tells the embedded OpenBonusOpenView to start. When that view reports an opened
 * award, the overlay shows OpenBonusOpenedView with the award and removes the open view. Closing
 * plays the reverse animation toward the floating view and then removes the overlay, while the use
 * button opens the award's H5 page and removes it at once. Events go out through OnCallback, and
 * exposures and clicks are reported to analytics under the page id given at construction.
 */
package com.jf.my.view.eggs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.jf.my.Activity.ShowWebActivity;
import com.jf.my.R;
import com.jf.my.pojo.EggsInfo;
import com.jf.my.utils.SensorsDataUtil;
import com.jf.my.utils.EggsManager;
import com.jf.my.utils.activity.ActivityStack;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.annotations.NonNull;

public class OpenBonusView extends FrameLayout {

    private ValueAnimator showAnimator;
    private ValueAnimator hideAnimator;
    private OpenBonusOpenView openView;
    private OpenBonusOpenedView openedView;

    private FrameLayout container;
    private View bgView;
    private View closeView;
    private String pageId;
    private OnCallback callback;

    /**
     * pageId is stored only for the analytics events.
     */
    public OpenBonusView(@NonNull Context context, String pageId) {
        super(context);
        this.pageId = pageId;
        initView(context);
    }

    private void initView(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.layout_eggs_open_bonus, null);
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        container = (FrameLayout) findViewById(R.id.fl_opened_bonus_container);
        openedView = (OpenBonusOpenedView) findViewById(R.id.openBonusOpenedView);
        openView = (OpenBonusOpenView) findViewById(R.id.openBonusOpenView);
        bgView = findViewById(R.id.view_bg);
        closeView = findViewById(R.id.view_close);

        openView.setOnCallback(new OpenBonusOpenView.OnCallback() {
            @Override
            public void onOpenFinish(EggsInfo info) {
                if (callback != null) {
                    callback.onAwardOpened(info);
                }
                openedView.show(info);
                container.removeView(openView);
                trackExposure();
            }

            @Override
            public void onOpenClick() {
                trackClick("砸蛋弹窗");
            }

            @Override
            public void onCloseClick() {
                // Here the hide animation starts before onDismiss; the close view below does the
                // reverse.
                playHideAnimation();
                if (callback != null) {
                    callback.onDismiss();
                }
            }
        });

        openedView.setOnCallback(new OpenBonusOpenedView.OnCallback() {
            @Override
            public void onUse() {
                // The page URL comes from EggsManager's info. When that is null, no page opens and
                // no click is reported, but the overlay is still removed and onDismiss still
                // fires.
                EggsInfo info = EggsManager.getInstance().getEggsInfo();
                if (info != null) {
                    ShowWebActivity.openWithTitle(ActivityStack.getInstance().getTopActivity(), info.getH5Url(), "");
                    trackClick("福利弹窗");
                }
                // Removed at once, with no hide animation, and the opened view's loops are not
                // stopped here; its onDetachedFromWindow cancels them.
                removeFromParent();
                if (callback != null) {
                    callback.onDismiss();
                }
            }
        });

        closeView.setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // onDismiss fires before the 300ms hide animation, while the overlay is still on
                // screen.
                if (callback != null) {
                    callback.onDismiss();
                }
                playHideAnimation();
                trackClick("关闭");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setOnCallback(OnCallback callback) {
        this.callback = callback;
    }

    /**
     * The overlay is added only when it has no parent, so a second call does not add it twice but
     * does replay the show animation and report another exposure.
     */
    public void show(FrameLayout parent) {
        if (getParent() == null) {
            parent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        playShowAnimation();
        trackExposure();
    }

    /**
     * If either location is missing, this returns before changing anything, so the container keeps
     * its current state and openView.startOneStep never runs.
     */
    private void playShowAnimation() {
        if (showAnimator != null && showAnimator.isRunning()) {
            showAnimator.cancel();
        }

        int[] startLocation = getRightFloatViewContentLocation();
        int[] endLocation = getCenterLocation();

        if (startLocation == null || startLocation.length != 2 ||
                endLocation == null || endLocation.length != 2) {
            return;
        }

        // Offset from the parent centre to the floating view centre. Example: centre (540, 960)
        // and float centre (1000, 1500) give dX 460 and dY 540; at value 0.5 the container is
        // shifted by (230, 270) at half scale, and at 1 it sits centred at full size.
        float dX = startLocation[0] - endLocation[0];
        float dY = startLocation[1] - endLocation[1];

        container.setTranslationX(dX);
        container.setTranslationY(dY);
        container.setScaleX(0f);
        container.setScaleY(0f);
        bgView.setAlpha(0f);

        showAnimator = ObjectAnimator.ofFloat(0, 1);
        showAnimator.setDuration(300);
        showAnimator.setInterpolator(new LinearInterpolator());
        showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                container.setScaleX(value);
                container.setScaleY(value);
                container.setTranslationX(dX * (1 - value));
                container.setTranslationY(dY * (1 - value));
                bgView.setAlpha(value);
            }
        });
        // Android also calls onAnimationEnd after cancel(), so startOneStep runs too when the show
        // is cancelled by playHideAnimation or by detachment.
        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                openView.startOneStep();
            }
        });
        showAnimator.start();
    }

    private void playHideAnimation() {
        // The opened view's endless loops are stopped before the overlay shrinks away.
        if (openedView != null && openedView.getVisibility() == View.VISIBLE) {
            openedView.stopAnimation();
        }

        if (hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.cancel();
        }
        if (showAnimator != null && showAnimator.isRunning()) {
            showAnimator.cancel();
        }

        int[] startLocation = getRightFloatViewContentLocation();
        int[] endLocation = getCenterLocation();

        // Without both locations there is nothing to animate toward, so the overlay is removed at
        // once.
        if (startLocation == null || startLocation.length != 2 ||
                endLocation == null || endLocation.length != 2) {
            removeFromParent();
            return;
        }

        float dX = startLocation[0] - endLocation[0];
        float dY = startLocation[1] - endLocation[1];

        // Starts from the container's current scale, so a hide that interrupts the show carries on
        // from there: cancelled at 0.6, it runs 0.6 to 0 over 300ms while the offset grows from
        // 0.4 of dX, dY to all of it.
        hideAnimator = ObjectAnimator.ofFloat(container.getScaleY(), 0);
        hideAnimator.setDuration(300);
        hideAnimator.setInterpolator(new LinearInterpolator());
        hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                container.setScaleX(value);
                container.setScaleY(value);
                container.setTranslationX(dX * (1 - value));
                container.setTranslationY(dY * (1 - value));
                bgView.setAlpha(value);
            }

        });
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Also runs after cancel(), which likewise removes the overlay.
                removeFromParent();
            }
        });
        hideAnimator.start();
    }

    /**
     * Only a FrameLayout parent is handled; with any other parent, or none, nothing happens.
     */
    private void removeFromParent() {
        ViewParent parent = getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops both animators once the view leaves the window; their end listeners still run on
        // cancel.
        if (showAnimator != null && showAnimator.isRunning()) {
            showAnimator.cancel();
        }
        if (hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.cancel();
        }

        super.onDetachedFromWindow();
    }

    /**
     * Returns the window coordinates of the right floating view's centre, found by id among the
     * parent's views. Example: top-left (900, 1200) and size 120x120 give (960, 1260). Returns
     * null when the parent is not a FrameLayout, the view is absent, or either coordinate is 0 or
     * less.
     */
    private int[] getRightFloatViewContentLocation() {
        ViewParent parent = getParent();
        if (parent instanceof FrameLayout) {
            View rightFloat = ((FrameLayout) parent).findViewById(R.id.fl_right_float_activity_content);
            if (rightFloat != null) {
                int[] location = new int[2];
                rightFloat.getLocationInWindow(location);
                if (location[0] > 0 && location[1] > 0) {
                    location[0] += rightFloat.getWidth() / 2;
                    location[1] += rightFloat.getHeight() / 2;
                    return location;
                }
            }
        }
        return null;
    }

    /**
     * Half the parent's width and height, measured in the parent's own coordinates rather than
     * window coordinates; a parent that is not yet laid out gives (0, 0).
     */
    private int[] getCenterLocation() {
        ViewParent parent = getParent();
        if (parent instanceof FrameLayout) {
            FrameLayout frameLayout = (FrameLayout) parent;
            int[] location = new int[2];
            int width = frameLayout.getWidth();
            int height = frameLayout.getHeight();
            location[0] = width / 2;
            location[1] = height / 2;
            return location;
        }
        return null;
    }

    /**
     * Status 1 reports model "146" with element "砸蛋弹窗"; any other status reports "147" with
     * "福利弹窗". Nothing is reported without info.
     */
    private void trackExposure() {
        EggsInfo info = EggsManager.getInstance().getEggsInfo();
        if (info != null) {
            SensorsDataUtil.getInstance().reportBigData(new SensorsDataUtil.BigData()
                    .setPageId(pageId)
                    .setModel(info.getStatus() == 1 ? "146" : "147")
                    .setElement_name(info.getStatus() == 1 ? "砸蛋弹窗" : "福利弹窗"));
        }
    }

    /**
     * Here the model depends on status 0, giving "144", otherwise "145", and the element name is
     * whatever the caller passes.
     */
    private void trackClick(String btnName) {
        EggsInfo info = EggsManager.getInstance().getEggsInfo();
        if (info != null) {
            SensorsDataUtil.getInstance().reportBigData(new SensorsDataUtil.BigData()
                    .setPageId(pageId)
                    .setModel(info.getStatus() == 0 ? "144" : "145")
                    .setElement_name(btnName));
        }
    }

    /**
     * onDismiss fires on close and on use; onAwardOpened fires when the open view finishes, before
     * the opened view is shown.
     */
    public interface OnCallback {
        void onDismiss();

        void onAwardOpened(EggsInfo eggsInfo);
    }
}
