/*
 * Hosts one feedback fragment under a toolbar. The title and the choice of fragment come from the
 * intent extras, and the whole extras bundle becomes the fragment's arguments.
 */
package com.jf.my.info.ui;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.R;
import com.jf.my.info.ui.fragment.AppFeedBackFragment;
import com.jf.my.info.ui.fragment.GoodsFeedBackFragment;
import com.jf.my.view.ToolbarHelper;

/**
 * 意见反馈: the feedback page named by the "fragmentName" extra (GoodsFeedBackFragment for a goods
 * item, whose id is the "gid" extra; else AppFeedBackFragment) under the "title" extra.
 */
public class AppFeedActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_feed);
        // An intent without extras gets an empty Bundle, so the lookups below return null and the
        // defaults apply.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        String title = extras.getString("title");
        new ToolbarHelper(this).setDefaultBack()
                .setTitle(TextUtils.isEmpty(title) ? getString(R.string.info_feedback) : title);
        // After recreation the fragment manager restores the fragment itself; adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            // Only the exact name selects the goods page; null or any other value opens the app
            // feedback page.
            Fragment fragment = "GoodsFeedBackFragment".equals(extras.getString("fragmentName"))
                    ? new GoodsFeedBackFragment() : new AppFeedBackFragment();
            fragment.setArguments(extras);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_feedback, fragment).commit();
        }
    }
}
