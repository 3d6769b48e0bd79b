/*
 * Every public starter ends in open. open drops the call when the activity is null or the url is
 * empty, and otherwise sends the url, the title and the toolbar flag as extras. onCreate puts a
 * ShowWebFragment into a container built in code and adds the title to the fragment's arguments
 * before committing. Back first asks the fragment to step back through its history.
 */
package com.jf.my.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.main.ui.fragment.ShowWebFragment;

/**
 * The app's web page: a ShowWebFragment with its toolbar, filling the screen. Back steps through
 * the page's history before it closes the page.
 */
public class ShowWebActivity extends BaseActivity {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_SHOW_TITLE = "showTitle";

    private ShowWebFragment webFragment;

    /**
     * Opens the url under the title; an empty title shows the page's own.
     */
    public static void openWithTitle(Activity activity, String url, String title) {
        open(activity, url, title, true);
    }

    /**
     * Opens the url with the toolbar shown or hidden.
     */
    public static void openUrl(Activity activity, String url, boolean showTitle) {
        open(activity, url, null, showTitle);
    }

    public static void openUrl(Activity activity, String url, String title) {
        open(activity, url, title, true);
    }

    public static void start(Activity activity, String url, String title) {
        open(activity, url, title, true);
    }

    public static void start(Activity activity, String url, boolean showTitle) {
        open(activity, url, null, showTitle);
    }

    /**
     * A page a Flutter screen asks for; its type adds nothing to how the page is shown.
     */
    public static void openWithTitleAndType(Activity activity, String url, String title, String type) {
        open(activity, url, title, true);
    }

    /**
     * The title overloads always show the toolbar. The boolean overloads pass a null title, which
     * leaves the page's own title to show.
     */
    private static void open(Activity activity, String url, String title, boolean showTitle) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(activity, ShowWebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_SHOW_TITLE, showTitle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // A container made in code has no id, and the fragment transaction below needs one to
        // place the fragment into it.
        container.setId(View.generateViewId());
        setContentView(container);
        Intent intent = getIntent();
        // A missing "showTitle" extra defaults to true, so the toolbar shows unless a starter
        // asked otherwise.
        webFragment = ShowWebFragment.newInstance(intent.getStringExtra(EXTRA_URL), true,
                intent.getBooleanExtra(EXTRA_SHOW_TITLE, true));
        // The title is not a newInstance parameter, so it goes into the new fragment's argument
        // bundle. It is written before the commit so the fragment has it when it is created.
        webFragment.getArguments().putString(EXTRA_TITLE, intent.getStringExtra(EXTRA_TITLE));
        getSupportFragmentManager().beginTransaction().replace(container.getId(), webFragment).commit();
    }

    @Override
    public void onBackPressed() {
        // goBack returning false means the page has no history left; only then does back close the
        // activity, as does a missing fragment.
        if (webFragment == null || !webFragment.goBack()) {
            super.onBackPressed();
        }
    }
}
