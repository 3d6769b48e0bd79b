/*
 * Shows the page at the argument URL in a WebView under a toolbar whose visibility, back button
 * and title also come from the fragment arguments. onViewCreated wires the toolbar's back button
 * to goBack, finishing the activity once the page history is empty, and its refresh button to
 * reload. It also routes every non-http(s) navigation through openOutside, and lets the page's own
 * title replace the toolbar title only while no title was given. The WebView lives from
 * onViewCreated to onDestroyView, where it is stopped, destroyed and nulled, after which goBack
 * always returns false.
 */
package com.jf.my.main.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jf.my.Module.common.Fragment.BaseFragment;
import com.jf.my.R;
import com.jf.my.utils.navigation.WebLoader;
import com.jf.my.view.helper.ToolbarHelper;

/**
 * A web page with the web toolbar (back, title, refresh) above it. The title is the given one, or
 * else the page's own; http(s) links stay in the page, other schemes go to the app that handles
 * them.
 */
public class ShowWebFragment extends BaseFragment {

    /**
     * Argument keys; KEY_SHOW_BACK and KEY_SHOW_TITLE are read with a default of true, so a
     * fragment built without them shows both the toolbar and its back button.
     */
    static final String KEY_URL = "url";
    static final String KEY_TITLE = "title";
    static final String KEY_SHOW_BACK = "showBack";
    static final String KEY_SHOW_TITLE = "showTitle";

    private WebView webView;
    private ToolbarHelper toolbarHelper;
    private String title;

    /**
     * Stores only the URL and the two flags; with no KEY_TITLE the title reads as null, so the
     * toolbar shows whatever title the page reports.
     */
    public static ShowWebFragment newInstance(String url, boolean showBack, boolean showTitle) {
        ShowWebFragment fragment = new ShowWebFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        args.putBoolean(KEY_SHOW_BACK, showBack);
        args.putBoolean(KEY_SHOW_TITLE, showTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_show_web, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing argument bundle is swapped for an empty one, so the URL and title read as null
        // and both flags fall back to true instead of throwing.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        title = args.getString(KEY_TITLE);
        view.findViewById(R.id.ll_toolbar).setVisibility(args.getBoolean(KEY_SHOW_TITLE, true) ? View.VISIBLE : View.GONE);
        webView = view.findViewById(R.id.web_view);
        toolbarHelper = new ToolbarHelper(this)
                .setTitle(title)
                .setOffClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Back walks the page history first; only when goBack finds no earlier
                        // page does the whole activity close.
                        if (!goBack() && getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                })
                .setRefreshClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        webView.reload();
                    }
                });
        toolbarHelper.setOffVisibility(args.getBoolean(KEY_SHOW_BACK, true) ? View.VISIBLE : View.GONE);
        // Returning true from shouldOverrideUrlLoading stops the WebView from loading the link
        // itself; openOutside returns false for http and https, which therefore load in place.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return openOutside(request.getUrl());
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // A given title always wins; e.g. with title null and a page titled "Help", the
                // toolbar shows "Help", while with title "Rules" it keeps "Rules".
                if (TextUtils.isEmpty(title) && toolbarHelper != null) {
                    toolbarHelper.setTitle(pageTitle);
                }
            }
        });
        // Loading starts only after both clients are set, so the very first navigation and title
        // already pass through them.
        WebLoader.load(getActivity(), webView, args.getString(KEY_URL), null);
    }

    /** A link of another scheme (taobao://, weixin://, ...) opens in its app; true when handled so. */
    private boolean openOutside(Uri uri) {
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return false;
        }
        try {
            // true is returned even when no activity accepts the intent and the exception is only
            // printed, so the WebView never tries to load such a scheme itself.
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Steps back in the page's history; false when there is no earlier page.
     */
    public boolean goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // Stopping before destroying halts the current load; nulling the field makes a repeated
        // call a no-op and turns later goBack calls into false.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
