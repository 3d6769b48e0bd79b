/*
 * Shows or hides the soft keyboard for a given EditText through the system input method service,
 * doing nothing when the view or the service is null.
 */
package com.jf.my.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 键盘相关工具类
 *
 **/
public class KeyboardUtils {

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(EditText editText){
        if(editText != null){
            // The service is looked up from the view's own context, so no separate context has to
            // be passed in.
            InputMethodManager imm =(InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm != null){
                // Hiding needs the window token of the view's window; flag 0 sets no extra hide
                // conditions.
                imm.hideSoftInputFromWindow(editText.getWindowToken(),0);
            }
        }
    }

    /**
     * 显示键盘
     */
    public static void showKeyboard(EditText editText){
        if(editText != null){
            InputMethodManager imm =(InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm != null){
                // SHOW_FORCED asks for the keyboard even when the user has not explicitly
                // requested it.
                imm.showSoftInput(editText,InputMethodManager.SHOW_FORCED);
            }
        }
    }
}
