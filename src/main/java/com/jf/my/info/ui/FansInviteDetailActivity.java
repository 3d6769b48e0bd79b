/*
 * Opens the list of fans that one fan invited, passing that fan's id from the intent to a
 * FansListFragment.
 */
package com.jf.my.info.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.R;
import com.jf.my.info.ui.fragment.FansListFragment;
import com.jf.my.view.ToolbarHelper;

/**
 * 邀请详情: the fans that one fan invited, as a FansListFragment of that fan's id.
 */
public class FansInviteDetailActivity extends BaseActivity {

    private static final String EXTRA_FANS_ID = "fansId";

    /**
     * The id goes in as an int extra under EXTRA_FANS_ID, which onCreate reads back.
     */
    public static void start(Activity activity, int fansId) {
        Intent intent = new Intent(activity, FansInviteDetailActivity.class);
        intent.putExtra(EXTRA_FANS_ID, fansId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans_invite_detail);
        new ToolbarHelper(this).setDefaultBack().setTitle(R.string.info_fans_invite_detail);
        // Adds the list only on first creation, because after recreation the fragment manager has
        // already restored it. A missing id is read as 0.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_fans_invite, FansListFragment.newInstance(0, getIntent().getIntExtra(EXTRA_FANS_ID, 0)))
                    .commit();
        }
    }
}
