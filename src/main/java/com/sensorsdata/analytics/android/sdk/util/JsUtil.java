/*
 * Reads a script from the app's assets once and runs it inside a WebView. One shared instance
 * holds the script text and the current WebView. getInstance builds it on first use, reading the
 * asset, and on later calls only swaps in the new WebView. injectWeb loads the script as a
 * javascript: URL, then 500 ms later passes the same text to its callback. The callback that
 * injectJsSdk supplies evaluates that text once more.
 */
package com.sensorsdata.analytics.android.sdk.util;

import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Inject JS to webview JsUtil
 * 注入JS到webview JsUtil
 */

public class JsUtil {
    /**
     * Shared instance, null until the first getInstance call; it is set without any locking.
     */
    public static JsUtil instance = null;
    /**
     * Full asset text, read once in the constructor; it stays null if the asset cannot be opened
     * or read.
     */
    private String jsContent = null;
    private WebView webview;

    /**
     * Only the first WebView's context is used to read the asset; later calls reuse the cached
     * script text.
     */
    public static JsUtil getInstance(WebView webview) {
        if (instance == null) {
            instance = new JsUtil(webview);
        } else {
            instance.webview = webview;

        }

        return instance;
    }

    private JsUtil(WebView webview) {
        this.webview = webview;
        InputStream open = null;
        try {
            open = webview.getContext().getAssets().open("inject_js_sdk.js");
            byte[] buffer = new byte[1024];
            int length = 0;
            ByteArrayOutputStream baos = null;
            try {
                baos = new ByteArrayOutputStream();
                // read returns -1 at end of stream, which ends the loop; the text is gathered in
                // chunks of up to 1024 bytes.
                while ((length = open.read(buffer)) > 0) {
                    baos.write(buffer, 0, length);
                }
                // Bytes are decoded with the platform default charset.
                jsContent = baos.toString();
            } catch (IOException e) {
            } finally {
                if (open != null) {
                    open.close();
                }
                if (baos != null) {
                    baos.close();
                }
            }
        } catch (IOException e) {
        } finally {
            if (open != null) {
                try {
                    open.close();
                } catch (Exception e) {
                }
            }

        }
    }

    public void injectWeb(final InjectCallback injectCallback) {
        webview.loadUrl("javascript:" + jsContent);
        // The callback runs on the WebView's UI thread after 500 ms, whatever the result of
        // loadUrl.
        webview.postDelayed(new Runnable() {
            @Override
            public void run() {
                injectCallback.onSuccess(jsContent);
            }
        }, 500);
    }

    /**
     * 回调函数
     */
    public interface InjectCallback {
        public void onSuccess(String jsContent);

        public void onFail();
    }

    public static void injectJsSdk(final WebView webView) {
        if (webView == null) {
            return;
        }
        try {
            getInstance(webView).injectWeb(new InjectCallback() {
                @Override
                public void onSuccess(String jsContent) {
                    // A null result callback discards whatever value the script returns.
                    webView.evaluateJavascript("javascript:" + jsContent, null);
                }

                @Override
                public void onFail() {
                }
            });
        } catch (Exception e) {
        }
    }


    /**
     * The instance and its cached script are kept, so the next getInstance only needs a new
     * WebView.
     */
    public static void clearWebView() {
        if (instance != null) {
            instance.webview = null;
        }
    }
}
