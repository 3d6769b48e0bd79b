/*
 * Keeps the first child of an activity's content frame sized to the part of the window left
 * visible above the soft keyboard. register finds that child, installs a global-layout listener
 * and captures its frame layout params. On each layout pass the visible window height is compared
 * with the last recorded height, and only on a change is the child's height recomputed and a new
 * layout requested. The content frame must already hold a child before register is called.
 */
package com.jf.my.info.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftKeyboardResizer {
    private View contentChild;
    private FrameLayout.LayoutParams contentLayoutParams;
    private int lastVisibleHeight;
    private Activity activity;

    private static SoftKeyboardResizer instance;

    public static SoftKeyboardResizer attach(Activity activity){
        // Each call replaces the static instance and does not call register, which the caller must
        // still do.
        instance = new SoftKeyboardResizer(activity);
        return instance;
    }

    public SoftKeyboardResizer(Activity activity) {
        this.activity=activity;
    }

    public void register(){
        contentChild = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        contentChild.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustContentHeight();
            }
        });
        // adjustContentHeight writes to these params, so they must be set before the listener
        // first fires.
        contentLayoutParams = (FrameLayout.LayoutParams) contentChild.getLayoutParams();
    }


    /**
     * For example, a root height of 2000 and a visible height of 1200 give a difference of 800,
     * which is above 500, so the height becomes 1200. A visible height of 1900 gives 100, so the
     * height returns to 2000.
     */
    private void adjustContentHeight() {
        /*
         * visibleHeight
         * 当键盘弹出时，屏幕减去键盘高度剩下的高度
         * 键盘收起来即为屏幕高度
         * */
        int visibleHeight = getVisibleHeight();
        //键盘状态没有改变，直接返回
        if (visibleHeight==lastVisibleHeight){
            // lastVisibleHeight starts at 0, so the first pass with a nonzero visible height
            // always adjusts.
            return;
        }
        //root view的高度，键盘状态改变的时候不会改变，常量
        int rootViewHeight = contentChild.getRootView().getHeight();
        //用rootViewHeight减去visibleHeight得到键盘高度
        int heightDiff = rootViewHeight -visibleHeight;
        //设置键盘判断的阈值，屏幕高度的1/4
        if (heightDiff > rootViewHeight/4) {
            //键盘弹出，调整contentChild的高度，预留下键盘高度
            contentLayoutParams.height = rootViewHeight - heightDiff;
        }else {
            //键盘收起
            contentLayoutParams.height = rootViewHeight;
        }
        contentChild.requestLayout();
        // Recording the height makes the layout pass triggered by requestLayout return early
        // instead of recomputing again.
        lastVisibleHeight=visibleHeight;

    }

    private int getVisibleHeight() {
        Rect r = new Rect();
        /*
         * 获取View可见区域的高度
         * 这个方法调用在键盘弹出的时候，得到的高度不含键盘的高度
         * */
        contentChild.getWindowVisibleDisplayFrame(r);
        // This is the height of the window frame still visible, not the view's own height.
        return r.bottom - r.top;
    }
}
