/*
 * Stops a pull-to-refresh container from taking sideways swipes away from a child view. On touch
 * down it records the start point. Once a move goes farther sideways than both the system touch
 * slop and its vertical distance, it declines to intercept for the rest of that gesture. Up or
 * cancel clears that state.
 */
package com.jf.my.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

    private final int touchSlop;
    private float downX, downY;
    private boolean isIntercepted;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The minimum distance, in pixels for this device, that the system treats as a drag rather
        // than a tap.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downX = ev.getX();
                isIntercepted = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                // Once a gesture is judged horizontal, later moves skip the check and keep going
                // to the child.
                if (isIntercepted) {
                    return false;
                }
                float moveY = ev.getY();
                float moveX = ev.getX();
                float xDistance = Math.abs(moveX - downX);
                float yDistance = Math.abs(moveY - downY);
                // Example: with a slop of 8, a move of dx 20 and dy 5 counts as horizontal and the
                // child keeps it. A move of dx 5 and dy 20 falls through to the refresh handling.
                if (xDistance > touchSlop && xDistance > yDistance) {
                    isIntercepted = true;
                    return false;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isIntercepted = false;
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
