/*
 * Shows two tabs of fans in a ViewPager. Each page is built from the matching entry of TYPES and
 * titled from TITLES at the same index. The activity registers with EventBus in onCreate and
 * unregisters in onDestroy, and between those each FansEvent rewrites one tab's text to include
 * its count. The tab index is taken from the event's type, so event types must follow the order of
 * TYPES.
 */
package com.jf.my.info.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jf.my.Activity.SearchFansActivity;
import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.R;
import com.jf.my.info.ui.fragment.DynamicRankFragment;
import com.jf.my.pojo.FansCountBean;
import com.jf.my.pojo.FansEvent;
import com.jf.my.view.ToolbarHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的粉丝: a tab of direct and one of indirect fans, each a DynamicRankFragment; the count a tab's
 * first page reports (FansEvent, type 0 direct, 1 indirect) goes into its title. The right title
 * opens the fans search.
 */
public class FansActivity extends BaseActivity {

    /**
     * Parallel to TITLES: position 0 is direct fans and position 1 is indirect fans. Adding a tab
     * means adding an entry to both arrays.
     */
    private static final int[] TYPES = {DynamicRankFragment.DIRECT_FANS, DynamicRankFragment.INDIRECT_FANS};
    private static final int[] TITLES = {R.string.info_direct_fans, R.string.info_indirect_fans};

    private TabLayout mTabLayout;

    /**
     * Starting an activity from a context that is not an activity requires FLAG_ACTIVITY_NEW_TASK,
     * so the flag is added only in that case.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, FansActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
        new ToolbarHelper(this).setDefaultBack().setTitle(R.string.info_my_fans)
                .setRightTitle(R.string.info_search, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(FansActivity.this, SearchFansActivity.class));
                    }
                });
        ViewPager viewPager = findViewById(R.id.vp_fans);
        mTabLayout = findViewById(R.id.tab_fans);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return DynamicRankFragment.newInstance(TYPES[position]);
            }

            @Override
            public int getCount() {
                return TYPES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TITLES[position]);
            }
        });
        // The tabs take their titles from getPageTitle here; later FansEvents overwrite the text
        // of single tabs.
        mTabLayout.setupWithViewPager(viewPager);
        // Registered only after mTabLayout is set, so any event that arrives finds the tabs to
        // update.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEventMainThread(FansEvent event) {
        FansCountBean count = event.getFansCountBean();
        // Drops events that have no count or whose type falls outside the tab range; a type of 2,
        // for example, never reaches getTabAt.
        if (count == null || count.getType() < 0 || count.getType() >= TYPES.length) {
            return;
        }
        TabLayout.Tab tab = mTabLayout.getTabAt(count.getType());
        if (tab != null) {
            // For type 1 with 25 fans, the second tab's text becomes info_fans_tab_count formatted
            // with the indirect-fans title and 25.
            tab.setText(getString(R.string.info_fans_tab_count, getString(TITLES[count.getType()]), count.getFansCount()));
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
