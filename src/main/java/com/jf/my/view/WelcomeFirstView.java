/*
 * Shows a three-page first-launch guide in a ViewPager, together with the privacy agreement dialog
 * that must be answered before the app goes on. Attaching to a window shows a blocking loading
 * dialog and registers for a sticky PrivacyPolicyEvent. The event handler dismisses that dialog,
 * builds the agreement dialog from the startup response or a built-in default, and may rebuild the
 * third page from server configuration. Leaving the guide by skip, by dragging past the last page
 * or by a web link reports onFinishedWithImage(null); accepting the agreement saves consent flags
 * and reports onFinished.
 */
package com.jf.my.view;

import android.app.Activity;
import android.content.Context;
import android.taobao.windvane.util.ScreenUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jf.my.Activity.ShowWebActivity;
import com.jf.my.App;
import com.jf.my.MainActivity;
import com.jf.my.Module.common.Dialog.AgreementPermissionDialog;
import com.jf.my.Module.common.Dialog.NetLoadingDialog;
import com.jf.my.R;
import com.jf.my.pojo.BootPageConfigurationInfo;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.pojo.PermissionBean;
import com.jf.my.pojo.PopupInfo;
import com.jf.my.pojo.PrivacyPolicyEvent;
import com.jf.my.pojo.StartUpResponse;
import com.jf.my.pojo.request.AgreementPopupBean;
import com.jf.my.utils.JsonUtil;
import com.jf.my.utils.SensorsDataUtil;
import com.jf.my.utils.SharedPrefsUtils;
import com.jf.my.utils.activity.ActivityStack;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WelcomeFirstView extends LinearLayout implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private List<View> pages;
    private ViewPagerAdapter pagerAdapter;
    /**
     * Index of the selected page, kept by the anonymous listener; it only decides whether the skip
     * click and the exposure event are tracked for the third page.
     */
    private int currentPage;
    private WelcomeView.OnCallBack callBack;
    private MainActivity activity;
    private NetLoadingDialog loadingDialog;
    private AgreementPermissionDialog agreementDialog;
    /**
     * The third guide page, kept so the startup event can swap in server images and a new
     * bottom-click action.
     */
    private WelcomeFirstPageView<BootPageConfigurationInfo> bootPage;
    /**
     * 判断页面是否已经到底部
     */
    private boolean isLastPageSelected = false;
    /**
     * 判断页面是否处于拖动状态
     */
    private boolean isScrolling = false;


    /**
     * 是否还未触发过结束回调
     */
    private boolean canAdvance = true;

    public WelcomeFirstView(MainActivity activity) {
        super(activity);
        this.activity = activity;
        initView(activity);
    }

    private void initView(Context context) {
        addView(LayoutInflater.from(context).inflate(R.layout.activity_firststart, null), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        findViewById(R.id.skip).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip is tracked only when pressed on the third page (index 2), but it ends the
                // guide from any page.
                if (currentPage == 2) {
                    SensorsDataUtil.getInstance().trackClick(new SensorsDataUtil.BigData()
                            .setPageId("113")
                            .setModel("113_2")
                            .setElement_name("跳过"
                            ));
                }
                finishWelcome();
            }
        });
        pages = new ArrayList<>();
        int screenWidth = ScreenUtil.getScreenWidth();
        // Page sizes are scaled from a 1074-pixel-wide reference: on a 1080-pixel screen scale is
        // about 1.0056, so the 276 top height becomes 277 after truncation.
        float scale = screenWidth / 1074f;
        // Tapping the first page jumps to the second without animation; the second page does the
        // same for the third.
        pages.add(new WelcomeFirstPageView(getContext()).setTopViewSize(screenWidth, (int) (scale * 276)).setTopImage(R.drawable.icon_welc_first_1_top).setCenterViewSize(screenWidth, (int) (scale * 930)).setCenterImage(R.drawable.icon_welc_first_1_center).setBottomViewSize(screenWidth, (int) (scale * 115)).setBottomImage(R.drawable.icon_welc_first_1_bottom).setIndicatorViewSize((int) (scale * 155), (int) (scale * 24)).setIndicatorImage(R.drawable.icon_welc_first_1_indicator).
                setOnClickListener(new WelcomeFirstPageView.OnMyClickListener() {
                    @Override
                    public void onItemClick(Object o) {
                        viewPager.setCurrentItem(1, false);
                    }
                }));
        pages.add(new WelcomeFirstPageView(getContext()).setTopViewSize(screenWidth, (int) (scale * 276)).setTopImage(R.drawable.icon_welc_first_2_top).setCenterViewSize(screenWidth, (int) (scale * 930)).setCenterImage(R.drawable.icon_welc_first_2_center).setBottomViewSize(screenWidth, (int) (scale * 115)).setBottomImage(R.drawable.icon_welc_first_2_bottom).setIndicatorViewSize((int) (scale * 155), (int) (scale * 24)).setIndicatorImage(R.drawable.icon_welc_first_2_indicator).
                setOnClickListener(new WelcomeFirstPageView.OnMyClickListener() {
                    @Override
                    public void onItemClick(Object o) {
                        viewPager.setCurrentItem(2, false);

                    }
                }));

        // Unlike the first two pages, the bottom image here is 483 units wide rather than full
        // width, and it has a bottom-click action that the startup event may replace.
        bootPage = (WelcomeFirstPageView<BootPageConfigurationInfo>) new WelcomeFirstPageView(getContext())
                .setTopViewSize(screenWidth, (int) (scale * 276))
                .setTopImage(R.drawable.icon_welc_first_3_top)
                .setCenterViewSize(screenWidth, (int) (scale * 930))
                .setCenterImage(R.drawable.icon_welc_first_3_center)
                .setBottomViewSize((int) (scale * 483), (int) (scale * 115))
                .setBottomImage(R.drawable.icon_welc_first_3_bottom)
                .setIndicatorViewSize((int) (scale * 155), (int) (scale * 24))
                .setIndicatorImage(R.drawable.icon_welc_first_3_indicator)
                .setOnBottomClickListener(new WelcomeFirstPageView.OnMyClickListener<BootPageConfigurationInfo>() {
                    @Override
                    public void onItemClick(BootPageConfigurationInfo integer) {
                        // Clears App.showNewWeal before opening the task-center page; openWebPage
                        // then ends the guide after a short delay.
                        App.showNewWeal = false;
                        openWebPage("https://api.shop.example/api/h5/activity/task_center/#/index", "");
                    }
                });
        pages.add(bootPage);

        pagerAdapter = new ViewPagerAdapter(pages);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // With three pages a limit of 2 keeps every page attached from any position, so
        // destroyItem is not reached during normal paging.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }


            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                if (currentPage == 2) {
                    SensorsDataUtil.getInstance().trackExposure(new SensorsDataUtil.BigData()
                            .setPageId(
                                    "113")
                            .setElement_name(
                                    "新人引导页")
                            .setPosition(String.valueOf(position + 1)));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        viewPager.setAdapter(pagerAdapter);
        // Added alongside the listener above; the pager notifies both, so this class sees the same
        // selection and scroll events.
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // 在最后一页继续向后拖动时结束引导，只触发一次
        if (isLastPageSelected && isScrolling && positionOffsetPixels == 0 && canAdvance) {
            // On the last page a further drag cannot move the pager, so while the state is
            // dragging the offset stays 0 and this branch runs; clearing canAdvance stops the
            // scroll frames that follow from calling finishWelcome again.
            canAdvance = false;
            finishWelcome();
        }
    }

    @Override
    public void onPageSelected(int position) {
        // With three pages this is true only for index 2; it changes only on selection events, so
        // it stays false until a selection lands on the last page.
        isLastPageSelected = position == pages.size() - 1;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only an active finger drag counts; settling or idle resets this to false, so a fling
        // that merely lands on the last page does not end the guide.
        isScrolling = state == ViewPager.SCROLL_STATE_DRAGGING;
    }

    /**
     * Reports the end with no image; it is reached from skip, the drag check, the delayed web-page
     * path and the server-configured home-page action, and only the drag path is guarded by
     * canAdvance.
     */
    private void finishWelcome() {
        if (callBack != null) {
            callBack.onFinishedWithImage(null);
        }
    }

    public void setOnCallBack(WelcomeView.OnCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Serves the fixed list of views built in initView, using each view itself as the page key.
     */
    public class ViewPagerAdapter extends PagerAdapter {

        private List<View> pages;

        public ViewPagerAdapter(List<View> views) {
            this.pages = views;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int positionimg) {
            // Returning the view as the key is what lets isViewFromObject match by identity.
            container.addView(pages.get(positionimg), 0);
            return pages.get(positionimg);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pages.get(position));
        }

        @Override
        public int getCount() {
            if (pages != null) {
                return pages.size();
            }
            return 0;
        }

        @Override
        public boolean isViewFromObject(View v, Object obj) {
            return v == obj;
        }
    }

    /**
     * Until the startup event arrives the user sees a non-cancelable loading dialog; the same
     * dialog is reused if the view is attached again.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loadingDialog == null) {
            loadingDialog = new NetLoadingDialog(activity, R.style.dialog, "请求中...");
        }
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();

        // Because the subscriber is sticky, registering here delivers a PrivacyPolicyEvent even if
        // it was posted before this view was attached; the guard avoids registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Removes both this class and the anonymous listener from the pager so neither gets events
        // after detach.
        if (viewPager != null) {
            viewPager.setOnPageChangeListener(null);
            viewPager.clearOnPageChangeListeners();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void StartUpEvent(PrivacyPolicyEvent event) {
        // Removing the sticky copy means a later registration, such as after reattaching, does not
        // run this handler again for the same event.
        PrivacyPolicyEvent stickyEvent = EventBus.getDefault().getStickyEvent(PrivacyPolicyEvent.class);
        if (stickyEvent != null) {// 移除粘性事件
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
        if (loadingDialog != null) {
            // Made cancelable again before dismissing, undoing the lock set when it was shown.
            loadingDialog.setCancelable(true);
            loadingDialog.dismiss();
        }
        // Any exception is only printed, and every step after the throwing one is skipped; that
        // includes the agreement dialog when parsing the popup list fails.
        try {
            List<PopupInfo> popupInfos = null;
            StartUpResponse startUpResponse = event.getStartUpResponse();
            AgreementPopupBean agreementPopupBean = null;
            if (startUpResponse != null) {
                popupInfos = startUpResponse.getPopupList();
                if (popupInfos != null) {
                    // Every type-2 popup with data is parsed and overwrites the previous result,
                    // so the last one in the list wins.
                    for (int i = 0; i < popupInfos.size(); i++) {
                        PopupInfo item = popupInfos.get(i);
                        String popupData = item.getPopupData();
                        if (!TextUtils.isEmpty(popupData)) {
                            if (item.getPopupType() == 2) {//协议弹窗
                                agreementPopupBean = JsonUtil.fromJson(popupData, AgreementPopupBean.class);
                            }
                        }
                    }
                }
            }

            // With no usable server popup a local default is used; number -1 marks it, and
            // onConfirm also saves the acceptance time in that case.
            if (agreementPopupBean == null) {
                agreementPopupBean = new AgreementPopupBean();
                agreementPopupBean.setExitCopy("十分抱歉，若您不同意更改后的《星禾用户协议》和《个人信息保护政策》，我们将无法为您提供服务。");
                agreementPopupBean.setNumber(-1);
            }

            List<PermissionBean> permissions = new ArrayList<>();
            permissions.add(new PermissionBean("我们会根据您使用服务的具体功能需要，收集必要的用户信息，您可通过阅读《星禾用户协议》和《个人信息保护政策》了解我们收集、使用、存储、分享个人信息的情况，以及对您个人信息的安全保护措施。\n为了更好地保障您的个人权益，请您认真阅读下方的《星禾用户协议》和《个人信息保护政策》，如您理解并接受上述协议的内容，请点击“同意”开始接受我们的服务。", "当您使用星禾APP前，请您仔细阅读并理解："));
            // Because this runs before the boot-page setup below, an error there does not keep the
            // dialog from appearing.
            showAgreementDialog(agreementPopupBean, permissions);
            //欢迎页弹窗
            if (startUpResponse != null) {
                List<ImageInfo> imageInfos = startUpResponse.getBootPageConfigurationList();
                if (bootPage != null) {
                    // Only the first boot configuration is used, and only when its ext JSON parses
                    // to at least three pictures for the top, center and bottom images; otherwise
                    // the built-in third page stays.
                    if (imageInfos != null && imageInfos.size() > 0) {
                        ImageInfo imageInfo = imageInfos.get(0);
                        String ext = imageInfo.getExt();
                        if (!TextUtils.isEmpty(ext)) {
                            BootPageConfigurationInfo configurationInfo = JsonUtil.fromJson(ext, BootPageConfigurationInfo.class);
                            if (configurationInfo != null && configurationInfo.getPictures() != null && configurationInfo.getPictures().size() >= 3) {
                                configurationInfo.setImageInfo(imageInfo);
                                // Server picture sizes use a 750-wide reference: on a 1080-pixel
                                // screen scale is 1.44, so a 750x200 picture becomes 1080x288.
                                float scale = ScreenUtil.getScreenWidth() / 750f;
                                List<BootPageConfigurationInfo.Picture> l = configurationInfo.getPictures();
                                // Replaces the default bottom action: a home-page config just ends
                                // the guide; otherwise it clears App.showNewWeal when the config
                                // asks and opens the image's URL.
                                bootPage.setTopViewSize((int) (scale * (l.get(0).getWidth())), (int) (scale * (l.get(0).getHeight()))).setTopImage(l.get(0).getUrl()).setCenterViewSize((int) (scale * (l.get(1).getWidth())), (int) (scale * (l.get(1).getHeight()))).setCenterImage(l.get(1).getUrl()).setBottomViewSize((int) (scale * (l.get(2).getWidth())), (int) (scale * (l.get(2).getHeight()))).setBottomImage(l.get(2).getUrl()).setData(configurationInfo).setOnBottomClickListener(new WelcomeFirstPageView.OnMyClickListener<BootPageConfigurationInfo>() {
                                    @Override
                                    public void onItemClick(BootPageConfigurationInfo integer) {
                                        if (integer.getHomePage()) {
                                            finishWelcome();
                                        } else {
                                            if (integer.getNewWeal()) {
                                                App.showNewWeal = false;
                                            }
                                            openWebPage(integer.getImageInfo().getUrl(), "");
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the page on whatever activity is on top of the stack, tracks the click, and ends the
     * guide 200 ms later on the main handler.
     */
    private void openWebPage(String url, String title) {
        ShowWebActivity.openWithTitle(ActivityStack.getInstance().getTopActivity(), url, title);
        SensorsDataUtil.getInstance().trackClick(new SensorsDataUtil.BigData()
                .setPageId("113")
                .setModel("113_1")
                .setElement_name("立即领取"
                ));
        App.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finishWelcome();
            }
        }, 200);
    }


    public void onResume() {

    }

    /**
     * The dialog is built and shown only on the first call; later calls with new popup data are
     * ignored because agreementDialog is already set.
     */
    private void showAgreementDialog(AgreementPopupBean popupList, List<PermissionBean> permissions) {
        if (agreementDialog == null) {
            agreementDialog = new AgreementPermissionDialog(activity, popupList, permissions, AgreementPermissionDialog.ShowType.All);
            agreementDialog.setOnSureListener(new AgreementPermissionDialog.OnSureListener() {
                @Override
                public void onCancel() {
                    try {
                        if (EventBus.getDefault().isRegistered(this)) {
                            EventBus.getDefault().unregister(this);
                        }
                        activity.finish();
                        ActivityStack.getInstance().finishAll();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onConfirm() {
                    activity.setGuideFlag(true);
                    // 同意隐私政策后再初始化
                    App.getApp().initSdk();
                    App.getApp().setAgreePrivacy(true);
                    // 保存协议政策状态
                    SharedPrefsUtils.saveValue(activity, "miyuan_PRIVACY_POLICY6510", "1");
                    // 保存当前协议是第几次弹出
                    SharedPrefsUtils.saveValue(activity, "miyuan_AGREEMENT_SAVE_STATUS", String.valueOf(popupList.getNumber()));
                    // Only the local default dialog (number -1) also records when it was accepted,
                    // in milliseconds since the epoch.
                    if (popupList.getNumber() == -1) {
                        SharedPrefsUtils.saveValue(activity, "miyuan_AGREEMENT_SAVE_TIME", String.valueOf(System.currentTimeMillis()));
                    }
                    // 保存权限政策状态
                    SharedPrefsUtils.saveValue(activity, "miyuan_PERMISSION_SAVE_STATUS", "1");
                    onAgreementAccepted(activity);
                }
            });
            agreementDialog.show();
        }
    }

    /**
     * Signals consent through onFinished, apart from onFinishedWithImage, so the host can tell
     * accepting the agreement from leaving the guide.
     */
    private void onAgreementAccepted(Activity activity) {
        SensorsDataUtil.getInstance().onPrivacyAgreed();
        if (callBack != null) {
            callBack.onFinished();
        }
    }

}
