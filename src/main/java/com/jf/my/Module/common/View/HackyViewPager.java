/*
 * Wraps both touch entry points of ViewPager in a catch of IllegalArgumentException, so a bad
 * multi-touch event is dropped instead of crashing the app. Every other event gets plain ViewPager
 * handling.
 */
package com.jf.my.Module.common.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that survives the "pointerIndex out of range" error a zoomable child (multi-touch)
 * can raise while the pager intercepts its touches: such an event is dropped instead.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // False means the pager does not intercept, so the event goes on to the child.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // False reports the event as not handled. Only this event is lost, and the next one is
            // processed normally.
            return false;
        }
    }
}
