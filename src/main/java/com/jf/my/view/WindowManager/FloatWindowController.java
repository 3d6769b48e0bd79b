/*
 * Keeps one overlay button for the whole process. show() checks the permission, builds a text
 * button and adds it to the WindowManager with layout params that DragListener later edits in
 * place. Dragging changes only params.y; a touch that never moves far enough counts as a tap and
 * relaunches the app. floatView is the only record of whether the button is attached, so
 * isShowing, show and hide all go by it.
 */
package com.jf.my.view.WindowManager;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jf.my.App;
import com.jf.my.R;

/**
 * The screen-search floating button shown over other apps. Dragging moves it; a tap brings the
 * app back to the front, where the image search starts.
 */
public class FloatWindowController {
    /**
     * Eagerly created singleton, so floatView and params are shared by every caller.
     */
    private static final FloatWindowController instance = new FloatWindowController();

    private View floatView;
    private WindowManager.LayoutParams params;

    public static FloatWindowController getInstance() {
        return instance;
    }

    public boolean isShowing() {
        return floatView != null;
    }

    public void show() {
        Context context = App.getAppContext();
        // Calling show while the button is already up, or without the permission, does nothing.
        if (floatView != null || !FloatPermissionUtil.hasPermission(context)) {
            return;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return;
        }
        TextView button = new TextView(context);
        button.setText(R.string.float_search_image);
        button.setTextColor(0xFFFFFFFF);
        button.setBackgroundColor(0xCCFF4317);
        // 8 dp converted to pixels; at density 3 this is 24 px on every side.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        // TYPE_PHONE can no longer be used for overlays from Android 8.0 on, hence the switch.
        // FLAG_NOT_FOCUSABLE keeps keys and focus with the app underneath.
        params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // With CENTER_VERTICAL gravity, params.y is an offset from the screen's vertical centre,
        // and this is the value DragListener changes.
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        button.setOnTouchListener(new DragListener(wm));
        try {
            wm.addView(button, params);
            // Set only after addView succeeds, so a failed add leaves isShowing false and a later
            // show can try again.
            floatView = button;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hide() {
        if (floatView == null) {
            return;
        }
        WindowManager wm = (WindowManager) App.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        try {
            if (wm != null) {
                wm.removeView(floatView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared even if removeView threw, so the controller never keeps a view it may no longer
        // own.
        floatView = null;
    }

    private void openApp() {
        Context context = App.getAppContext();
        // The app context is not an activity, so NEW_TASK is required; RESET_TASK_IF_NEEDED brings
        // an existing task to the front instead of stacking a new launcher activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent);
        }
    }

    /**
     * Tracks one gesture at a time; every field is reset on ACTION_DOWN.
     */
    private class DragListener implements View.OnTouchListener {
        private final WindowManager wm;
        private float downX, downY;
        private int startY;
        private boolean moved;

        DragListener(WindowManager wm) {
            this.wm = wm;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    // The drag is measured from the finger's down point and added to the y the
                    // button had at that moment, so the button follows the finger without jumping.
                    startY = params.y;
                    moved = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dy = event.getRawY() - downY;
                    // A 10 px slop in either axis turns the gesture into a drag. For example, a
                    // drift of 6 px right and 4 px down still opens the app on release.
                    if (Math.abs(dy) > 10 || Math.abs(event.getRawX() - downX) > 10) {
                        moved = true;
                    }
                    // Only the vertical position changes, so horizontal movement can mark the
                    // gesture as a drag but never moves the button.
                    params.y = startY + (int) dy;
                    wm.updateViewLayout(v, params);
                    return true;
                case MotionEvent.ACTION_UP:
                    // Once any move exceeds the slop, lifting the finger does nothing.
                    if (!moved) {
                        openApp();
                    }
                    return true;
                default:
                    return false;
            }
        }
    }
}
