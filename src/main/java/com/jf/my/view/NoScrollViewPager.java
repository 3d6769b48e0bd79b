/*
 * A pager that, while noScroll is true (the default), ignores all touch input, so users cannot
 * swipe between pages. setCurrentItem still moves pages from code.
 */
package com.jf.my.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.jf.my.Module.common.View.HackyViewPager;

public class NoScrollViewPager extends HackyViewPager {
    //设置ViewPage能否滚动
    private boolean noScroll = true;
    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passing false restores the parent's normal swipe handling.
     */
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent arg0) {
        // Returning false leaves the touch unhandled here, so it is not consumed as a swipe.
        if (noScroll)
            return false;
        else
            return super.onTouchEvent(arg0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
      // Not intercepting lets touches reach the child views inside the pages.
      if (noScroll)
          return false;
      else
          return super.onInterceptTouchEvent(arg0);
    }
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }
}
