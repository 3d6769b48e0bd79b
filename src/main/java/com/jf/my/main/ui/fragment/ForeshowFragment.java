/*
 * Puts a single coming-soon goods list, a ShoppingListFragment2 of type 27, into a one-tab pager.
 * onViewClicked opens the same list as a full page through GoodNewsFramgent. onViewCreated uses
 * mTablayout and viewPager, so both must be bound before it runs.
 */
package com.jf.my.main.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.jf.my.Module.common.Fragment.BaseFragment;
import com.jf.my.R;
import com.jf.my.adapter.CommonFragmentPagerAdapter;
import com.jf.my.pojo.ImageInfo;

/**
 * 预告: the goods that go on sale soon (list type 27, shown with their countdown), with a button
 * that opens the same list as a page of its own.
 */
public class ForeshowFragment extends BaseFragment {

    /** The coming-soon goods of RankingPresenter. */
    private static final int TYPE_FORESHOW = 27;

    SlidingTabLayout mTablayout;
    ViewPager viewPager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.goods_fragment_foreshow, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The child fragment manager makes the list fragment belong to this fragment.
        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getChildFragmentManager());
        adapter.addFragment(ShoppingListFragment2.newInstance(TYPE_FORESHOW));
        viewPager.setAdapter(adapter);
        // One title for the one page; the titles array follows the adapter's page order.
        mTablayout.setViewPager(viewPager, new String[]{getString(R.string.coming_soon)});
    }

    void onViewClicked() {
        // The entry carries only a title, which the opened page shows in its toolbar.
        ImageInfo info = new ImageInfo();
        info.setTitle(getString(R.string.coming_soon));
        GoodNewsFramgent.start(getActivity(), info, TYPE_FORESHOW);
    }
}
