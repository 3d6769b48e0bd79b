/*
 * Shows a three-page image guide in a ViewPager while a non-cancelable loading dialog waits for a
 * sticky PrivacyPolicyEvent from EventBus. When the event arrives, popup data from its startup
 * response, or built-in defaults, drives an agreement dialog. Confirming stores consent flags in
 * shared preferences, initializes SDKs and requests runtime permissions; declining finishes and
 * exits the app. The guide ends through jumpToMain from the skip button, a tap on the last image,
 * or a drag on the last page. Two page-change listeners share the page state: an anonymous one
 * tracks currentPage and skip visibility, and the activity itself tracks last-page dragging.
 */
package com.jf.my.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jf.my.App;
import com.jf.my.MainActivity;
import com.jf.my.Module.common.Dialog.AgreementPermissionDialog;
import com.jf.my.Module.common.Dialog.LoadingDialog;
import com.jf.my.R;
import com.jf.my.pojo.PermissionBean;
import com.jf.my.pojo.PopupInfo;
import com.jf.my.pojo.PrivacyPolicyEvent;
import com.jf.my.pojo.StartUpResponse;
import com.jf.my.pojo.request.AgreementPopupBean;
import com.jf.my.utils.StatusBarUtil2;
import com.jf.my.utils.JsonUtil;
import com.jf.my.utils.LogUtil;
import com.jf.my.utils.SharedPrefsUtils;
import com.jf.my.utils.fire.DeviceIDUtils;
import com.jf.my.utils.AppInitUtils;
import com.jf.my.utils.manager.AppManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FirstStartActivity extends RxAppCompatActivity implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private List<View> views;
    private ViewPagerAdapter viewPagerAdapter;

    private int lastIndex;
    /**
     * Written by both the anonymous page listener and the image click handler, so a tap advances
     * from the page actually shown.
     */
    private int currentPage;

    /**
     * These three flags together detect a drag on the last page; canJump makes that drag start the
     * main screen only once.
     */
    private boolean onLastPage = false;
    private boolean dragging = false;
    private boolean canJump = true;

    private AgreementPermissionDialog agreementDialog;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the guide images draw under the status bar and beyond the normal screen limits.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_firststart);
        initViews();
        // The dialog cannot be dismissed by the user; only StartUpEvent closes it once the startup
        // data arrives.
        loadingDialog = new LoadingDialog(this, R.style.dialog, "请求中...");
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        // Registration comes last because a sticky MAIN-thread event that was already posted is
        // delivered during register, and the handler needs loadingDialog and the views to exist.
        EventBus.getDefault().register(this);
    }

    private void initViews() {

        findViewById(R.id.skip).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                jumpToMain();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        StatusBarUtil2.setStatusBarColor(this, R.color.transparent);

        views = new ArrayList<>();
        final int[] guides = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};


        // Builds one stretched full-screen ImageView per drawable, so the page count equals
        // guides.length.
        for (int i = 0; i < guides.length; i++) {
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setImageResource(guides[i]);
            // 点击图片：最后一张进入首页，否则翻到下一页
            final int index = i;
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (index == guides.length - 1) {
                        jumpToMain();
                    } else {
                        // The pre-increment moves the shared counter before the page change, e.g.
                        // a tap on page 0 sets currentPage to 1 and shows page 1 without
                        // animation.
                        viewPager.setCurrentItem(++currentPage, false);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            views.add(image);
        }
        viewPagerAdapter = new ViewPagerAdapter(views, this);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                currentPage = i;
                // With three guides, the skip button is hidden only on index 2, where the last
                // image itself leads onward.
                if (currentPage == guides.length - 1) {
                    findViewById(R.id.skip).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.skip).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        viewPager.setAdapter(viewPagerAdapter);
        // The older single-listener setter is kept apart from the list filled by
        // addOnPageChangeListener, so the anonymous listener and this activity both receive
        // callbacks.
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // True only while a finger is dragging; the settling and idle states reset it to false.
        dragging = (state == ViewPager.SCROLL_STATE_DRAGGING);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        // Requires the last page to be selected, an active drag and a zero pixel offset. canJump
        // is cleared before jumping so that later scroll callbacks in the same drag do nothing.
        if (onLastPage && dragging && arg2 == 0 && canJump) {
            canJump = false;
            jumpToMain();
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Uses the adapter's view count, which equals guides.length, so it agrees with the
        // skip-button check.
        onLastPage = (position == views.size() - 1);
    }

    private void jumpToMain() {
        // Several triggers can fire close together, for example a tap during a drag. After the
        // first call to finish(), the rest return here instead of starting MainActivity again.
        if (isFinishing()) return;
        startActivity(new Intent(FirstStartActivity.this, MainActivity.class));
        finish();
    }


    /**
     * Serves the prebuilt guide views directly; each page's key object is its own view.
     */
    public class ViewPagerAdapter extends PagerAdapter {

        private List<View> views;
        private Activity activity;

        public ViewPagerAdapter(List<View> views, Activity activity) {
            this.views = views;
            this.activity = activity;
        }

        @Override
        public int getCount() {
            if (views != null) {
                return views.size();
            }
            return 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same view instance is reused for a position, so destroyItem must remove it from
            // the container before it can be added again.
            container.addView(views.get(position), 0);
            return views.get(position);
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

    }
    @Override
    protected void onDestroy() {
        // Unregisters and dismisses both dialogs so no window stays attached to the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        if(agreementDialog != null){
            agreementDialog.dismiss();
        }
        if(loadingDialog != null){
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    Boolean flag;
    /**
     * Sticky delivery means an event posted before this activity registered is still handled, on
     * the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void StartUpEvent(PrivacyPolicyEvent mPrivacyPolicyEvent) {
        // Removes the sticky copy so it is not delivered again to a later subscriber.
        PrivacyPolicyEvent stickyEvent = EventBus.getDefault().getStickyEvent(PrivacyPolicyEvent.class);
        if (stickyEvent != null)
            EventBus.getDefault().removeStickyEvent(stickyEvent);

        // Cancelable is restored before dismissing because the dialog was locked in onCreate.
        if (loadingDialog != null) {
            loadingDialog.setCancelable(true);
            loadingDialog.dismiss();
        }


        // A failure while reading or parsing the popup data is only printed, and then no agreement
        // dialog is shown.
        try {
            List<PermissionBean> permissionList = null;
            AgreementPopupBean agreementBean = null;

            StartUpResponse mStartUpResponse = mPrivacyPolicyEvent.getStartUpResponse();
            if (mStartUpResponse != null) {
                List<PopupInfo> popupInfoList = mStartUpResponse.getPopupList();
                if (popupInfoList != null) {
                    // Entries with empty data are skipped. Type 2 is parsed as the agreement and
                    // type 3 as the permission list; a later entry of the same type replaces an
                    // earlier one.
                    for (PopupInfo popupInfo : popupInfoList) {

                        String popupData = popupInfo.getPopupData();
                        if (TextUtils.isEmpty(popupData)) {
                            continue;
                        }
                        if (popupInfo.getPopupType() == 2) {
                            agreementBean = JsonUtil.fromJson(popupData, AgreementPopupBean.class);
                            continue;
                        }
                        if (popupInfo.getPopupType() == 3) {
                            permissionList = (ArrayList<PermissionBean>) JsonUtil.jsonToList(popupData, PermissionBean.class);
                            continue;
                        }

                    }
                }
            }


            // Agreement number -1 marks this built-in fallback, and onConfirm checks for it to
            // also store a consent time.
            if (agreementBean == null) {
                agreementBean = new AgreementPopupBean();
                agreementBean.setExitCopy("十分抱歉，若您不同意更改后的《星禾用户协议》和《个人信息保护政策》，我们将无法为您提供服务。");
                agreementBean.setNumber(-1);
            }
            // When no permission popup was parsed, two built-in explanations are shown:
            // storage/media and location.
            if (permissionList == null) {
                permissionList = new ArrayList<PermissionBean>();
                PermissionBean permission = new PermissionBean("用于在线客服、照片储存功能。如您拒绝授权，将无法使用这些功能。但这不影响您正常使用星禾的其他功能。", "照片、媒体内容及文件");
                permissionList.add(permission);
                permission = new PermissionBean("用于定点服务，加油优惠。如您拒绝，将无法使用上述功能，但这不影响您使用星禾上的其他功能和服务。", "获取位置信息");
                permissionList.add(permission);
            }

            showAgreementDialog(agreementBean, permissionList);//弹出协议弹框

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void showAgreementDialog(AgreementPopupBean agreementBean, List<PermissionBean> permissionList) {
        // Only the first call builds and shows the dialog; later calls with new data do nothing
        // while the field is set.
        if (agreementDialog == null) {
            agreementDialog = new AgreementPermissionDialog(FirstStartActivity.this, agreementBean, permissionList, AgreementPermissionDialog.ShowType.All);
            agreementDialog.setOnSureListener(new AgreementPermissionDialog.OnSureListener() {
                @Override
                public void onCancel() {//不同意退出APP
                    // The activity is finished before the app-wide exit.
                    try {
                        FirstStartActivity.this.finish();
                        AppManager.getInstance().exitApp();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onConfirm() {//同意初始化   请求权限
                    // SDK initialization waits until the user has agreed.
                    App.getInstance().initSdk();
                    App.getInstance().setAgreePrivacy(true);
                    //保存同意隐私协议标识
                    SharedPrefsUtils.saveValue(FirstStartActivity.this, "miyuan_PRIVACY_POLICY6420", "1");
                    //保存同意的协议版本号
                    SharedPrefsUtils.saveValue(FirstStartActivity.this, "miyuan_AGREEMENT_SAVE_STATUS", String.valueOf(agreementBean.getNumber()));
                    //版本号为 -1 时记录同意时间
                    if (agreementBean.getNumber() == -1) {
                        // For the fallback agreement, the status saved just above is "-1", and the
                        // current time is stored as a millisecond string.
                        SharedPrefsUtils.saveValue(FirstStartActivity.this, "miyuan_AGREEMENT_SAVE_TIME", String.valueOf(System.currentTimeMillis()));
                    }
                    //保存同意权限申明的标识
                    SharedPrefsUtils.saveValue(FirstStartActivity.this, "miyuan_PERMISSION_SAVE_STATUS", "1");
                    // Runs after every consent flag is saved, so the stored consent state is
                    // already written when the permission prompts appear.
                    requestPermissions(FirstStartActivity.this);
                }
            });
            agreementDialog.show();
        }
    }

    /**
     * 申请全部权限
     */
    public void requestPermissions(Activity activity) {
        //同意过后才请求权限
        RxPermissions rxPermissions = new RxPermissions(activity);
        // Location and storage are always requested; phone state is added only below Android 10,
        // giving four names there and three otherwise.
        List<String> requestPermissions = new ArrayList<>();
        requestPermissions.add("android.permission.ACCESS_FINE_LOCATION");
        requestPermissions.add("android.permission.READ_EXTERNAL_STORAGE");
        requestPermissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        //系统版本小于29时才申请读取手机状态权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            requestPermissions.add("android.permission.READ_PHONE_STATE");
        }


        // requestEach emits one Permission per requested name, so accept runs once per name.
        rxPermissions.requestEach(requestPermissions.toArray(new String[requestPermissions.size()]))
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {

                        LogUtil.log("onCallPermission", "permission.name=" + permission.name + "   permission.granted=" + permission.granted);
                        // Initialization and the device-ID fetch run on every emission, whether
                        // that permission was granted or denied.
                        AppInitUtils.init();
                        DeviceIDUtils.fetchDeviceId(activity);

                    }
                });
    }

}
