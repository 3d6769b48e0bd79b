/*
 * Shows a new-user gift picture with an open button and a close button. Open dismisses the dialog,
 * calls BaseDialog's confirm listener and reports the click. Close and back can instead play an
 * animation. During the animation, the content shrinks and slides onto the second item of the home
 * screen's category grid in MainActivity while the background fades, and the dialog is dismissed
 * at the end. When that grid item can't be found or measured, the dialog is dismissed at once. The
 * shared animator field lets dismiss stop an animation still in progress.
 */
package com.jf.my.Module.common.Dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jf.my.MainActivity;
import com.jf.my.R;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.utils.ClickUtils;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.SensorsDataUtil;
import com.jf.my.view.AspectRatioView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Description :新人礼包 弹窗
 */
public class NewUserBonusDialog extends BaseDialog {

    private ImageInfo imageInfo;

    private AspectRatioView contentView;
    private ImageView pictureView;
    private TextView openView;
    private ImageView closeView;
    /**
     * Faded out along with the content during the closing animation.
     */
    private View bgView;

    public NewUserBonusDialog(@NonNull Context context, ImageInfo imageInfo
    ) {
        super(context, R.style.BlurDialog);
        this.imageInfo = imageInfo;

    }

    @Override
    protected int getViewLayout() {
        return R.layout.dialog_new_user_bonus;
    }

