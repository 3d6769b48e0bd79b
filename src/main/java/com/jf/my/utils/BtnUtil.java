/*
 * Makes a view draggable inside a parent and tells a drag apart from a tap. setupMovableButton
 * puts a DragTouchListener and a click listener on the same view. The touch listener moves the
 * view by rewriting its RelativeLayout margins. On release it records whether the finger ended at
 * most 5 pixels from where it went down. The click listener calls OnMoveBtnClickListener only when
 * that flag is set. Because onTouch returns false, the view's own click handling still runs after
 * ACTION_UP, so the flag is already updated when onClick reads it.
 */
package com.jf.my.utils;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * @Description: 设置可以移动的按钮类
 */
public class BtnUtil {

    /**
     * 可拖动按钮布局
     *
     * @param allViewWidth  拖动按钮所在的总布局宽
     * @param allViewHeight 拖动按钮所在的总布局高
     * @param moveView       拖动的view
     * @param dragView      用于限制拖动下边界高度的view
     * @param listener      点击监听
     */
    public void setupMovableButton(View moveView, int allViewWidth, int allViewHeight, View dragView, OnMoveBtnClickListener listener) {
        // One listener per call; its clicked flag is the only state shared with the click handler
        // below.
        DragTouchListener touchListener = new DragTouchListener(allViewWidth, allViewHeight, dragView);
        moveView.setOnTouchListener(touchListener);

        moveView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // 检查是否真的是一次点击事件
                if (listener != null) {
                    // Reads the flag set on the preceding ACTION_UP; a release more than 5 pixels
                    // from the press leaves it false and suppresses the callback.
                    if (touchListener.isClicked()) {
                        listener.onMoveBtnClick();
                    }
                }
                // Tracking is reported for every click, including drags that skip the callback and
                // calls made with a null listener.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public interface OnMoveBtnClickListener {
        void onMoveBtnClick();
    }

    /**
     * 拖动操作监听
     */
    public class DragTouchListener implements View.OnTouchListener {

        /**
         * Parent size, used both to clamp the right edge and to turn the new edges into right and
         * bottom margins.
         */
        int parentWidth;
        int parentHeight;
        /**
         * downRaw holds the previous pointer position and is advanced on every move, so each move
         * applies only the step since the last event; lastRaw keeps the press point for the tap
         * test.
         */
        int downRawX;
        int downRawY;
        int lastRawX;
        int lastRawY;
        public boolean clicked;

        View dragView;

        public DragTouchListener(int parentWidth, int parentHeight, View dragView) {
            clicked = false;
            this.parentWidth = parentWidth;
            this.parentHeight = parentHeight;
            this.dragView = dragView;
        }

        public boolean isClicked() {
            return clicked;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    downRawX = (int) event.getRawX();
                    downRawY = (int) event.getRawY();
                    lastRawX = downRawX;
                    lastRawY = downRawY;
                    break;

                case MotionEvent.ACTION_MOVE:
                    int xDiff = (int) event.getRawX() - downRawX;
                    int yDiff = (int) event.getRawY() - downRawY;
                    // Example: left 50, right 150, parentWidth 400 and xDiff 10 give 60 and 160,
                    // later written as left margin 60 and right margin 240.
                    int newHoriId1 = xDiff + v.getLeft();
                    int newVertId1 = yDiff + v.getTop();
                    int newHoriId2 = xDiff + v.getRight();
                    int newVertId2 = yDiff + v.getBottom();
                    // Each clamp keeps the view's size: snapping one edge to a bound moves the
                    // opposite edge by the view's width or height.
                    if (newHoriId1 < 0) {
                        newHoriId2 = 0 + v.getWidth();
                        newHoriId1 = 0;
                    }
                    if (newHoriId2 > parentWidth) {
                        newHoriId2 = parentWidth;
                        newHoriId1 = parentWidth - v.getWidth();
                    }

                    if (newVertId1 < 0) {
                        newVertId1 = 0;
                        newVertId2 = 0 + v.getHeight();
                    }
                    // The lower bound is dragView's height, not parentHeight, so the view cannot
                    // be dragged below the bottom of that view.
                    if (newVertId2 > dragView.getHeight()) {
                        newVertId2 = dragView.getHeight();
                        newVertId1 = dragView.getHeight() - v.getHeight();
                    }

                    // The cast throws ClassCastException unless the view sits in a RelativeLayout.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
                    params.setMargins(newHoriId1,newVertId1, //
                            parentWidth - newHoriId2, parentHeight-newVertId2);
                    v.setLayoutParams(params);

                    downRawX = (int) event.getRawX();
                    downRawY = (int) event.getRawY();
                    break;

                case MotionEvent.ACTION_UP:
                    float upRawX = event.getRawX();
                    float upRawY = event.getRawY();
                    // Distance is measured from the press point, not from the last move, so a drag
                    // that returns near its start still counts as a tap; press at (100,200) and
                    // release at (103,198) give 3 and 2, so clicked becomes true.
                    int dxTemp = Math.abs((int) (upRawX - lastRawX));
                    int dyTemp = Math.abs((int) (upRawY - lastRawY));
                    if (dxTemp <= 5 && dyTemp <= 5) {
                        clicked = true;
                        break;
                    } else {
                        clicked = false;
                    }
            }
            return false;
        }

    }
}
