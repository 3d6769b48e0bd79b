/*
 * Loads the bank card page from the API's base address in a WebView with JavaScript enabled, and
 * exposes a bridge object named bankCard to the page. The bridge's callback is the only place this
 * activity sets RESULT_OK. Pressing back with no web history left closes the page without setting
 * a result.
 */
package com.jf.my.info.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.R;
import com.jf.my.network.RetrofitManager;
import com.jf.my.view.ToolbarHelper;

/**
 * 银行卡信息: the server's web page where the user adds or edits the bank card withdrawals go to.
 * When the page reports the card saved (window.bankCard.onBankCardSaved()), the page closes with
 * RESULT_OK, and the withdraw page asks for the channel again.
 */
public class InputBankWebActivity extends BaseActivity {

    /** Path of the bank card page on the server. */
    static final String BANK_CARD_PATH = "/h5/bank/input";
    /**
     * Request code that start3 passes to startActivityForResult.
     */
    public static final int REQUEST_CODE = 3;

    private WebView mWebView;

    public static void start3(Activity activity) {
        activity.startActivityForResult(new Intent(activity, InputBankWebActivity.class), REQUEST_CODE);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_bank_web);
        new ToolbarHelper(this).setDefaultBack().setTitle(R.string.info_bank_card);
        mWebView = findViewById(R.id.wv_bank);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.addJavascriptInterface(new BankCardBridge(), "bankCard");
        // Trailing slashes are stripped from the base so that joining it with BANK_CARD_PATH gives
        // a single slash: a base ending in "api//" becomes "api/h5/bank/input".
        mWebView.loadUrl(RetrofitManager.getInstance().getBaseUrl().replaceAll("/+$", "") + BANK_CARD_PATH);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page's own history first and closes the activity only when no
        // history is left.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Releases the WebView's resources together with the activity.
            mWebView.destroy();
        }
        super.onDestroy();
    }

    private class BankCardBridge {
        @JavascriptInterface
        public void onBankCardSaved() {
            // JavaScript interface methods run on a WebView background thread, so setting the
            // result and finishing are posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }
    }
}
