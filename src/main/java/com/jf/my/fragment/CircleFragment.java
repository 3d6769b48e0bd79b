/*
 * Builds the circle tab's pager from a category list fetched from the server. onViewCreated sizes
 * the status bar spacer, wires the follow icon, attaches an empty pager and then calls
 * loadCategories. Every outcome of that request ends in showCategories, which either shows the
 * empty view or turns each category into a CircleDayHotFragment page titled with the category's
 * name. The position written on every page change is read back after each rebuild, so a refresh or
 * a recreated fragment returns to the same tab while it still exists.
 */
package com.jf.my.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.jf.my.Module.common.Fragment.BaseFragment;
import com.jf.my.R;
import com.jf.my.adapter.CommonFragmentPagerAdapter;
import com.jf.my.adapter.MiYuanCircleAdapter;
import com.jf.my.circle.ui.CircleSearchListFragment;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.CategoryListDtos;
import com.jf.my.pojo.ShareRangPageResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Circle tab (tab 3 of MainActivity): one page of posts per circle category, a search entry and
 * the followed authors. The tab last shown is kept in MiYuanCircleAdapter.sDefaultPageType until
 * the app exits.
 */
public class CircleFragment extends BaseFragment {

    /**
     * onViewCreated reads these views right after super.onViewCreated returns, so they must be
     * usable by then.
     */
    SlidingTabLayout tab;
    ViewPager viewPager;
    View status_bar;
    ImageView myCollectIv;
    ConstraintLayout mClTitleBar;
    LinearLayout ll_empty;

    /**
     * Created once per view; its page count tells showCategories whether a failed load should show
     * the empty view.
     */
    private CommonFragmentPagerAdapter pagerAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_circle_tab, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The spacer takes the system status bar's height, so the title bar starts below it.
        ViewGroup.LayoutParams params = status_bar.getLayoutParams();
        params.height = ImmersionBar.getStatusBarHeight(getActivity());
        status_bar.setLayoutParams(params);
        myCollectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleFollowFragment.start(getActivity());
            }
        });
        // The child fragment manager ties the category pages to this fragment rather than to the
        // activity.
        pagerAdapter = new CommonFragmentPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Written on every page change, so the next showCategories restores this position.
                MiYuanCircleAdapter.sDefaultPageType = position;
            }
        });
        loadCategories();
    }

    private void loadCategories() {
        // The request carries an empty parameter map, and bindToLifecycle drops the result once
        // this fragment's lifecycle ends.
        RetrofitManager.getInstance().getCommonService().getShareRangePage(new HashMap<String, Object>())
                .compose(ResponseFunctions.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new DataObserver<ShareRangPageResponse>(false) {
                    @Override
                    protected void onSuccess(ShareRangPageResponse data) {
                        showCategories(data.getCategoryList());
                    }

                    @Override
                    protected void onDataNull() {
                        // An empty result takes the same path as an empty list.
                        showCategories(null);
                    }

                    @Override
                    protected void onError(String code, String msg) {
                        super.onError(code, msg);
                        // After the base error handling, a failure also goes to the empty branch.
                        showCategories(null);
                    }
                });
    }

    private void showCategories(List<CategoryListDtos> categories) {
        // For example, a first load that fails leaves a page count of 0 and shows the empty view,
        // while a failed refresh after a successful one keeps the old pages and hides it.
        if (categories == null || categories.isEmpty()) {
            // The refresh button of the empty view asks again; pages already shown stay.
            ll_empty.setVisibility(pagerAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            return;
        }
        ll_empty.setVisibility(View.GONE);
        List<Fragment> pages = new ArrayList<>();
        String[] titles = new String[categories.size()];
        for (int i = 0; i < categories.size(); i++) {
            CategoryListDtos category = categories.get(i);
            // A null name becomes an empty string, so the titles array never holds null.
            titles[i] = category.getName() == null ? "" : category.getName();
            // Each page is given the category id as a string.
            pages.add(CircleDayHotFragment.newInstance(CircleDayHotFragment.TYPE_CATEGORY, String.valueOf(category.getId())));
        }
        // The fragments are set before the tab is bound, so the tab layout reads the new page
        // count.
        pagerAdapter.setFragments(pages);
        tab.setViewPager(viewPager, titles);
        int current = MiYuanCircleAdapter.sDefaultPageType;
        // A stored position outside the new list falls back to 0; with 3 categories, a stored 5 or
        // -1 opens the first tab.
        tab.setCurrentTab(current >= 0 && current < titles.length ? current : 0);
    }

    /**
     * Handles clicks from the search icon and the empty view's refresh button; any other id does
     * nothing.
     */
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                CircleSearchListFragment.start(getActivity(), "", "");
                break;
            case R.id.tv_refresh:
                // A refresh runs the whole request again, and showCategories replaces all pages on
                // success.
                loadCategories();
                break;
        }
    }
}
