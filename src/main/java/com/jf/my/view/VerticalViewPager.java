/*
 * Turns ViewPager's horizontal paging into vertical paging in two parts. The page transformer
 * moves each page from its horizontal slot into a vertical one. swapXY gives the pager touch
 * events with x and y exchanged, so vertical drags drive its horizontal scroll logic.
 * onInterceptTouchEvent swaps the event back after inspecting it, because the same event object is
 * then dispatched to the child views.
 */
package com.jf.my.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose pages follow one another from top to bottom and are swiped up and down.
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each page is moved from its horizontal slot to the matching vertical one.
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // The pager has already shifted the page by width × position sideways; this
                // cancels that shift and moves the page down by height × position, so position 1
                // lies one page below.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(page.getHeight() * position);
            }
        });
        // Overscroll effects would follow the pager's horizontal axis, so they are turned off.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /** Swaps x and y, scaled to the view, so a vertical drag reads as a horizontal one. */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Example: in a 1080 × 1920 pager a touch at (0, 1920) becomes (1080, 0), so a drag down
        // the screen reads as a drag across it.
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
