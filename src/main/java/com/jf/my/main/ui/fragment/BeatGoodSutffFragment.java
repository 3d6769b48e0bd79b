/*
 * Shows a tabbed screen of goods rankings: it asks the common service for the list of categories,
 * builds one pager page per category and links the pager to a sliding tab bar. On success the
 * network-error view is removed, the pager is filled, and the category names are gathered into
 * mHomeColumns for the drop-down category popup opened by the more button. On failure an error
 * view with a refresh button covers the content and reruns initData. mCurrentIndex and the popup's
 * selection follow the selected page.
 */
package com.jf.my.main.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.jf.my.R;
import com.jf.my.fragment.base.BaseMainFragmeng;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.BeatGoodSutffBean;
import com.jf.my.utils.action.MyAction;
import com.jf.my.view.CollegeCategoryPopup;
import com.jf.my.view.ToolbarHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class BeatGoodSutffFragment extends BaseMainFragmeng {
    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.btn_more)
    ImageView mBtnMore;

    //榜单栏目
    private List<String> mHomeColumns = new ArrayList<>();

    /**
     * Index of the page last selected in the pager; only onPageSelected updates it, and it seeds
     * the popup's selection when the popup is first built.
     */
    private int mCurrentIndex;
    /**
     * Built lazily on the first tap of the more button and reused afterwards.
     */
    private CollegeCategoryPopup mCollegeCategoryPopWindow;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.goods_fragment_beat_good_sutff, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ToolbarHelper toolbarHelper = new ToolbarHelper(this);
        toolbarHelper.setDefaultBack().setTitle(getString(R.string.goods_beat_good_sutff));

        // Starts the category request; the pager is set up only once the response arrives, so tab
        // and viewPager have no adapter until then.
        initData();

        mBtnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                showPopupWindow();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initData() {
        // Results are delivered through applySchedulers and tied to the fragment's lifecycle by
        // bindToLifecycle before reaching the observer below.
        RetrofitManager.getInstance().getCommonService()
                .getGoodsTrillCategoryId()
                .compose(ResponseFunctions.applySchedulers())
                .compose(this.bindToLifecycle())
                .subscribe(new DataObserver<List<BeatGoodSutffBean>>() {

                    @Override
                    protected void onSuccess(List<BeatGoodSutffBean> goodSutffBeans) {
                        showBeatGoodList(goodSutffBeans);
                    }

                    @Override
                    protected void onError(String code, String msg) {
                        // The error view is inflated without a parent; showNetworkError attaches
                        // it to mRlRoot, and its refresh button reruns the whole request.
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_list_error_refresh, null);
                        view.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                initData();
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                        showNetworkError(mRlRoot, view);
                    }


                    protected void showBeatGoodList(List<BeatGoodSutffBean> beatList) {
                        // Clears any error view left by an earlier failed attempt before the pager
                        // is shown.
                        removeNetworkError(mRlRoot);

                        initView(beatList);

                        // Null entries and entries with an empty name are skipped; the rest are
                        // appended in list order to the names the popup shows.
                        for(int i = 0; i < beatList.size(); i++ ){
                            BeatGoodSutffBean beatGoodSutffBean = beatList.get(i);
                            if (beatGoodSutffBean != null && !TextUtils.isEmpty(beatGoodSutffBean.getCname())){
                                mHomeColumns.add(beatGoodSutffBean.getCname());
                            }
                        }
                    }
                });
    }

    private void initView(List<BeatGoodSutffBean> beatList){
        // The child fragment manager is used because the pages are nested in this fragment;
        // setViewPager reads the titles and count from the adapter, so it must come after
        // setAdapter.
        viewPager.setAdapter(new BeatGoodSutffPagerAdapter(getChildFragmentManager(), beatList));
        tab.setViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only page selection is tracked; the scroll callbacks are left empty.
                mCurrentIndex = position;
                if (mCollegeCategoryPopWindow != null) {
                    mCollegeCategoryPopWindow.setSelectedIndex(mCurrentIndex);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void showPopupWindow() {
        // The popup gets mCurrentIndex and the mHomeColumns list only when it is created; later
        // selection changes reach it through setSelectedIndex and selectTag.
        if (mCollegeCategoryPopWindow == null) {
            mCollegeCategoryPopWindow = new CollegeCategoryPopup(getActivity(),
                    mCurrentIndex, mHomeColumns, new MyAction.One<Integer>() {
                @Override
                public void onResult(Integer integer) {
                    // A negative index means no category was picked, so the page stays and the
                    // popup is not dismissed here; in both cases the arrow icon goes back to
                    // pointing down.
                    if (integer >= 0) {
                        viewPager.setCurrentItem(integer);
                        mCollegeCategoryPopWindow.dismiss();
                    }
                    mBtnMore.setImageResource(R.drawable.icon_college_category_down);
                }
            });
        }

        // A tap while the popup is already open does nothing; otherwise the current page is
        // marked, the arrow flips up and the popup drops down below the tab bar.
        if (!mCollegeCategoryPopWindow.isShowing()) {
            mCollegeCategoryPopWindow.selectTag(viewPager.getCurrentItem());
            mBtnMore.setImageResource(R.drawable.icon_college_category_up);
            mCollegeCategoryPopWindow.showAsDropDown(tab);
        }
    }


    /**
     * Creates one list fragment per category and passes it the category id;
     * FragmentStatePagerAdapter may destroy off-screen pages and recreate them through getItem.
     */
    private class BeatGoodSutffPagerAdapter extends FragmentStatePagerAdapter {
        private final ArrayList<BeatGoodSutffBean> beans;

        public BeatGoodSutffPagerAdapter(FragmentManager fm,  List<BeatGoodSutffBean> list) {
            super(fm);
            // The cast needs the caller to pass an ArrayList, or a ClassCastException is thrown;
            // the list is kept by reference, not copied.
            beans = (ArrayList<BeatGoodSutffBean>) list;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab labels come straight from each bean's name, with no filtering.
            return beans.get(position).getCname();
        }


        @Override
        public Fragment getItem(int i) {
            return BeatGoodSutffListFragment.newInstance(beans.get(i).getCid());
        }

        @Override
        public int getCount() {
            return beans.size();
        }

    }
}
