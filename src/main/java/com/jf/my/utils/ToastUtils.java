/*
 * Shows toasts through one private helper. It drops null contexts and empty text, moves to the
 * main thread, and cancels the previous toast before showing the next, so rapid calls replace each
 * other instead of queueing. The many show methods only choose the short or long duration.
 * Clipboard copy reuses the same toast path for its confirmation, and keyboard hiding goes through
 * the input method service.
 */
package com.jf.my.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

/**
 * Toasts (posted to the main thread when called from another one), soft keyboard hiding and
 * clipboard copy with a confirmation toast.
 */
public class ToastUtils {

    /**
     * Read and written only inside the runnable, which always runs on the main thread, so no
     * locking is needed.
     */
    private static Toast lastToast;

    private static void makeToast(Context context, CharSequence text, int duration) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // The application context keeps the toast from holding on to an activity that may be
        // finishing.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Runnable show = new Runnable() {
            @Override
            public void run() {
                if (lastToast != null) {
                    lastToast.cancel();
                }
                lastToast = Toast.makeText(appContext, text, duration);
                lastToast.show();
            }
        };
        // On the main thread the toast shows at once; from any other thread it is posted and
        // appears later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    public static void showToast(Context context, String msg) {
        makeToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int resId) {
        if (context != null) {
            // The string is resolved on the calling thread, before the switch to the main thread.
            makeToast(context, context.getString(resId), Toast.LENGTH_SHORT);
        }
    }

    public static void show(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showRes(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showMessage(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showSuccessToast(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showErrorToast(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showToastLong(Context context, String msg) {
        makeToast(context, msg, Toast.LENGTH_LONG);
    }

    /**
     * Copies the text to the clipboard and confirms with the given toast text.
     */
    public static void copyText(Activity activity, String text, String toast) {
        if (activity == null) {
            return;
        }
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // A null text is copied as an empty string. With an empty or null toast text the copy
            // happens silently, since makeToast ignores empty text.
            cm.setPrimaryClip(ClipData.newPlainText(null, text == null ? "" : text));
            showToast(activity, toast);
        }
    }

    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The view only supplies its window token; the keyboard is hidden for that whole
            // window.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Context context, View view) {
        hideKeyboard(context, view);
    }
}
