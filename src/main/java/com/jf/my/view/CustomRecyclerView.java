/*
 * RecyclerView that decides, on each move, whether its ancestors may intercept the gesture: mostly
 * horizontal drags keep the touch in this view, and mostly vertical ones let the parent take it.
 * lastDownX and lastDownY are shared between the down and move cases, so each move is compared
 * with the point where the gesture started.
 */
package com.jf.my.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @description: 处理recyclerview中嵌viewpage等多层滑动冲突
 **/
public class CustomRecyclerView extends RecyclerView {

    /**
     * View-local coordinates of the most recent ACTION_DOWN; overwritten at the start of each
     * gesture.
     */
    private float lastDownX = 0;
    private float lastDownY = 0;

    public CustomRecyclerView(@NonNull Context context) {
        super(context);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Blocking interception on down ensures the first move reaches this view so the
                // direction can be judged.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastDownX = ev.getX();
                lastDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getY();
                float upX = ev.getRawX();
                // Distances are measured from the down point, not from the previous move. Down at
                // (100,200) and a move to (160,220) gives 60 against 20, so the parent stays
                // blocked. A move to (110,260) gives 10 against 60, so the parent may intercept,
                // and once it does, later events of that gesture no longer arrive here.
                float distanceX = moveX - lastDownX;
                float distanceY = moveY - lastDownY;

                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    ViewParent viewParent = getParent();
                    if(viewParent!=null){
                        viewParent.requestDisallowInterceptTouchEvent(true);
                    }
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        // The event is always passed to RecyclerView, so its own scrolling still runs; only the
        // parent's right to intercept is changed.
        return super.dispatchTouchEvent(ev);
    }
}
