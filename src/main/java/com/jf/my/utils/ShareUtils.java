/*
 * Launches WeChat through its launcher intent and sends the web-page helpers through one guarded
 * call to ShowWebActivity. openWeb and openLink are plain aliases of openWebUrl, so a check added
 * there applies to all three.
 */
package com.jf.my.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jf.my.Activity.ShowWebActivity;

/**
 * Opens WeChat, and pages of sharing rules and guides.
 */
public class ShareUtils {

    /**
     * Brings up the WeChat app; tells the user when it is not installed.
     */
    public static void openWechat(Context context) {
        if (context == null) {
            return;
        }
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity; this is the only install check here.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent == null) {
            ToastUtils.showToast(context, "请先安装微信客户端");
            return;
        }
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the page in the app's web page with the title.
     */
    public static void openWebUrl(Activity activity, String title, String url) {
        // A null or empty URL is ignored silently, without a toast.
        if (activity != null && !TextUtils.isEmpty(url)) {
            ShowWebActivity.openWithTitle(activity, url, title);
        }
    }

    public static void openWeb(Activity activity, String title, String url) {
        openWebUrl(activity, title, url);
    }

    public static void openLink(Activity activity, String title, String url) {
        openWebUrl(activity, title, url);
    }
}
