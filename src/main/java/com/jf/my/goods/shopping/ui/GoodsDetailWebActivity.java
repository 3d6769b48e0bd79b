/*
 * Shows one goods item's web page in an in-app WebView and passes the same URL to TaobaoUtil when
 * the open button is clicked. start() puts the URL in the intent under KEY_URL, and onCreate reads
 * it back, enables JavaScript and loads it. onViewClicked reuses the stored url field, and
 * onDestroy destroys the WebView before the activity finishes.
 */
package com.jf.my.goods.shopping.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.R;
import com.jf.my.utils.TaobaoUtil;
import com.jf.my.view.ToolbarHelper;

/**
 * The web detail page of a goods item, with a button that opens the item in Taobao.
 */
public class GoodsDetailWebActivity extends BaseActivity {

    /**
     * start() and onCreate must both use this key for the URL to arrive.
     */
    private static final String KEY_URL = "url";

    WebView mWebview;

    /**
     * Null or empty when the caller passed no URL; then nothing loads and the button does nothing.
     */
    private String url;

    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, GoodsDetailWebActivity.class);
        intent.putExtra(KEY_URL, url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_activity_detail_web);
        new ToolbarHelper(this).setDefaultBack().setTitle("商品详情");
        url = getIntent().getStringExtra(KEY_URL);
        mWebview.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient set, links the page follows load inside this WebView.
        mWebview.setWebViewClient(new WebViewClient());
        if (!TextUtils.isEmpty(url)) {
            mWebview.loadUrl(url);
        }
    }

    /**
     * Only the R.id.btn_open view reacts, and only while url is non-empty.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_open && !TextUtils.isEmpty(url)) {
            TaobaoUtil.openWithRemind(this, url);
        }
    }

    @Override
    protected void onDestroy() {
        // The null check lets onDestroy run when there is no view to destroy.
        if (mWebview != null) {
            mWebview.destroy();
        }
        super.onDestroy();
    }
}
