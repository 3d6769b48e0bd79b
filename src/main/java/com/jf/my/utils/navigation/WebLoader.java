package com.jf.my.utils.navigation;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.jf.my.utils.StringUtils2;
import com.jf.my.utils.action.MyAction;

/**
 * Loads a page into a web view the caller has set up; the callback gets the URL, or no value
 * when there is none to load.
 */
public class WebLoader {

    public static void load(Activity activity, WebView webView, String url, MyAction.OnResult<String> callback) {
        // A finishing activity is treated like missing input: nothing loads and the callback gets
        // no value.
        if (webView == null || TextUtils.isEmpty(url) || activity == null || activity.isFinishing()) {
            if (callback != null) {
                callback.onResult();
            }
            return;
        }
        // The url passes through StringUtils2.formatImageUrl, and the callback receives this
        // formatted value rather than the argument.
        String page = StringUtils2.formatImageUrl(url);
        // These settings are applied before loadUrl, so the page has JavaScript and DOM storage
        // from its first load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl(page);
        if (callback != null) {
            // loadUrl only starts loading, so this callback does not mean the page has finished.
            callback.onResult(page);
        }
    }
}
