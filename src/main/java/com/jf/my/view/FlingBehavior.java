/*
 * AppBarLayout behavior that cuts fling motion short: a touch-down aborts the bar's own running
 * fling animation, and a non-touch nested scroll is stopped while the bar's offset is 0.
 */
package com.jf.my.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

public class FlingBehavior extends AppBarLayout.Behavior {
    private static final int FLING_TYPE = 3;
    private boolean flinging;


    public FlingBehavior() {
    }
    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target,
                        int dxConsumed, int includeDyConsumed, int[] consumed, int type) {
        // When a non-touch (fling) nested scroll arrives and getTopAndBottomOffset() returns 0, the
        // nested scroll is stopped before the superclass handles the pre-scroll.
        if (type == ViewCompat.TYPE_NON_TOUCH && getTopAndBottomOffset() == 0) {
            ViewCompat.stopNestedScroll(target, type);
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dxConsumed, includeDyConsumed, consumed, type);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        return abortFlingOnTouch(parent, child, ev);
    }


    public boolean abortFlingOnTouch(CoordinatorLayout coordinatorLayout, AppBarLayout layout, MotionEvent ev){
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Aborting the scroller on ACTION_DOWN stops a settling fling before the normal
            // interception runs, so the new touch starts from a still bar.
            Object scroller  = this.readSuperField(this, "scroller");
            if(scroller != null && scroller instanceof OverScroller){
                OverScroller overScroller = (OverScroller) scroller;
                overScroller.abortAnimation();
            }
        }
        return super.onInterceptTouchEvent(coordinatorLayout, layout,ev);
    }

    private Object readSuperField(Object target, String name) {
        try {
            // Looks up the field three classes above the runtime class, so a subclass of
            // FlingBehavior would search a different class; any failure is logged and returns
            // null, leaving the touch to normal handling.
            Field field = target.getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
