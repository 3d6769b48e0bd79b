/*
 * Shows, hides and toggles the soft keyboard through InputMethodManager, and remembers the last
 * measured keyboard height. The height is kept in a static field and also saved to
 * SharedPrefsUtils under "keyboardHeight", so saveKeyboardHeight feeds later getKeyboardHeight
 * calls. Panel heights from dimension resources are read once and then kept.
 */
package com.jf.my.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jf.my.R;

/**
 * 输入法工具类
 */

public class KeyboardUtil {

    private static int maxPanelHeight;
    private static int minPanelHeight;
    private static int cachedHeight;

    public static void showKeyboard(View view) {

        if (view != null){
            // Focus is requested first because the input method shows for the focused view.
            view.requestFocus();

            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (imm != null){
                imm.showSoftInput(view, 0);
            }
        }
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null){
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public static void hideKeyboardAndClearFocus(View view) {
        InputMethodManager inputManager = (InputMethodManager) (view.getContext()).getSystemService(
                Context.INPUT_METHOD_SERVICE);
        view.clearFocus();
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean toggleKeyboard(Context context, View textView) {
        boolean isOpen = false;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        IBinder binder = textView.getWindowToken();
        // Tries to hide the keyboard for the view's window. Only when hiding reports success is
        // the keyboard shown again and true returned. Otherwise nothing is shown and the method
        // returns false.
        if (imm.hideSoftInputFromWindow(binder, 0)) {
            imm.showSoftInput(textView, 0);
            isOpen = true;
        }
        return isOpen;
    }

    public static boolean saveKeyboardHeight(Context context, int height) {
        Log.d("KeyboardUtil", "keyboardHeight="+height);
        // Heights of 300 or less are ignored, and an unchanged value skips the write. For example,
        // 800 after a cached 800 returns false, while 820 is stored and returns true.
        if (height > 300 && cachedHeight != height) {
            cachedHeight = height;
            SharedPrefsUtils.saveValue(context, "keyboardHeight", height);
            return true;
        }
        return false;
    }

    public static int getKeyboardHeight(Context context) {
        // Zero means nothing is cached yet. The saved value is read once, falling back to the
        // minimum panel height from resources.
        if (cachedHeight == 0) {
            cachedHeight = (int) SharedPrefsUtils.getValue(context, "keyboardHeight", getMinPanelHeight(context.getResources()));
        }
        return cachedHeight;
    }

    private static int getMaxPanelHeight(Resources resources) {
        // Zero marks the dimension as not yet loaded, so the resource is read only on first use.
        if (maxPanelHeight == 0) {
            maxPanelHeight = resources.getDimensionPixelSize(R.dimen.keyboard_content_panel_max_height);
        }
        return maxPanelHeight;
    }

    private static int getMinPanelHeight(Resources resources) {
        if (minPanelHeight == 0) {
            minPanelHeight = resources.getDimensionPixelSize(R.dimen.keyboard_content_panel_min_height);
        }
        return minPanelHeight;
    }
}
