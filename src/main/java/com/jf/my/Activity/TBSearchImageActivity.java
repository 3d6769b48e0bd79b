/*
 * Shows a screen explaining two ways to use a floating search window. The explanation is a
 * horizontally scrolling card list with a thin indicator bar that follows the scroll position,
 * plus a switch that turns the window on or off. The user's choice lives in savedConceal. onCreate
 * reads it from shared preferences under a key suffixed with the current invite code, and the
 * switch handler writes it back once the privacy check passes. Each onResume recomputes the switch
 * from that choice, the overlay permission and privacy mode, then rebinds the switch and shows the
 * window when all three allow it.
 */
package com.jf.my.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.jf.my.App;
import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.R;
import com.jf.my.adapter.TBSearchImageAdapter;
import com.jf.my.user.UserManager;
import com.jf.my.pojo.TBSearchImageBean;
import com.jf.my.utils.CollegeCategoryItemDecoration;
import com.jf.my.utils.SensorsDataUtil;
import com.jf.my.utils.action.MyAction;
import com.jf.my.utils.LogUtil;
import com.jf.my.utils.SharedPrefsUtils;
import com.jf.my.utils.PrivacyUtil;
import com.jf.my.utils.DensityUtil;
import com.jf.my.view.TitleBarBuilder;
import com.jf.my.view.WindowManager.FloatPermissionUtil;
import com.jf.my.view.WindowManager.FloatWindowController;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class TBSearchImageActivity extends BaseActivity {

    /**
     * Passed with the overlay permission request; the outcome is picked up by onResume re-checking
     * the permission, not by onActivityResult.
     */
    private static final int REQUEST_CODE_OVERLAY = 101;

    @BindView(R.id.viewpger_category)
    RecyclerView viewpger_category;

    /**
     * Accumulated horizontal scroll in pixels. It starts at 0 and the scroll listener clamps it to
     * between 5 and the computed maximum, so the first callback raises it to at least 5.
     */
    float scrollOffset = 0;

    @BindView(R.id.main_line)
    View bar_line;

    @BindView(R.id.switch_conceal)
    Switch switch_conceal;

    /**
     * Value shown on the switch: true only when the saved choice is on, the overlay permission is
     * granted and privacy mode is off.
     */
    boolean switchChecked = false;

    /**
     * Last choice the user made, as persisted. It can be true while the permission is still
     * missing, which lets onResume turn the window on once the user grants it and returns.
     */
    boolean savedConceal = false;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, TBSearchImageActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tb_search_image);

        savedConceal = (boolean) SharedPrefsUtils.getValue(App.getInstance(), "miyuan_SEARCH_IMAGE_SWITCH" + UserManager.getInstance().getInviteCode(), false);

        setupList();
    }

    private void setupList() {
        TitleBarBuilder titleBarBuilder = new TitleBarBuilder(this);
        titleBarBuilder.init().setTitle(R.string.search_image);

        List<TBSearchImageBean> list = new ArrayList<>();
        list.add(new TBSearchImageBean("点击识屏，一键搜同款", "浏览某音、某手、某红书等应用时，点击浮窗可以直接识别屏幕找同款商品", R.drawable.icon_search_image_gif1, R.drawable.icon_search_image_button));
        list.add(new TBSearchImageBean("长按拍照，轻松找好物", "逛街逛超市看到有啥想买的，长按浮窗拍下来，好物轻松购", R.drawable.icon_search_image_gif2, R.drawable.icon_search_image_button_long_click));

        LinearLayoutManager layoutManger = new LinearLayoutManager(this);
        layoutManger.setOrientation(LinearLayoutManager.HORIZONTAL);
        CollegeCategoryItemDecoration itemDecoration = new CollegeCategoryItemDecoration(DensityUtil.dp2px(this, 12.0f), 0, DensityUtil.dp2px(this, 12.0f), 0);
        viewpger_category.addItemDecoration(itemDecoration);
        viewpger_category.setLayoutManager(layoutManger);
        TBSearchImageAdapter pagerAdapter = new TBSearchImageAdapter(this);
        viewpger_category.setAdapter(pagerAdapter);
        pagerAdapter.replaceItems(list);
        setupScrollListener();
    }

    private void setupSwitch() {
        // The listener is detached before setChecked so that restoring the state on every resume
        // does not run the tracking, privacy check and preference write below.
        switch_conceal.setOnCheckedChangeListener(null);
        switch_conceal.setChecked(switchChecked);
        switch_conceal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton switchItem, boolean checked) {
                LogUtil.d("onCheckedChanged  " + checked);
                SensorsDataUtil.getInstance().trackClick(SensorsDataUtil.createBigData().setPageId("101").setModel("701").setElement_name("【识图搜索】浮窗开关"));
                if (PrivacyUtil.isPrivacyMode()) {
                    switch_conceal.setChecked(!checked);
                }
                PrivacyUtil.checkPrivacy(TBSearchImageActivity.this, new MyAction.One<Boolean>() {
                    @Override
                    public void onResult(Boolean param) {
                        // When the callback reports true, the privacy dialog is shown and the
                        // switch is put back, leaving the saved choice unchanged.
                        if (param) {
                            PrivacyUtil.showPrivacyDialog(TBSearchImageActivity.this);
                            switch_conceal.setChecked(!checked);
                        } else {
                            // applyConceal returns true when it had to request the overlay
                            // permission, so the switch returns to its old position until onResume
                            // sees the permission. Otherwise the window has already been shown or
                            // hidden and the switch keeps the new value. Both paths save the
                            // choice.
                            if (applyConceal(checked)) {
                                switch_conceal.setChecked(!checked);
                            } else {
                                switch_conceal.setChecked(checked);
                            }
                            savedConceal = checked;
                            SharedPrefsUtils.saveValue(App.getInstance(), "miyuan_SEARCH_IMAGE_SWITCH" + UserManager.getInstance().getInviteCode(), savedConceal);
                        }
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(switchItem);
            }
        });
    }

    /**
     * Returns true if the overlay permission was missing and has just been requested, leaving the
     * window untouched. Returns false after showing the window for checked or hiding it for
     * unchecked.
     */
    private boolean applyConceal(boolean checked) {
        if (!FloatPermissionUtil.hasPermission(this)) {
            FloatPermissionUtil.requestPermission(this, REQUEST_CODE_OVERLAY);
            return true;//没有悬浮窗权限，先去申请
        }
        if (!checked) {
            FloatWindowController.getInstance().hide();
        } else {
            FloatWindowController.getInstance().show();
        }
        return false;
    }

    private void setupScrollListener() {
        viewpger_category.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrollable distance: content range plus 10dp and 5px, minus the screen width.
                // For example, a 2000px range at density 3 on a 1080px screen gives 2000 + 30 + 5
                // - 1080 = 955.
                float maxOffset = viewpger_category.computeHorizontalScrollRange() + (ScreenUtils.getScreenDensity() * 10.0f) + 5 - ScreenUtils.getScreenWidth();

                scrollOffset += dx;
                // The lower bound is applied last, so it wins whenever maxOffset is below 5.
                if (scrollOffset > maxOffset) {
                    scrollOffset = maxOffset;
                }
                if (scrollOffset < 5) {
                    scrollOffset = 5;
                }

                // The scroll fraction is mapped onto the free space in the bar's parent. With
                // maxOffset 955 and scrollOffset 477.5, wit is 0.5, so a 60px bar in a 200px
                // parent moves 70px.
                float wit = scrollOffset / maxOffset;
                int parentWidth = ((ViewGroup) bar_line.getParent()).getWidth();
                int progressBarWidth = bar_line.getWidth();
                float translationTo = wit * (parentWidth - progressBarWidth);

                bar_line.setTranslationX(translationTo);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean permissionOpen = FloatPermissionUtil.hasPermission(this);
        // For example, a saved "on" with the permission revoked in system settings yields false,
        // so the switch shows off while the stored choice stays on.
        switchChecked = savedConceal && permissionOpen && !PrivacyUtil.isPrivacyMode();

        LogUtil.d("onCheckedChanged  mIsCheched " + switchChecked);

        setupSwitch();
        if (switchChecked) {
            FloatWindowController.getInstance().show();
        }
    }

    @Override
    protected String getSendBigDataPageId() {
        return "101";
    }
}
