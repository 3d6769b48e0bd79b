/*
 * Shows the earnings page. start opens it through FragmentLauncher. onViewCreated sets the
 * toolbar, builds a pager with one EarningPagerFragment per PERIODS entry, and links the pager to
 * the tabs. Every page gets this fragment as its EarningBalanceCallback, so whichever page loads
 * its data writes the accumulated amount into tvAccumulated.
 */
package com.jf.my.info.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jf.my.Module.common.Fragment.BaseFragment;
import com.jf.my.R;
import com.jf.my.interfaces.EarningBalanceCallback;
import com.jf.my.pojo.EarningDayIncomeBean;
import com.jf.my.utils.FragmentLauncher;
import com.jf.my.view.ToolbarHelper;

/**
 * 我的收益 (the native page, unless the "my_earnings" degrade entry sends it to Flutter): a tab
 * per period (EarningPagerFragment of type 1 today, 2 yesterday, 3 this month, 4 last month)
 * under the accumulated amount that the loaded period reports.
 */
public class EarningsFragment extends BaseFragment implements EarningBalanceCallback {

    /**
     * This order sets both the tab titles and the page types: position 0 becomes type 1, and so
     * on. Titles must therefore stay in type order.
     */
    private static final int[] PERIODS = {R.string.info_earning_day, R.string.info_earning_yesterday,
            R.string.info_earning_month, R.string.info_earning_last_month};

    /**
     * Null until onViewCreated; onIncomeLoaded checks it, so a callback that arrives earlier is
     * skipped.
     */
    private TextView tvAccumulated;

    public static void start(Activity activity) {
        FragmentLauncher.start(activity, EarningsFragment.class.getName(), null);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_earnings, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new ToolbarHelper(this).setDefaultBack().setTitle(getString(R.string.info_my_earnings));
        tvAccumulated = view.findViewById(R.id.tv_accumulated);
        ViewPager pager = view.findViewById(R.id.viewPager);
        // The pager tells each page when it is shown, which starts the page's lazy load.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Page types start at 1, hence position + 1. For example, the third tab, at
                // position 2, loads type 3.
                EarningPagerFragment page = EarningPagerFragment.Companion.newInstance(position + 1);
                // Each new page reports back to this fragment through onIncomeLoaded and
                // onLoadFinished.
                page.setEarningBalanceCallback(EarningsFragment.this);
                return page;
            }

            @Override
            public int getCount() {
                return PERIODS.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(PERIODS[position]);
            }
        });
        ((TabLayout) view.findViewById(R.id.tabs)).setupWithViewPager(pager);
    }

    @Override
    public void onIncomeLoaded(EarningDayIncomeBean data) {
        // Null data, or a view that is not yet bound, leaves the current text unchanged.
        if (data != null && tvAccumulated != null) {
            // The total is formatted into the mine_accumulated string.
            tvAccumulated.setText(getString(R.string.mine_accumulated, data.getTotalAccumulatedAmount()));
        }
    }

    @Override
    public void onLoadFinished() {
        // The page's own skeleton shows the loading; nothing is kept here.
    }
}
