/*
 * Maps a scroll offset onto a header's position and size by linear interpolation from start values
 * toward end values. It also reports a state for each offset. The constructor stores per-pixel
 * rates in the shared behaviour bean, so the full change happens over 80 pixels. Each onScrolled
 * call then writes the interpolated margins and size into the layout parameters.
 */
package com.jf.my.view.minehead;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jf.my.pojo.myInfo.MineHeadBehaviorBean;
import com.jf.my.utils.LogUtil;
import com.jf.my.utils.action.MyAction;

public class MineHeadScroller {
    MineHeadBehaviorBean behaviorBean;
    MyAction.One<Integer> stateListener;
    public static final int STATE_COLLAPSED = 1;
    public static final int STATE_EXPANDED_TOP = 2;
    public static final int STATE_EXPANDED = 3;
    public static final float MAX_SCROLL_Y = 80f;

    public MineHeadScroller(MineHeadBehaviorBean behaviorBean, MyAction.One<Integer> stateListener) {
        this.behaviorBean = behaviorBean;
        this.stateListener = stateListener;
        // Each rate is the absolute start-to-end difference divided by 80. With startY 100 and
        // endY 20, the rate is 1.0 per pixel. Because the rates are absolute and always
        // subtracted, values shrink toward the end only when start is at least end.
        this.behaviorBean.setScrollYRate(
                Math.abs(behaviorBean.getStartY() - behaviorBean.getEndY()) / MAX_SCROLL_Y);
        this.behaviorBean.setScrollXRate(
                Math.abs(behaviorBean.getStartX() - behaviorBean.getEndX()) / MAX_SCROLL_Y);
        this.behaviorBean.setScrollViewRate(
                Math.abs(behaviorBean.getStartViewHeight() - behaviorBean.getEndViewHeight()) / MAX_SCROLL_Y);
    }


    public void onScrolled(RelativeLayout relativeLayout, View icon, float scrollY) {
        // The offset is clamped to the range 0 to 80, so values past either end hold at the start
        // or end layout.
        if (scrollY > MAX_SCROLL_Y) {
            scrollY = MAX_SCROLL_Y;
        }
        if (scrollY <= 0) {
            scrollY = 0;
        }

        // The listener is called on every scroll: 80 reports STATE_EXPANDED_TOP, 0 reports
        // STATE_EXPANDED, and anything in between reports STATE_COLLAPSED.
        if (scrollY == MAX_SCROLL_Y && stateListener != null) {
            stateListener.onResult(STATE_EXPANDED_TOP);
        } else if (scrollY == 0 && stateListener != null) {
            stateListener.onResult(STATE_EXPANDED);
        } else if (stateListener != null) {
            stateListener.onResult(STATE_COLLAPSED);
        }

        LogUtil.log("MineHeadBehavior scrollY " + scrollY);
        int marginX = behaviorBean.getStartX() - (int) (behaviorBean.getScrollXRate() * scrollY);
        int marginY = behaviorBean.getStartY() - (int) (behaviorBean.getScrollYRate() * scrollY);
        int viewHeight = behaviorBean.getStartViewHeight() - (int) (behaviorBean.getScrollViewRate() * scrollY);
        LogUtil.log("MineHeadBehavior marginX " + marginX + "   marginY " + marginY + "   viewHeight " + viewHeight);
        // The scroll offset is added back to the top margin. With startY 100, a rate of 1.0 and
        // scrollY 40, marginY is 60 and the top margin stays 100.
        applyMarginsAndSize(relativeLayout, marginX, (int) (marginY + scrollY), viewHeight, viewHeight);
        setViewSize(icon, viewHeight, viewHeight);
    }

    /**
     * Views whose layout params are not MarginLayoutParams are left unchanged here and in
     * applyMarginsAndSize.
     */
    private void setViewSize(View view, int width, int height) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            mlp.width = width;
            mlp.height = height;
            view.setLayoutParams(mlp);
        }
    }

    private void applyMarginsAndSize(View view, int left, int top, int width, int height) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            mlp.leftMargin = left;
            mlp.topMargin = top;
            mlp.width = width;
            mlp.height = height;
            view.setLayoutParams(mlp);
        }
    }
}