    @Override
    protected void initView() {
        contentView = findViewById(R.id.as_content);
        pictureView = findViewById(R.id.iv_picture);
        openView = findViewById(R.id.tv_open);
        closeView = findViewById(R.id.iv_close);
        bgView = findViewById(R.id.bg_view);

        // Shows the default icon in place of the gift picture.
        LoadImgUtils.loadImg(getContext(), pictureView, imageInfo.getPicture(), R.drawable.icon_default_new);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Clicks within 1000 ms of the last one are ignored for closing, but the close
                // report below still runs. Only type "60" gets the animated close.
                if (!ClickUtils.isFastClick(1000)) {
                    if (TextUtils.equals("60", imageInfo.getType())) {
                        closeWithAnimation();
                    } else {
                        dismiss();
                    }
                }
                SensorsDataUtil.getInstance().reportClick(new SensorsDataUtil.BigData()
                        .setModel("114_5")
                        .setElement_name("关闭"));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        openView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                // The listener is called after dismiss, so it runs with the dialog already
                // closing.
                if (getMOnConfirmListener() != null) getMOnConfirmListener().onConfirm();
                SensorsDataUtil.getInstance().reportClick(new SensorsDataUtil.BigData()
                        .setModel("114_5")
                        .setElement_name("点击领取"));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Reported once from initView, not from show.
        SensorsDataUtil.getInstance().reportExposure(new SensorsDataUtil.BigData()
                .setModel("114_5")
                .setElement_name("新人礼包弹窗"));
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onBackPressed() {
        // Back never falls through to the default handling; a repeat within 1000 ms is ignored,
        // otherwise the animated close is tried for any type.
        if (ClickUtils.isFastClick(1000))return;
        closeWithAnimation();
    }

    /**
     * @description 缩小并移动到首页分类列表第二个条目的位置后关闭，找不到位置时直接关闭
     */
    private void closeWithAnimation() {
        Bounds targetBounds = null;
        Context context = getMContext();
        // The target lives in MainActivity; from any other context targetBounds stays null and the
        // dialog just closes.
        if (context instanceof MainActivity) {
            targetBounds = findTargetBounds((MainActivity) context);
        }

        // 确保contentView已经测量
        int contentHeight = contentView.getHeight();

        // A height of 0 means the content has not been laid out. The scale in animateToBounds
        // divides by that height, so this case takes the plain dismiss path.
        if (targetBounds != null && contentHeight != 0) {
            animateToBounds(targetBounds);
        } else {
            dismiss();
        }
    }

    /**
     * Holds the running close animation so a new run or dismiss can cancel it; cleared when the
     * animation ends.
     */
    private ValueAnimator animator;

    private void animateToBounds(@NonNull Bounds targetBounds) {
        try {
            // 隐藏关闭按钮
            closeView.setVisibility(View.INVISIBLE);

            // Update listeners are removed before cancel so the old animation stops moving the
            // content.
            if (animator != null) {
                animator.removeAllUpdateListeners();
                animator.cancel();
            }

            // 计算目标中心点（相对于屏幕）
            int[] contentLocation = new int[2];
            // Both centers are in screen coordinates, so their difference is the distance to
            // travel. For example, a content center of (540, 960) and a target center of (200,
            // 400) give deltas of (-340, -560).
            contentView.getLocationOnScreen(contentLocation);
            float contentCenterX = contentLocation[0] + contentView.getWidth() / 2f;
            float contentCenterY = contentLocation[1] + contentView.getHeight() / 2f;

            float targetCenterX = targetBounds.getLeft() + targetBounds.getWidth() / 2f;
            float targetCenterY = targetBounds.getTop() + targetBounds.getHeight() / 2f;

            float deltaX = targetCenterX - contentCenterX;
            float deltaY = targetCenterY - contentCenterY;

            // 计算缩放比例
            float initialScale = 1.0f;
            // The end scale matches the target's height. For example, a 150 px item and 1000 px
            // content give 0.15, and at fraction 0.5 the scale is 1 - 0.85 * 0.5 = 0.575. With the
            // default center pivot, scaling keeps the center in place while translation moves it.
            float endScale = (targetBounds.getHeight() * 1.0f) / contentView.getHeight();

            // The animator runs a 0 to 1 fraction over 500 ms; scale and position are linear in
            // that fraction.
            animator = ObjectAnimator.ofFloat(0f, 1f);
            animator.setDuration(500L);

            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float fraction = (float) valueAnimator.getAnimatedValue();
                    if (contentView != null) {
                        float currentScale = initialScale - (initialScale - endScale) * fraction;

                        contentView.setScaleX(currentScale);
                        contentView.setScaleY(currentScale);

                        contentView.setTranslationX(deltaX * fraction);
                        contentView.setTranslationY(deltaY * fraction);

                        // The content fades only in the last tenth. It is set to 0.5 at fraction
                        // 0.9 and reaches 0 at 1.0, while bgView fades over the whole run.
                        if (fraction >= 0.9f) {
                            contentView.setAlpha(1f - (fraction - 0.8f) / 0.2f);
                        }
                    }

                    if (bgView != null) {
                        bgView.setAlpha(1f - fraction);
                    }
                }
            });

            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The isShowing check skips a second dismiss when the dialog was already
                    // closed, since dismiss cancels the animator and cancel also ends it.
                    if (isShowing()) {
                        animator = null;
                        dismiss();
                    }
                }
            });

            animator.start();
        } catch (Exception e) {
            e.printStackTrace();
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // The animator is cancelled after the dialog is closed. The end listener's isShowing check
        // then sees false and does not dismiss again.
        super.dismiss();
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    /**
     * Holds a rectangle in screen pixels (left, top, width, height) for the animation target.
     */
    public static class Bounds {
        private int left, top, width, height;

        public Bounds(int left, int top, int width, int height) {
            this.left = left;
            this.top = top;
            this.width = width;
            this.height = height;
        }

        public int getLeft() {
            return left;
        }

        public void setLeft(int left) {
            this.left = left;
        }

        public int getTop() {
            return top;
        }

        public void setTop(int top) {
            this.top = top;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    /**
     * @description 查找首页分类列表第二个条目在屏幕上的位置
     */
    public Bounds findTargetBounds(MainActivity mainActivity) {
        try {
            View ivView = mainActivity.findViewById(R.id.rv_top_content);
            if (ivView != null) {
                RecyclerView rcRecordView = ivView.findViewById(R.id.item_category_recyclerView);
                if (rcRecordView != null) {
                    RecyclerView.LayoutManager layoutManager = rcRecordView.getLayoutManager();
                    if (layoutManager instanceof GridLayoutManager) {
                        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                        if (gridLayoutManager.getChildCount() >= 2) {
                            View targetChild = gridLayoutManager.findViewByPosition(1);
                            if (targetChild != null) {
                                int[] location = new int[2];
                                targetChild.getLocationOnScreen(location);

                                int left = location[0];
                                int top = location[1];
                                int width = targetChild.getWidth();
                                int height = targetChild.getHeight();

                                if (width > 0 && height > 0 && left >= 0 && top >= 0) {
                                    return new Bounds(left, top, width, height);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public float getDimAmount() {
        // Reports a dim amount of 0 to BaseDialog.
        return 0;
    }
}
