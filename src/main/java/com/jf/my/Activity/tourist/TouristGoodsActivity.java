/*
 * Shows the guest-mode goods screen: a ViewPager of goods tabs built from a banner request, plus a
 * settings button and a banner that offers the standard mode. onCreate registers the activity with
 * ActivityStack, binds the views and then fetches the banner list. Only on success does
 * setupViewPager build a GoodsPagerAdapter with one TouristGoodsFragment per ImageInfo and hand
 * the pager to the SlidingTabLayout. Leaving guest mode clears the saved flag, opens MainActivity
 * and asks ActivityStack to finish guest-mode screens, so the add in onCreate and the remove in
 * onDestroy keep that stack accurate.
 */
package com.jf.my.Activity.tourist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.jf.my.MainActivity;
import com.jf.my.R;
import com.jf.my.network.RetrofitManager;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.pojo.request.RequestBannerBean;
import com.jf.my.utils.SharedPrefsUtils;
import com.jf.my.utils.activity.ActivityStack;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.List;

/**
 * 游客模式，展示商品和banner的界面
 */
public class TouristGoodsActivity extends RxAppCompatActivity {

    SlidingTabLayout tabLayout;
    ViewPager viewPager;

    /**
     * Stays null until the banner request succeeds; each success replaces it with a new adapter.
     */
    GoodsPagerAdapter pagerAdapter;

    /**
     * Launches with no extras, because the tabs come from the network rather than from the caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TouristGoodsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets finishTouristActivities close this screen when the user switches
        // to standard mode; onDestroy removes it again.
        ActivityStack.getInstance().addActivity(this);
        setContentView(R.layout.activity_tourist_goods);
        initViews();
        // initViews must run first, because the success callback calls setupViewPager, which
        // dereferences viewPager and tabLayout.
        loadBanners();
    }

    private void loadBanners() {
        RequestBannerBean requestBannerBean = new RequestBannerBean();
        // Banner type 48 selects the list whose entries become tabs here; each ImageInfo later
        // drives one fragment's goods query.
        requestBannerBean.setType(48);
        RetrofitManager.getInstance().getCommonServiceE().getWheelChartDisplay(requestBannerBean)
                .compose(ResponseFunctions.applySchedulers())
                .compose(bindToLifecycle())  // Activity 生命周期结束时取消订阅
                .doFinally(() -> {
                })
                .subscribe(new DataObserver<List<ImageInfo>>(false) {
                    @Override
                    protected void onSuccess(List<ImageInfo> imageInfoList) {
                        // An empty list still installs an adapter, but it has zero pages.
                        showBanners(imageInfoList);
                    }

                    protected void showBanners(List<ImageInfo> imageInfoList) {
                        setupViewPager(imageInfoList);
                    }

                    // Errors are ignored, so on failure the pager keeps no adapter and nothing
                    // retries.
                    @Override
                    protected void onError(String code, String msg) {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
    }

    private void initViews() {
        tabLayout = (SlidingTabLayout) findViewById(R.id.tab);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        findViewById(R.id.iv_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Type 1 makes TouristHintAndSettingActivity show its settings layout instead of
                // the hint layout.
                TouristHintAndSettingActivity.start(TouristGoodsActivity.this, 1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Hides the experience banner only for this activity instance; nothing is saved,
                // so a new launch shows it again.
                findViewById(R.id.rl_experience).setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        findViewById(R.id.tv_experience).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                enterStandardMode();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void enterStandardMode() {
        // The guest flag is cleared before MainActivity starts, so that later screens see standard
        // mode. The guest-mode activities are finished afterwards.
        SharedPrefsUtils.saveValue(TouristGoodsActivity.this, "miyuan_TOURIST6510", false);
        MainActivity.launch(TouristGoodsActivity.this);
        ActivityStack.getInstance().finishTouristActivities();
    }

    private void setupViewPager(List<ImageInfo> imageInfoList) {
        // FragmentPagerAdapter reuses fragments it finds in the manager by position, so getItem is
        // called only for pages not yet created.
        pagerAdapter = new GoodsPagerAdapter(getSupportFragmentManager(), imageInfoList);
        viewPager.setAdapter(pagerAdapter);
        // setViewPager comes after setAdapter because the tab layout reads the page count and
        // titles from the adapter.
        tabLayout.setViewPager(viewPager);
    }

    private class GoodsPagerAdapter extends FragmentPagerAdapter {

        /**
         * The banner list is held by reference; page count and titles are read from it on demand.
         */
        private final List<ImageInfo> images;

        public GoodsPagerAdapter(FragmentManager fm, List<ImageInfo> images) {
            super(fm);
            this.images = images;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its ImageInfo as a fragment argument; position must lie within
            // images.size().
            return TouristGoodsFragment.newInstance(images.get(position));
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A null entry or a null title gives an empty tab label. For example, an item whose
            // title is null shows a blank tab.
            ImageInfo info = images.get(position);
            if (info != null && info.getTitle() != null) {
                return info.getTitle();
            }
            return "";
        }
    }

}
