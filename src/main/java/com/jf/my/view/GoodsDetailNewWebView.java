/*
 * A MyWebView that blanks itself while off screen and restores its page from a String tag when
 * reattached. Detaching loads about:blank and turns JavaScript off. Attaching turns JavaScript
 * back on and loads the tag URL when it differs from the current URL. Before that load, a
 * WRAP_CONTENT height is replaced with a fixed height.
 */
package com.jf.my.view;

import android.content.Context;
import android.taobao.windvane.util.ScreenUtil;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebSettings;

public class GoodsDetailNewWebView extends MyWebView {

    public GoodsDetailNewWebView(Context context) {
        super(context);
    }

    public GoodsDetailNewWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsDetailNewWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // After this, getUrl no longer equals the tag, which is what lets onAttachedToWindow
            // reload the page.
            loadUrl("about:blank");
            getSettings().setJavaScriptEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            WebSettings webSettings = getSettings();
            String url = getUrl();
            Object tag = getTag();
            // reload the url kept in the tag after it was cleared on detach
            if (tag instanceof String && webSettings != null
                    && url != null && !TextUtils.equals(url, (String)tag)) {
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                // A WRAP_CONTENT height is replaced with ScreenUtil's screen width, giving the
                // reloaded page a fixed height equal to the screen width.
                if (layoutParams != null && layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    layoutParams.height = ScreenUtil.getScreenWidth();
                    setLayoutParams(layoutParams);

                }
                webSettings.setJavaScriptEnabled(true);
                loadUrl((String)tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
