/*
 * Hosts the app's home screen: a welcome or splash-ad view may show first, then a five-page pager
 * under a custom bottom tab bar. onCreate picks between the welcome view and immediate setup, and
 * initAfterWelcome runs the one-time setup. That setup builds the tabs, registers the network
 * receiver, follows the launch link, and sends presenter requests and config lookups that write
 * into shared static settings. Startup responses arrive as sticky EventBus events; they refresh
 * cached config, flash screen and tab styling, and queue popups in a HomeDialogManager that
 * lifecycle and dialog callbacks advance with showNext. Tab clicks set currentTabIndex, which then
 * drives the urgency notice, tab styling, status bar mode and egg view.
 */
package com.jf.my;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.triver.inside.impl.TriverEnvProxy;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.jf.my.Activity.GoodsDetailNewActivity;
import com.jf.my.Activity.ShowWebActivity;
import com.jf.my.Activity.tourist.TouristGoodsActivity;
import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.Module.common.Activity.ImagePagerActivity;
import com.jf.my.Module.common.Fragment.BaseFragment;
import com.jf.my.Module.common.dialog.LoadingHelper;
import com.jf.my.Module.push.MyReceiver;
import com.jf.my.Module.push.PushManager;
import com.jf.my.adapter.MiYuanCircleAdapter;
import com.jf.my.user.UserSession;
import com.jf.my.fragment.homeLazyLoad.CommonHomeLazyFragment;
import com.jf.my.home.recommend.HomePresenter;
import com.jf.my.home.contract.MainContract;
import com.jf.my.interfaces.GuideNextCallback;
import com.jf.my.main.ui.dialog.HomeRedPackageDialog;
import com.jf.my.main.ui.fragment.HomeCollegeFragment;
import com.jf.my.mvp.base.base.BaseView;
import com.jf.my.mvp.base.frame.MvpActivity;
import com.jf.my.network.ApolloConfigRequest;
import com.jf.my.network.BaseResponse;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.flutter.FlutterUrlRouter;
import com.jf.my.pojo.AllPlatformConfig;
import com.jf.my.pojo.AppUpgradeInfo;
import com.jf.my.pojo.BottomToolsInfo;
import com.jf.my.pojo.DegradePageByMarkBean;
import com.jf.my.pojo.GuideVideoBean;
import com.jf.my.pojo.HomeBottomViewEvent;
import com.jf.my.pojo.HomeStartupEvent;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.pojo.MessageEvent;
import com.jf.my.pojo.MineStartUpActivityEvent;
import com.jf.my.pojo.PermissionBean;
import com.jf.my.pojo.PopupInfo;
import com.jf.my.pojo.PushMsgInfo;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.StartUpEvent;
import com.jf.my.pojo.StartUpResponse;
import com.jf.my.pojo.SystemConfigBean;
import com.jf.my.pojo.TaskNewUserSpree;
import com.jf.my.pojo.ToolDisplayInfo;
import com.jf.my.pojo.ToolInfo;
import com.jf.my.pojo.UserInfo;
import com.jf.my.pojo.event.LogoutEvent;
import com.jf.my.pojo.event.LogoutStickyEvent;
import com.jf.my.pojo.event.OpenCategoryEvent;
import com.jf.my.pojo.event.TaobaoChannelAuthEvent;
import com.jf.my.pojo.event.UserRefreshEvent;
import com.jf.my.pojo.event.WelcomeViewHindEvent;
import com.jf.my.pojo.goods.LikeShopGoodInfo;
import com.jf.my.pojo.request.AgreementPopupBean;
import com.jf.my.pojo.request.RequestSplashStatistics;
import com.jf.my.utils.AppConfig;
import com.jf.my.utils.ClickUtils;
import com.jf.my.utils.CouponUtils;
import com.jf.my.utils.EggsManager;
import com.jf.my.utils.FlutterUiConfigManager;
import com.jf.my.utils.JsonUtil;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.LoginUtils;
import com.jf.my.utils.LogUtil;
import com.jf.my.utils.LoganCrashHandler;
import com.jf.my.utils.MainThreadHandler;
import com.jf.my.utils.MessageCountManager;
import com.jf.my.utils.PutErrorUtils;
import com.jf.my.utils.SensorsDataUtil;
import com.jf.my.utils.SensorsLogUtil;
import com.jf.my.utils.ConfigCache;
import com.jf.my.utils.SharedPrefsUtils;
import com.jf.my.utils.StringUtils2;
import com.jf.my.utils.TaobaoUtil;
import com.jf.my.utils.ToastUtils;
import com.jf.my.utils.UrlParamUtil;
import com.jf.my.utils.SystemConfigCache;
import com.jf.my.utils.SystemConfigCache2;
import com.jf.my.utils.activity.ActivityStack;
import com.jf.my.utils.cache.HomeDataCache;
import com.jf.my.utils.navigation.ImageJumpUtils;
import com.jf.my.utils.action.MyAction;
import com.jf.my.utils.action.RxAction;
import com.jf.my.utils.action.LocalConfigStore;
import com.jf.my.utils.permission.PermissionRequester;
import com.jf.my.utils.homeDialogManager.HomeDialogData;
import com.jf.my.utils.homeDialogManager.HomeDialogManager;
import com.jf.my.view.NoScrollViewPager;
import com.jf.my.view.WelcomeView;
import com.jf.my.view.main.UrgencyNotifyView;
import com.luck.picture.lib.CameraReturnEvent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives presenter results through the MainContract.View dispose* callbacks, and receives clicks
 * from all five bottom tabs through its own onClick.
 */
public class MainActivity extends MvpActivity<HomePresenter> implements View.OnClickListener, MainContract.View {

    private static final String logTag = "MainActivity";

    @BindView(R.id.welcomeView)
    WelcomeView welcomeView;//欢迎界面

    @BindView(R.id.iv_home)
    ImageView iv_home;

    @BindView(R.id.tv_home)
    TextView tv_home;

    @BindView(R.id.iv_college)
    ImageView iv_college;

    @BindView(R.id.tv_college)
    TextView tv_college;

    @BindView(R.id.iv_supper)
    ImageView iv_supper;

    @BindView(R.id.tv_supper)
    TextView tv_supper;

    @BindView(R.id.iv_circle)
    ImageView iv_circle;

    @BindView(R.id.tv_circle)
    TextView tv_circle;

    @BindView(R.id.iv_mine)
    ImageView iv_mine;

    @BindView(R.id.tv_mine)
    TextView tv_mine;

    /**
     * Divider under the tab bar whose visibility depends on screen height; see updateLineBottom.
     */
    @BindView(R.id.line_bottom)
    View line_bottom;

    /**
     * Container for the urgency notice that refreshUrgencyNotification fills; applyBottomTools
     * sets its bottom margin so the notice sits above the tab bar.
     */
    @BindView(R.id.rl_urgency_notifi)
    RelativeLayout rl_urgency_notifi;


    /**
     * Index of the selected page: 0 home, 1 shop, 2 college, 3 community, 4 mine, the same order
     * in which tabViews and fragments are filled. Only onClick assigns it, so it stays 0 until the
     * first accepted tab click.
     */
    private int currentTabIndex;

    /**
     * Extra pixels by which a configured home tab icon rises above the base bar height, or 0. It
     * is set by setBottomToolsHeight or reset in applyBottomTools, and is then used for the notice
     * margin and the HomeBottomViewEvent.
     */
    private int bottomToolsHeight;

    /**
     * Launch link that carries a romId, held back by handleLaunchUri until handlePendingUri opens
     * the live room.
     */
    private Uri pendingRomUri;

    private GuideNextCallback guideNextCallback;

    /**
     * Static and shared: NetworkChangeReceiver rewrites it on each connectivity broadcast. It
     * starts as true, so reads made before the first broadcast treat the device as online.
     */
    public static boolean networkAvailable = true;

    /**
     * Created in onCreate and used for every delayed task here; onDestroy removes all its
     * callbacks, so no pending runnable runs after the activity is gone.
     */
    private Handler handler;

    /**
     * True between a full onResume (one made with the welcome view hidden) and the next onPause.
     */
    private boolean activityVisible;

    /**
     * Set from the dialog manager's completion callback, set true when a startup event has no
     * response, and cleared on login. onResume reopens the copy-text dialog only while it is true.
     */
    private boolean runWholeProcess;

    /**
     * Queue of home popups built in showPopups. showNext is called after the red-package dialog,
     * after the live dialog closes, from onResume when the manager reports being skipped, and from
     * handlePendingUri.
     */
    private HomeDialogManager homeDialogManager;

    /**
     * Starts the home screen from any activity using a plain explicit intent with no extras.
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When this instance is not the root of its task, it runs only the base setup through
        // superOnCreate and finishes, so none of the home setup below runs for it.
        if (!isTaskRoot()) {
            superOnCreate(savedInstanceState);
            finish();
            return;
        }
        super.onCreate(savedInstanceState);
        // The theme is applied after super.onCreate, so the window already exists; the views bound
        // below (rlHomeContent, welcomeView, the tab icons) are used directly afterwards.
        setTheme(R.style.AppTheme);
        ConfigCache.getInstance().load();
        homeDialogManager = new HomeDialogManager();
        // The manager reports through this callback whether its popup sequence ran to the end;
        // onResume reads the result through runWholeProcess.
        homeDialogManager.setCallback(new HomeDialogManager.OnCallback() {
            @Override
            public void onComplete(boolean complete) {
                runWholeProcess = complete;
            }
        });
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        handler = new Handler();
        // Both flags default to false when never stored, so a fresh install never takes the
        // tourist branch unless something else wrote the tourist flag.
        boolean isTourist = (boolean) SharedPrefsUtils.getValue(this, "miyuan_TOURIST6510", false);
        boolean isPrivacy = (boolean) SharedPrefsUtils.getValue(this, "miyuan_UPDATE_PRIVACY_POLICY6510", false);//隐私政策Key
        // A tourist user is sent to TouristGoodsActivity on first start, or when the
        // privacy-policy flag is set. This activity then finishes before any tab, receiver or
        // EventBus setup takes place.
        if ((WelcomeView.isFirstStart(this) || isPrivacy) && isTourist) {
            TouristGoodsActivity.start(this);
            finish();
            return;
        }
        updateLineBottom();
        // On first start, page tracking is turned off and the home content stays hidden while the
        // first-run welcome view plays. Setup happens only when the welcome view calls back.
        if (WelcomeView.isFirstStart(this)) {//首次启动
            setGuideFlag(false);
            // The number passed to startUpRequest tags why a startup request is made: 1 here on
            // first start, 2 on a normal start, 3 after login, 4 after registration, 5 when opened
            // from a push. StartUpEvent uses the echoed type to decide which parts of the response
            // to apply.
            ApolloConfigRequest.startUpRequest(1);
            rlHomeContent.setVisibility(View.GONE);
            welcomeView.showWelcomeFirstView(this);
            welcomeView.setOnCallBack(new WelcomeView.OnCallBack() {
                @Override
                public boolean shouldIntercept() {
                    // The welcome view asks this to decide whether to intercept. The answer is the
                    // base class's hasResumed flag, as it stands.
                    return MainActivity.this.hasResumed;
                }

                @Override
                public void onFinishedWithImage(ImageInfo imageInfo) {
                    // The null check guards against the callback arriving after the bound views
                    // are gone; without it initAfterWelcome would never run, so the tabs would
                    // never be built.
                    if (rlHomeContent != null) {
                        rlHomeContent.setVisibility(View.VISIBLE);
                        initAfterWelcome(true);
                        // The sticky event lets subscribers that register later still learn that
                        // the welcome view was hidden. This path also passes true, so EventBus is
                        // registered and the push intent is handled.
                        EventBus.getDefault().postSticky(new WelcomeViewHindEvent());
                        SensorsDataUtil.getInstance().reportAppStart();
                    }
                }

                @Override
                public void onFinished() {
                    if (rlHomeContent != null) {
                        rlHomeContent.setVisibility(View.VISIBLE);
                        initAfterWelcome(false);
                        SensorsDataUtil.getInstance().reportAppStart();
                    }
                }
            });
        } else {
            //跑单张广告的场景
            ApolloConfigRequest.startUpRequest(2);
            // A null result means no splash ad is due, so the code goes straight to
            // initAfterWelcome(true) without hiding the home content.
            ImageInfo imageInfo = WelcomeView.getShowWelcomeAd(this);
            if (imageInfo != null) {
                rlHomeContent.setVisibility(View.GONE);
                welcomeView.showWelcomeAdView(this, imageInfo);
                welcomeView.setOnCallBack(new WelcomeView.OnCallBack() {
                    @Override
                    public boolean shouldIntercept() {
                        return MainActivity.this.hasResumed;
                    }

                    @Override
                    public void onFinishedWithImage(ImageInfo imageInfo) {
                        // The ad's statistics call and jump run before the home content is shown,
                        // so the target screen opens above the home screen while setup continues
                        // below it.
                        handleWelcomeAd(imageInfo);
                        if (rlHomeContent != null) {
                            rlHomeContent.setVisibility(View.VISIBLE);
                            initAfterWelcome(true);
                            EventBus.getDefault().postSticky(new WelcomeViewHindEvent());
                        }
                    }

                    @Override
                    public void onFinished() {
                        if (rlHomeContent != null) {
                            rlHomeContent.setVisibility(View.VISIBLE);
                            initAfterWelcome(false);
                        }
                    }
                });
            } else {
                // With no splash ad, setup runs immediately with showAd true, so EventBus
                // registration and push handling happen during onCreate itself.
                initAfterWelcome(true);
            }
        }
    }

    private void updateLineBottom() {
        // The threshold is in raw pixels from ScreenUtils.getScreenHeight, for example a screen
        // 2340 pixels tall shows the divider and one 1920 pixels tall hides it.
        if (ScreenUtils.getScreenHeight() > 2000) {
            line_bottom.setVisibility(View.VISIBLE);
        } else {
            line_bottom.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Handles links delivered while the activity already exists. With no romId the URL goes to
        // ImageJumpUtils; with one it opens a live room through the top activity, but only when
        // that activity is a BaseActivity. Any exception is printed and ignored.
        if (intent != null) {
            try {
                Uri uri = intent.getData();
                if (uri != null) {
                    //直播特殊处理
                    if (TextUtils.isEmpty(UrlParamUtil.getParam(uri.toString(), "romId"))) {
                        ImageJumpUtils.jumpUrl(MainActivity.this, uri.toString());
                    } else {
                        Activity topActivity = ActivityStack.getInstance().getTopActivity();
                        if (topActivity instanceof BaseActivity) {
                            ((BaseActivity) topActivity).openLiveRoom(uri.toString());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private List<ImageInfo> sysNotificationList;
    private boolean initialized;
    private int backPressCount = 0;


    /**
     * Runs once for full setup; the initialized flag turns later calls into a light path. When a
     * later call passes true, EventBus registration, push handling and the egg view are done
     * there, but only if EventBus is not already registered. This keeps double registration from
     * throwing and keeps push handling to one run.
     */
    private void initAfterWelcome(boolean showAd) {
        if (initialized) {
            if (showAd) {
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                    handlePushIntent();
                    updateEggsView();
                }
            }
            return;
        }

        // Removing the decor background once the real content is up leaves the layout's own
        // background to draw the screen.
        getWindow().getDecorView().setBackground(null);
        initialized = true;
        initTabs();
        if (showAd) {
            // Registering delivers pending sticky events such as StartUpEvent and
            // LogoutStickyEvent right away, so startup results posted during the welcome view are
            // applied here. When showAd is false, this and push handling are skipped.
            EventBus.getDefault().register(this);
            handlePushIntent();
            updateEggsView();
        }
        try {
            // Push registration is reported 3 seconds later, wrapped in its own try, so a failure
            // there cannot stop the rest of setup.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        reportPushRegistration();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 3000);
            // The receiver and the launch link are handled exactly once, because the initialized
            // guard above keeps this block from running again.
            registerNetworkReceiver();
            handleLaunchUri();
            mPresenter.requestSysNotification((RxAppCompatActivity) this);
            mPresenter.requestTaobaoLinks(this);
            // Each lookup below writes one server value into static fields of AppConfig or into
            // App.getStore(). A null bean leaves the existing value as it is, so defaults survive
            // missing keys.
            SystemConfigCache2.getConfig(this, "SHARE_RANG_WECHAT_KEY", new MyAction.One<SystemConfigBean>() {
                @Override
                public void onResult(SystemConfigBean value) {
                    if (value != null) {
                        AppConfig.circleShare.momentsSwitch = value.getSysValue();
                    }
                }
            });
            SystemConfigCache2.getConfig(this, "SHARE_RANG_GROUP_WECHAT_KEY", new MyAction.One<SystemConfigBean>() {
                @Override
                public void onResult(SystemConfigBean value) {
                    if (value != null) {
                        AppConfig.circleShare.groupSwitch = value.getSysValue();
                    }
                }
            });
            SystemConfigCache2.getConfig(this, "MULTI_ITEM_SEARCH_OPEN_KEY", new MyAction.One<SystemConfigBean>() {
                @Override
                public void onResult(SystemConfigBean value) {
                    if (value != null) {
                        AppConfig.config.multiItemSearchOpen = value.getSysValue();
                    }
                }
            });
            SystemConfigCache2.getConfig(this, "NEW_TKL_ITEM_CHAIN_URL_KEY", new MyAction.One<SystemConfigBean>() {
                @Override
                public void onResult(SystemConfigBean value) {
                    if (value != null) {
                        AppConfig.config.newTklItemChainUrl = value.getSysValue();
                    }
                }
            });
            // The value must be numeric. For example "3000" becomes 3000L, while a non-numeric
            // string throws inside the try and leaves JUMP_OTHER_APP unchanged.
            SystemConfigCache2.getConfig(this, "JUMP_THIRD_PARTY_SHOW_DURATION", new MyAction.One<SystemConfigBean>() {
                @Override
                public void onResult(SystemConfigBean value) {
                    if (value != null) {
                        try {
                            AppConfig.Delay.JUMP_OTHER_APP = Long.parseLong(value.getSysValue());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            SystemConfigCache2.getConfig(this, "START_UP_POPUP_INTERVAL_TIME", new MyAction.One<SystemConfigBean>() {
                @Override
                public void onResult(SystemConfigBean value) {
                    if (value != null) {
                        try {
                            App.getStore().put("miyuan_START_UP_POPUP_INTERVAL_TIME", value.getSysValue());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            SystemConfigCache2.getConfig(this, "STARTUP_BANNER_JUMP_SWITCH", new MyAction.One<SystemConfigBean>() {
                @Override
                public void onResult(SystemConfigBean value) {
                    if (value != null) {
                        try {
                            App.getStore().put("miyuan_STARTUP_BANNER_JUMP_SWITCH", value.getSysValue());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            // The JSON value maps to AllPlatformConfig, and each switch counts as on only when it
            // equals 1. For example popupDisplaySwitch 0 with tabDisplaySwitch 1 turns off
            // multi-platform search and turns on the all-platform tab. Bad JSON throws and leaves
            // all three unchanged.
            ApolloConfigRequest.requestConfig(MainActivity.this, "NETWORK_SEARCH_PERMUTATION_CONFIG", new MyAction.One<SystemConfigBean>() {
                @Override
                public void onResult(SystemConfigBean value) {
                    if (value != null) {
                        try {
                            AllPlatformConfig allPlatformConfig = JsonUtil.fromJson(value.getSysValue(), AllPlatformConfig.class);
                            if (allPlatformConfig != null) {
                                AppConfig.searchConfig.multiPlatformSearch = allPlatformConfig.getPopupDisplaySwitch() == 1;
                                AppConfig.settings.showAllPlatform = allPlatformConfig.getTabDisplaySwitch() == 1;
                                AppConfig.config.networkCompareSwitch = allPlatformConfig.getNetworkCompareSwitch() == 1;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            // The guide-popup config is handed to the dialog manager as a raw string; it is not
            // parsed here.
            SystemConfigCache2.getConfig(this, "MESSAGE_NOTICE_GUIDE_POPUP_CONFIG", new MyAction.One<SystemConfigBean>() {
                @Override
                public void onResult(SystemConfigBean value) {
                    if (value != null) {
                        homeDialogManager.setGuidePopupConfig(value.getSysValue());
                    }
                }
            });
            // Styles the tab bar from the cached startup response right away. StartUpEvent calls
            // applyBottomTools again if a newer bottom-tools version arrives.
            applyBottomTools(HomeDataCache.getInstance().getStartUpResponse().getBottomToolsInfo());

            // SPUtils.getInt returns -1 when the key was never written, so the new-user request is
            // sent only for a logged-in user whose status was never stored; disposeNewUserSpree
            // then stores 0 or 1.
            if (LoginUtils.isLogin(this, false) && SPUtils.getInstance().getInt("miyuan_new_user_look_video_tag") == -1) {
                mPresenter.requestNewUserSpree(this);
            }
            //资源位长度
            SystemConfigCache
                    .getInstance()
                    .loadConfig(this, "resource.position.chain.length", new RxAction.One<SystemConfigBean>(this) {
                        @Override
                        protected void onCallBack(SystemConfigBean bean) {
                            if (bean != null) {
                                // Passes the configured chain length to the analytics helper as a
                                // string; a null bean leaves it unset.
                                SensorsDataUtil.setChainLength(bean.getSysValue());
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A logged-in user triggers the coupon fetch, while a guest triggers a user-info request
        // with no callback.
        if (LoginUtils.isLogin(this, false)) {
            CouponUtils.fetchCouponGoods(this);
        } else {
            LoginUtils.requestUserInfo(this, null);
        }

        // 已登录时刷新用户信息
        if (LoginUtils.isLogin(this, false)) {
            LoginUtils.refreshUserInfo(this, false, null);
            MessageCountManager.getInstance(App.getContext()).refresh();
        }
        // 随机延迟5到10秒后拉取配置
        int delaySeconds = (int) ((Math.random() * 10) + 1) / 2 + 5;
        // The delay comes from (int)(random*10 + 1) / 2 + 5 and lies between 5 and 10 seconds. For
        // example random 0.37 gives 4.7, cast to 4, halved by integer division to 2, plus 5 gives
        // 7 seconds, that is 7000 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                FlutterUiConfigManager.getInstance().fetchConfigs();
            }
        }, delaySeconds * 1000);

        try {
            // The application is told that the home screen finished its setup; a failure there is
            // printed and does not reach the caller.
            App.getInstance().onMainCreated();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * super is not called, so Android writes no view or fragment state into outState, and a
     * recreated activity builds its pages from scratch.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存状态
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every ACTION_DOWN stores its coordinates in static SensorsDataUtil fields before normal
        // dispatch, so click analytics can read where the latest touch began. Later moves and ups
        // leave them unchanged.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {//按下  每次只在按下的时候保存最新坐标
            SensorsDataUtil.downX = ev.getX();
            SensorsDataUtil.downY = ev.getY();
            LogUtil.logMessage("埋点点击 DownX " + SensorsDataUtil.downX);
            LogUtil.logMessage("埋点点击 DownY " + SensorsDataUtil.downY);
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        // While the welcome view is up, only the base resume and the welcome view's own resume
        // run; dialogs, visibility and the queue are left alone.
        if (welcomeView.isShowWelcomeView()) {//如果正在显示欢迎界面 不处理onResume
            super.onResume();
            welcomeView.onResume();
            return;
        }

        LogUtil.logInfo("dialog优先级", "onResume----------->"
                + "isRunWholeProcess=" + runWholeProcess
                + "  isShowAllSeek()=" + shouldShowCopyDialog()
                + "  isPaused=" + paused
                + "   isResumed=" + hasResumed
        );

        // The copy-text dialog reopens only when the popup sequence ran to the end,
        // shouldShowCopyDialog agrees, and the base flags show a real return from pause after an
        // earlier resume.
        if (runWholeProcess && shouldShowCopyDialog() && paused && hasResumed) {
            openCopyTextDialog();
        }
        // A current dialog that reports itself as blocking also triggers openCopyTextDialog,
        // whatever the flags above say.
        if (homeDialogManager.getCurrentDialog() != null) {
            if (homeDialogManager.getCurrentDialog().isBlocking()) {
                openCopyTextDialog();
            }
        }
        super.onResume();
        activityVisible = true;
        // When the manager skipped a dialog while the activity was away and nothing is showing
        // now, the queue moves on to the next popup.
        if (homeDialogManager.isSkipped()) {
            if (homeDialogManager.getCurrentDialog() == null) {
                homeDialogManager.showNext();
            }
        }
    }

    @Override
    protected void onPause() {
        // paused stays true once set; onResume reads it, together with hasResumed, to tell a
        // return from the first resume.
        super.onPause();
        activityVisible = false;
        paused = true;
    }

    /**
     * A null ad leads to neither the statistics call nor the jump. The id is sent as a string
     * built by concatenation, so an id of 42 is reported as "42".
     */
    private void handleWelcomeAd(ImageInfo imageInfo) {
        if (imageInfo != null) {
            reportSplashStatistics("" + imageInfo.getId());
            ImageJumpUtils.jumpImage(this, imageInfo);//处理广告跳转逻辑
        }
    }

    private NetworkChangeReceiver networkReceiver;

    /**
     * 注册网络状态监听广播
     */
    private void registerNetworkReceiver() {
        // Listens for the connectivity broadcast; the receiver is kept so onDestroy can unregister
        // it, and a failed registration leaves it set but still unregistered.
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            networkReceiver = new NetworkChangeReceiver();
            registerReceiver(networkReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void showHomeRedPackageDialog() {
        super.showHomeRedPackageDialog();
        // 显示接下来的dialog
        homeDialogManager.showNext();
    }

    @Override
    protected void closeLiveDialog() {
        super.closeLiveDialog();
        homeDialogManager.showNext();
    }

    @Override
    public void disposeImageList(List<ImageInfo> imageInfos, boolean alwaysShow) {
        sysNotificationList = imageInfos;
        if (homeFragment != null) {
            homeFragment.setSysNotificationData(sysNotificationList);
        }
        refreshUrgencyNotification();
    }

    @Override
    public void disposeTabTitles(List<String> list) {
        if (list != null && list.size() > 0)
            LocalConfigStore.getInstance(this).put("miyuan_taobao_link", (Serializable) list);
    }

    @Override
    public void disposeNewUserSpree(TaskNewUserSpree data) {
        List<TaskNewUserSpree.Completion> completions = data.getCompletions();
        if (data.getOngoing()) {
            if (completions != null && completions.size() > 0) {
                int new_user_looked_video = completions.get(0).getValue();
                SPUtils.getInstance().put("miyuan_new_user_look_video_tag", new_user_looked_video);
                if (new_user_looked_video == 0) {
                    if (currentTabIndex == 2) {
                        onClick(homeTab);
                    } else {
                        applyBottomTools(HomeDataCache.getInstance().getStartUpResponse().getBottomToolsInfo());
                    }
                }
            }
        } else {
            SPUtils.getInstance().put("miyuan_new_user_look_video_tag", 1);
        }
    }

    private void refreshUrgencyNotification() {
        // The notice is drawn only for logged-in users who need no Taobao authorisation. Otherwise
        // the container is left untouched, so an earlier notice can stay visible.
        if (!TaobaoUtil.isTaobaoAuthNeeded() && LoginUtils.isLogin(this, false)) {
            rl_urgency_notifi.removeAllViews();
            if (sysNotificationList == null || sysNotificationList.size() == 0) {
                return;
            }
            // Each tab maps to a display-page code: tab 0 to 1, tab 1 to 3, tab 3 to 4, tab 4 to
            // 5. Tab 2 keeps the default 0, so there only items whose display page is 0 match.
            // Every matching item is shown through one reused UrgencyNotifyView.
            int displayPage = 0;
            for (int i = 0; i < sysNotificationList.size(); i++) {
                ImageInfo imageInfo = sysNotificationList.get(i);
                if (currentTabIndex == 0) {
                    displayPage = 1;
                } else if (currentTabIndex == 1) {
                    displayPage = 3;
                } else if (currentTabIndex == 3) {
                    displayPage = 4;
                } else if (currentTabIndex == 4) {
                    displayPage = 5;
                }
                if (displayPage == imageInfo.getDisplayPage()) {
                    if (urgencyNotifyView == null) {
                        urgencyNotifyView = new UrgencyNotifyView();
                    }
                    urgencyNotifyView.show(this, rl_urgency_notifi, imageInfo, new MyAction.One<Integer>() {
                        @Override
                        public void onResult(Integer value) {
                        }
                    });
                }
            }
        }
    }

    /**
     * Reads the launch intent's pushType extra, which is 0 when absent; any positive type sends
     * startup request 5 before routing.
     */
    private void handlePushIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            int pushType = bundle.getInt("pushType", 0);
            if (pushType > 0) {
                ApolloConfigRequest.startUpRequest(5);
            }
            // Types 1, 2, 4 and 5 switch tabs through onClick, so the login and initialisation
            // checks there still apply. The message-centre types pass businessType and
            // businessSubType to the Flutter route, and 9 and 22 open a goods detail. Type 23
            // jumps to the raw URL in "ext", and every other value, 0 included, hands a
            // PushMsgInfo to MyReceiver if one is present.
            switch (pushType) {
                case 1:
                    onClick(homeTab);
                    break;
                case 2:
                    onClick(shopTab);
                    break;
                case 4:
                    onClick(mineTab);
                    break;
                case 5:
                    onClick(communityTab);
                    break;
                case 6:
                case 15:
                case 13:
                case 14:
                case 7:
                    HashMap<String, Object> paramMap = new HashMap<>();
                    paramMap.put("businessType", bundle.getInt("businessType", 0));
                    paramMap.put("businessSubType", bundle.getInt("businessSubType", 0));
                    FlutterUrlRouter.routeUrl(MainActivity.this, "/informationCenter", paramMap);
                    break;
                case 9:
                case 22:
                    ShopGoodInfo pushGoodsInfo = (ShopGoodInfo) bundle.getSerializable("pushGoodsInfo");
                    if (pushGoodsInfo != null) {
                        GoodsDetailNewActivity.openDetail(MainActivity.this, pushGoodsInfo);
                    }
                    break;
                case 23:
                    String url = bundle.getString("ext");
                    ImageJumpUtils.jumpRawUrl(this, url);
                    break;
                default:
                    PushMsgInfo pushMsgInfo = (PushMsgInfo) bundle.getSerializable("pushMsgInfo");
                    if (pushMsgInfo != null) {
                        MyReceiver.handlePushMsg(this, pushMsgInfo);
                    }
            }
        }
    }

    /**
     * Selects a tab by index through the same onClick path as a user tap; indexes outside 0 to 4
     * do nothing.
     */
    public void selectTab(int index) {
        switch (index) {
            case 0:
                onClick(homeTab);
                break;
            case 1:
                onClick(shopTab);
                break;
            case 2:
                onClick(collegeTab);
                break;
            case 3:
                onClick(communityTab);
                break;
            case 4:
                onClick(mineTab);
                break;
        }
    }

    /**
     * Tab views in page order; updateSelectedTab clears all of them before marking one, so exactly
     * one stays selected.
     */
    private ArrayList<View> tabViews = new ArrayList<>();
    /**
     * Backing list for the pager adapter; it holds only the home fragment until the delayed part
     * of initTabs appends the other four.
     */
    private List<Fragment> fragments = new ArrayList<>();


    HomeNewFragment homeFragment;
    BaseFragment localLifeFragment;
    BaseFragment collegeFragment;
    BaseFragment circleFragment;
    BaseFragment mineFragment;

    private HomeRedPackageDialog redPackageDialog;

    /**
     * For a user with an id, the push-version check can stop push and then add the daily hot-goods
     * tag, unless a value is stored under the user's phone plus "miyuan_isOpenHotMsgPush". Whether
     * or not anyone is logged in, a non-empty JPush registration id is logged and reported to
     * analytics.
     */
    private void reportPushRegistration() {
        UserInfo user = UserSession.loadUserInfo(this);
        if ((user != null) && !TextUtils.isEmpty(user.getId())) {
            ApolloConfigRequest.checkPushVersion(new MyAction.One<Integer>() {
                @Override
                public void onResult(Integer value) {
                    if (value.intValue() == 1) {
                        PushManager.stopPush(getApplicationContext());
                        if (TextUtils.isEmpty(App.getStore().get(user.getPhone() + "miyuan_isOpenHotMsgPush"))) {
                            PushManager.addTag(getApplicationContext(), "everydayHotCommodity");
                        }
                    }
                }
            });
        }
        String id = JPushInterface.getRegistrationID(this);
        if (!TextUtils.isEmpty(id)) {
            LoganCrashHandler.logToFile("极光:Registration Id : " + id, 2);
            SensorsDataUtil.BigData bigData = SensorsDataUtil.createBigData();
            bigData.setRegistration_id(id);
            bigData.setRegistration_type("jiguang");
            SensorsDataUtil.getInstance().reportRegistration(bigData);
            SensorsLogUtil.getInstance().record("极光", "极光注册成功");
        }
    }

    /**
     * Only the home page is built at once; the other four fragments are created a second later,
     * after which tabsInitialized lets onClick change pages. Calling this twice would add the tab
     * views and fragments again.
     */
    public void initTabs() {
        mineTab = findViewById(R.id.rl_mine);
        communityTab = findViewById(R.id.rl_community);
        homeTab = findViewById(R.id.rl_homepage);
        shopTab = findViewById(R.id.rl_shop);
        collegeTab = findViewById(R.id.rl_college);
        mineTab.setOnClickListener(this);
        communityTab.setOnClickListener(this);
        homeTab.setOnClickListener(this);
        shopTab.setOnClickListener(this);
        collegeTab.setOnClickListener(this);
        tabViews.add(homeTab);
        tabViews.add(shopTab);
        tabViews.add(collegeTab);
        tabViews.add(communityTab);
        tabViews.add(mineTab);
        homeTab.setSelected(true);
        viewPager = findViewById(R.id.viewPager);
        homeFragment = new HomeNewFragment();
        fragments.add(homeFragment);
        final MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // A limit of 5 keeps every page alive once all five exist, so switching tabs does not
        // rebuild fragments.
        viewPager.setOffscreenPageLimit(5);
        // 其余Tab延迟一秒加入
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The local-life slot becomes a super-navigation page when the degrade config for
                // "tabbar_local_life" has load mode 1, and a local-life page otherwise, including
                // when no config is cached.
                DegradePageByMarkBean topActivity = ConfigCache.getInstance().getDegradePage("tabbar_local_life");
                if (topActivity != null && topActivity.getLoadMode() == 1) {
                    localLifeFragment = new CommonHomeLazyFragment(CommonHomeLazyFragment.FragmentType.SUPER_NAVIGATION);
                } else {
                    localLifeFragment = new CommonHomeLazyFragment(CommonHomeLazyFragment.FragmentType.LOCAL_LIFE);
                }
                collegeFragment = new HomeCollegeFragment();
                circleFragment = new CommonHomeLazyFragment(CommonHomeLazyFragment.FragmentType.CIRCLE);
                mineFragment = new CommonHomeLazyFragment(CommonHomeLazyFragment.FragmentType.MINE);

                fragments.add(localLifeFragment);
                fragments.add(collegeFragment);
                fragments.add(circleFragment);
                fragments.add(mineFragment);
                // The adapter reads fragments live, so notifyDataSetChanged is what makes pages 1
                // to 4 exist. Setting tabsInitialized only after this keeps onClick from selecting
                // pages that do not exist yet.
                adapter.notifyDataSetChanged();
                tabsInitialized = true;
            }
        }, 1000);

    }

    private boolean tabsInitialized;

    private boolean loggedIn;

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // A successful login refreshes the home login view and message count, clears
        // runWholeProcess, sends startup request 3, marks loggedIn, asks again about the new-user
        // spree and refetches egg info.
        if (event.getAction().equals("LOGINA_SUCCEED")) {
            if (homeFragment != null) {
                homeFragment.getLoginView();
                if (activityVisible) {
                }
            }
            MessageCountManager.getInstance(App.getContext()).refresh();
            // Clearing the flag keeps onResume from reopening the copy-text dialog until the
            // startup request sent below finishes a new popup sequence.
            runWholeProcess = false;
            ApolloConfigRequest.startUpRequest(3);
            loggedIn = true;
            mPresenter.requestNewUserSpree(this);
            EggsManager.getInstance().fetchEggsInfo();
        } else if (event.getAction().equals("action_school")) {
            onClick(collegeTab);
        } else if (TextUtils.equals(event.getAction(), "REGISTER_SUCCESS")) {
            LogUtil.log("test", "statUpRequest");
            ApolloConfigRequest.startUpRequest(4);
        }
    }

    //登出事件处理
    @Subscribe
    public void onEventMainThread(LogoutEvent event) {

        // The server error log is sent only when the event asks for it. The return to the home tab
        // still goes through onClick, so it is ignored before the tabs are ready.
        if (event.isPutError()) {
            PutErrorUtils.putMyServerLog(this, event.getLogoutErrorMsg());
        }
        onClick(homeTab);
        // Selecting tabViews.get(0) directly keeps the home tab highlighted even when onClick
        // returned early.
        updateSelectedTab(tabViews.get(0));
        if (sysNotificationList != null) {
            sysNotificationList.clear();
        }
        // The notice container and the home login view are cleared after a second; the list is
        // emptied at once, so later redraws find nothing to show.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                rl_urgency_notifi.removeAllViews();
                if (homeFragment != null) {
                    homeFragment.getLoginView();
                }
            }
        }, 1000);
        loggedIn = false;
        EggsManager.getInstance().reset();
    }

    //淘宝授权成功：首页的授权提示随之更新
    @Subscribe
    public void onEventMainThread(TaobaoChannelAuthEvent event) {
        if (homeFragment != null) {
            homeFragment.getLoginView();
        }
    }

    @Subscribe
    public void onEventMainThread(UserRefreshEvent event) {
        // Only onFinally does any work, so the loading indicator closes whether the refresh
        // succeeds or fails.
        LoginUtils.refreshUserInfo(this, false, new MyAction.OnResultFinally<UserInfo>() {
            @Override
            public void onResult() {
            }

            @Override
            public void onResult(UserInfo value) {
            }

            @Override
            public void onFinally() {
                LoadingHelper.dismissLoading();
            }
        });
    }

    @Subscribe
    public void onEventMainThread(OpenCategoryEvent event) {
        // After half a second the shop tab is clicked programmatically, which goes through onClick
        // and its login check.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shopTab.performClick();
            }
        }, 500);
    }

    @Subscribe
    public void onEventMainThread(final CameraReturnEvent event) {
        LogUtil.log("onActivityResult ", event.url + "");
        // Once storage permission is granted, the captured image opens in the pager as a single
        // native image, and the image search starts 1.4 seconds later, after the pager has opened.
        PermissionRequester.requestStoragePermission(this, new MyAction.Void() {
            @Override
            public void onResult() {
                ArrayList<String> strings = new ArrayList<>();
                strings.add(event.url);
                Intent intent = new Intent(MainActivity.this, ImagePagerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("image_urls", strings);
                bundle.putBoolean("is_native_img", true);
                intent.putExtras(bundle);
                MainActivity.this.startActivity(intent);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TaobaoUtil.openImageSearch(MainActivity.this);
                    }
                }, 1400);
            }
        });
    }

    /**
     * As a sticky subscriber it runs for the last startup event posted before registration as well
     * as for later ones. The stored sticky copy is removed first so it is not delivered again.
     * Types 1, 2 and 5 refresh config, flash screen and bottom tools from the version map and
     * repost the response as HomeStartupEvent.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void StartUpEvent(StartUpEvent startupEvent) {
        StartUpEvent startUpEvent = EventBus.getDefault().getStickyEvent(StartUpEvent.class);
        if (startUpEvent != null) {
            EventBus.getDefault().removeStickyEvent(startUpEvent);
        }
        startUpEvent = startupEvent;
        StartUpResponse startUpResponse = startUpEvent.getStartUpResponse();
        int startUpType = startUpEvent.getStartUpType();
    
        if (startUpResponse != null) {
            if (startUpType == 1
                    || startUpType == 2
                    || startUpType == 5) {
                Map<String, String> version = startUpResponse.getVersion();
                updateSystemConfig(startUpResponse, version.get("HOMEPAGE_START_UP_CONFIG"));
                updateFlashScreen(startUpResponse, version.get("HOMEPAGE_START_UP_FLASH_SCREEN"));
                updateBottomTools(startUpResponse, version.get("HOMEPAGE_BOTTOM_TOOLS_INFO"));
                EventBus.getDefault().postSticky(new HomeStartupEvent(startUpResponse));
            }
            if (!TextUtils.isEmpty(startUpResponse.getToken())) {
                UserSession.setToken(startUpResponse.getToken());
            }
            // Popups are skipped for push-opened starts (type 5), so a push-driven launch does not
            // queue home dialogs.
            if (startUpType != 5) {
                showPopups(startUpResponse.getPopupList());
            }
            // 开启变灰
            LogUtil.logMessage("why==== " + startUpResponse.getIsGrayColor());
            // A value of 1 turns the whole window gray; any other value leaves the current
            // rendering as it is.
            setGrayscale(startUpResponse.getIsGrayColor());
        } else {
            // A missing response counts as a finished popup sequence, so onResume may still reopen
            // the copy-text dialog.
            runWholeProcess = true;
        }
    }


    /**
     * Builds one HomeDialogData from the popup list and hands it to the manager. Entries with
     * empty data are skipped, and a later entry of the same type overwrites an earlier one.
     */
    private void showPopups(List<PopupInfo> popupList) {
        if (popupList == null) {
            return;
        }
        HomeDialogData homeDialogData = new HomeDialogData();
        for (PopupInfo popupInfo : popupList) {
            String popupData = popupInfo.getPopupData();
            if (TextUtils.isEmpty(popupData)) {
                continue;
            }
            // Type codes map to fields: 1 upgrade info, 2 agreement, 3 permission list, 4 guide
            // video, 5 image list, 6 liked goods. Type 7 is not queued as a dialog; it goes to the
            // mine page as a sticky event.
            if (popupInfo.getPopupType() == 1) {
                homeDialogData.setUpgradeInfo(JsonUtil.fromJson(popupData, AppUpgradeInfo.class));
            } else if (popupInfo.getPopupType() == 2) {
                homeDialogData.setAgreement(JsonUtil.fromJson(popupData, AgreementPopupBean.class));
            } else if (popupInfo.getPopupType() == 3) {
                ArrayList<PermissionBean> permissions = (ArrayList<PermissionBean>) JsonUtil.fromJsonList(popupData, PermissionBean.class);
                homeDialogData.setPermissions(permissions);
            } else if (popupInfo.getPopupType() == 4) {
                GuideVideoBean guideVideoBean = JsonUtil.fromJson(popupInfo.getPopupData(), GuideVideoBean.class);
                homeDialogData.setGuideVideo(guideVideoBean);
            } else if (popupInfo.getPopupType() == 5) {
                ArrayList<ImageInfo> images = (ArrayList<ImageInfo>) JsonUtil.fromJsonList(popupData, ImageInfo.class);
                homeDialogData.setImages(images);
            } else if (popupInfo.getPopupType() == 6) {
                LikeShopGoodInfo likeShopGoodInfo = JsonUtil.fromJson(popupData, LikeShopGoodInfo.class);
                homeDialogData.setLikeShopGoods(likeShopGoodInfo);
            } else if (popupInfo.getPopupType() == 7) {
                // Type 7 entries are dropped while the mine page has not loaded, since
                // App.mineLoaded is false until then.
                if (!App.mineLoaded) {
                    continue;
                }
                ArrayList<ImageInfo> images = (ArrayList<ImageInfo>) JsonUtil.fromJsonList(popupData, ImageInfo.class);
                // 通知我的页面活动数据
                EventBus.getDefault().postSticky(new MineStartUpActivityEvent(images));
            }
        }
        // The manager gets the data even when every entry was skipped, in which case the data
        // stays empty.
        homeDialogManager.refreshHomeDialogs(homeDialogData, this);
    }


    //更换选中的Tab
    private void updateSelectedTab(View v) {
        // Clears the selection on every tab before selecting v, so the highlight never falls on
        // two tabs at once.
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setSelected(false);
        }
        v.setSelected(true);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Until the delayed tab setup finishes, a click is only tracked, so it cannot select a
        // page missing from the adapter. Every return path, here and below, calls trackViewOnClick
        // so that each click is reported exactly once.
        if (!tabsInitialized) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.rl_college:
                // A logged-in user whose new-user tag is 0 is sent to the newcomer web page
                // instead of the college tab; the page and currentTabIndex stay as they were.
                boolean newUserStatus = isNewUserVideoTagPending();
                if (newUserStatus) {
                    ShowWebActivity.openWithTitle(ActivityStack.getInstance().getTopActivity(), "https://h5.app.example/api/h5/app_new_h5/#/newcomer/home", "");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // The page switch has no animation. collegeFragment.onResume is called by hand
                // because the page is kept off-screen and does not get a lifecycle resume when
                // shown.
                viewPager.setCurrentItem(2, false);
                currentTabIndex = 2;
                collegeFragment.onResume();
                refreshUrgencyNotification();
                break;
            case R.id.rl_community:
                viewPager.setCurrentItem(3, false);
                currentTabIndex = 3;
                refreshUrgencyNotification();
                break;
            case R.id.rl_homepage:
                viewPager.setCurrentItem(0, false);
                currentTabIndex = 0;
                refreshUrgencyNotification();
                break;
            case R.id.rl_mine:
                // The mine and shop tabs need a login; when checkLogin fails the current tab stays
                // selected.
                if (!LoginUtils.checkLogin(this)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                viewPager.setCurrentItem(4, false);
                currentTabIndex = 4;
                refreshUrgencyNotification();
                break;
            case R.id.rl_shop:
                if (!LoginUtils.checkLogin(this)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                viewPager.setCurrentItem(1, false);
                currentTabIndex = 1;
                refreshUrgencyNotification();
                break;
        }
        // The tab bar is restyled after every accepted click, so the selected-state icon follows
        // currentTabIndex, and the egg info is refreshed for the new tab.
        applyBottomTools((HomeDataCache.getInstance().getStartUpResponse().getBottomToolsInfo()));
        //更新彩蛋
        refreshEggsInfo();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private LinearLayout mineTab;
    private LinearLayout communityTab;
    private LinearLayout homeTab;
    private LinearLayout shopTab;
    private LinearLayout collegeTab;
    @BindView(R.id.rl_home_content)
    RelativeLayout rlHomeContent;
    private UrgencyNotifyView urgencyNotifyView;
    private NoScrollViewPager viewPager;

    @Override
    protected void onDestroy() {
        // Cleanup runs before super.onDestroy. Removing the handler callbacks stops pending tab
        // setup, config fetches, notice clears and the back-press reset.
        EventBus.getDefault().unregister(this);
        UserSession.cachedAvatar = null;
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        MainThreadHandler.getInstance().removeAllCallbacks();
        SystemConfigCache2.release();
        super.onDestroy();

        // Resetting these App-wide flags lets the next home screen go through page loading,
        // first-launch handling and clipboard checks again.
        App.homeLoaded = false;
        App.circleLoaded = false;
        App.mineLoaded = false;
        App.firstLaunch = true;

        App.clipboardCheckEnabled = true;
        EggsManager.getInstance().clearState();

        // 释放三方资源
        clearTriverEnvProxy();
    }


    /**
     * 尝试释放三方资源: 通过反射把 TriverEnvProxy 的字段 "c" 置空
     */
    public static void clearTriverEnvProxy() {
        // Looks up the field named "c" on TriverEnvProxy by reflection and sets it to null, but
        // only when the environment service is a TriverEnvProxy. A missing field or access failure
        // is caught and printed.
        try {
            RVEnvironmentService rvEnvironmentService = RVProxy.get(RVEnvironmentService.class);
            if (rvEnvironmentService instanceof TriverEnvProxy) {
                TriverEnvProxy triverEnvProxy = (TriverEnvProxy) rvEnvironmentService;
                Field contentMapField = triverEnvProxy.getClass().getDeclaredField("c");
                contentMapField.setAccessible(true);
                contentMapField.set(triverEnvProxy, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1012 with RESULT_OK is forwarded, and only to the home fragment.
        if (requestCode == 1012 && resultCode == RESULT_OK) {
            if (homeFragment != null) {
                homeFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Posts the ad id for click statistics, bound to this activity's lifecycle so the call is
     * dropped when it ends. There is no error consumer, so only success is logged.
     */
    private void reportSplashStatistics(String splashId) {
        RequestSplashStatistics model = new RequestSplashStatistics();
        model.setAdId(splashId);
        RetrofitManager.getInstance().getCommonService().postClickStatistics(model)
                .compose(ResponseFunctions.<BaseResponse<Object>>applySchedulers())
                .compose(this.<BaseResponse<Object>>bindToLifecycle())
                .subscribe(new Consumer<BaseResponse<Object>>() {
                    @Override
                    public void accept(BaseResponse<Object> response) throws Exception {
                        LogUtil.log("test", "已统计");
                    }
                });
    }

    @Override
    public void onBackPressed() {
        BaseFragment fragment = collegeFragment;
        // Back does nothing while the welcome view is up.
        if (welcomeView.isShowWelcomeView()) return;
        // The first press shows a toast and resets the counter after 3 seconds. A second press
        // within that window reports the app exit and finishes every activity. For example,
        // presses 1 s apart exit, while presses 4 s apart only show the toast twice.
        switch (backPressCount++) {
            case 0:
                ToastUtils.show(getApplicationContext(), "再按一次退出程序");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backPressCount = 0;
                    }
                }, 3000);
                break;
            case 1:
                SensorsDataUtil.getInstance().reportAppExit();
                MiYuanCircleAdapter.sDefaultPageType = 0;
                ActivityStack.getInstance().finishAll();
                break;
        }
    }

    @Override
    public void openCopyTextDialog() {
        super.openCopyTextDialog();
    }

    public void handlePendingUri() {
        // A held live-room link is opened with clipboard checks turned off, then cleared so it
        // opens only once. Without one, the call advances the dialog queue instead.
        if (pendingRomUri != null) {
            App.clipboardCheckEnabled = false;
            openLiveRoom(pendingRomUri.toString());
            pendingRomUri = null;
        } else {
            homeDialogManager.showNext();
        }
    }

    private void handleLaunchUri() {
        // Launch links without a romId are followed at once. A link with one is held in
        // pendingRomUri, so the live room opens later through handlePendingUri.
        Uri uri = getIntent().getData();
        LogUtil.log("test", "url: " + uri);
        if (uri != null) {
            String rom = UrlParamUtil.getParam(uri.toString(), "romId");
            LogUtil.log("test", "url: " + UrlParamUtil.getParam(uri.toString(), "url") + " rom: " + rom);
            if (TextUtils.isEmpty(rom)) {
                ImageJumpUtils.jumpUrl(this, uri.toString());
            } else {
                pendingRomUri = uri;
            }
        }
    }

    private Map<String, String> getStartCache() {
        return HomeDataCache.getInstance().getStartUpVersionMap("miyuan_START_CACHE");
    }

    private void updateFlashScreen(StartUpResponse startUpResponse, String flashScreen) {

        // The stored flash screen changes only when its version differs from the cached start
        // version and WelcomeView reports the image as already shown. A null flash-screen object
        // clears the cached info and the stored start image; otherwise the presenter saves the new
        // one.
        String flashScreenOld = getStartCache().get("HOMEPAGE_START_UP_FLASH_SCREEN");
        if (!StringUtils2.isEquals(flashScreen, flashScreenOld) && WelcomeView.checksImageHasShowByRecords()) {
            if (startUpResponse.getFlashScreenInfo() == null) {
                HomeDataCache.getInstance().getStartUpResponse().setFlashScreenInfo(null);
                App.getStore().remove("miyuan_APP_START_IMG");
            } else {
                mPresenter.saveFlashScreen(startUpResponse.getFlashScreenInfo(), this);
            }
        }
    }

    private void updateBottomTools(StartUpResponse startUpResponse, String bottomTools) {
        // 处理 BottomTools
        String bottomToolsOld = getStartCache().get("HOMEPAGE_BOTTOM_TOOLS_INFO");

        // Bottom tools are reapplied only when the version changes, so a repeated startup event
        // with the same version does not restyle the bar.
        if (!StringUtils2.isEquals(bottomTools, bottomToolsOld)) {
            HomeDataCache.getInstance().getStartUpResponse().setBottomToolsInfo(startUpResponse.getBottomToolsInfo());
            applyBottomTools(startUpResponse.getBottomToolsInfo());
        }
    }

    /**
     * With an unchanged version the cached configs are pushed into SystemConfigCache2; with a new
     * version the response's configs replace the cache first. Either way, later getConfig calls
     * see the current set.
     */
    private void updateSystemConfig(StartUpResponse startUpResponse, String systemConfigVersion) {
        // 版本未变时使用缓存的配置
        if (TextUtils.equals(systemConfigVersion, getStartCache().get("HOMEPAGE_START_UP_CONFIG"))) {
            Map<String, SystemConfigBean> systemConfig = HomeDataCache.getInstance().getStartUpResponse().getSystemConfig();
            if (systemConfig != null) {
                SystemConfigCache2.updateConfigs(systemConfig);
            }
        } else {
            HomeDataCache.getInstance().getStartUpResponse().setSystemConfig(startUpResponse.getSystemConfig());
            SystemConfigCache2.updateConfigs(startUpResponse.getSystemConfig());
        }
    }

    public void applyBottomTools(BottomToolsInfo bottomToolsInfo) {
        // An empty or missing tools config sets bottomToolsHeight to 0 and uses the built-in
        // icons. Otherwise applyToolsConfig styles each tab and may set a taller home tab.
        if (bottomToolsInfo == null || bottomToolsInfo.getInfos() == null || bottomToolsInfo.getInfos().size() == 0) {
            bottomToolsHeight = 0;
            updateTabIcons();
        } else {
            applyToolsConfig(bottomToolsInfo.getInfos());
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rl_urgency_notifi.getLayoutParams();
        // The notice sits dp2px(50) above the bottom, plus any extra height. For example, a
        // 111-pixel rise on a device where 50 dp is 150 px gives a 261-pixel margin. The sticky
        // HomeBottomViewEvent passes the same height to pages created later.
        if (bottomToolsHeight == 0) {
            lp.setMargins(0, 0, 0, SizeUtils.dp2px(50f));
        } else {
            lp.setMargins(0, 0, 0, (bottomToolsHeight + SizeUtils.dp2px(50f)));
        }
        rl_urgency_notifi.setLayoutParams(lp);
        EventBus.getDefault().postSticky(new HomeBottomViewEvent(bottomToolsHeight));
    }

    /**
     * True only for a logged-in user whose stored tag is exactly 0; a missing tag (-1) or 1 counts
     * as not pending.
     */
    private boolean isNewUserVideoTagPending() {
        if (LoginUtils.isLogin(this, false)) {
            boolean[] newUserStatus = {false};
            newUserStatus[0] = (SPUtils.getInstance().getInt("miyuan_new_user_look_video_tag") == 0);
            return newUserStatus[0];
        }
        return false;
    }

    /**
     * Restores the built-in icon and title of every tab, swapping the college tab for the new-user
     * icon while the tag is pending, and then marks the tab at currentTabIndex as selected.
     */
    public void updateTabIcons() {
        iv_home.setImageResource(R.drawable.btn_menu_home);
        tv_home.setText(getResources().getString(R.string.home));

        iv_supper.setImageResource(R.drawable.btn_shopping_mall);
        tv_supper.setText(getResources().getString(R.string.superNavigation));

        //判断是否领取新人任务
        if (isNewUserVideoTagPending()) {
            iv_college.setImageResource(R.drawable.icon_new_user_video_course);
            tv_college.setText(getResources().getString(R.string.new_user_video_course));
        } else {
            iv_college.setImageResource(R.drawable.btn_college);
            tv_college.setText(getResources().getString(R.string.commercial));
        }

        iv_circle.setImageResource(R.drawable.btn_community);
        tv_circle.setText(getResources().getString(R.string.shareRange));

        iv_mine.setImageResource(R.drawable.btn_mine);
        tv_mine.setText(getResources().getString(R.string.mine));

        // Home is the fallback, so any index outside 1 to 4 selects the home tab.
        LinearLayout selectView = homeTab;
        if (currentTabIndex == 1) {
            selectView = shopTab;
        } else if (currentTabIndex == 2) {
            selectView = collegeTab;
        } else if (currentTabIndex == 3) {
            selectView = communityTab;
        } else if (currentTabIndex == 4) {
            selectView = mineTab;
        }
        updateSelectedTab(selectView);
    }

    public void applyToolsConfig(Map<String, ToolInfo> toolInfoMap) {
        if (toolInfoMap != null || (viewPager.getAdapter() == null || toolInfoMap.size() >=
        viewPager.getAdapter().getCount())) {
            // Each entry's normal style is applied to the tab whose key matches. The homepage
            // entry also sets bottomToolsHeight from its selected style, and the commercial entry
            // yields to the new-user icon while that tag is pending. Unknown keys are ignored.
            for (Map.Entry<String, ToolInfo> entry : toolInfoMap.entrySet()) {
                ToolInfo toolsInfo = entry.getValue();
                if (toolsInfo != null) {
                    if (TextUtils.equals("homepage", entry.getKey())) {
                        setBottomToolsHeight(toolsInfo.getSelectedInfo());
                        applyToolStyle(tv_home, iv_home, toolsInfo.getInfo());
                    } else if (TextUtils.equals("superNavigation", entry.getKey())) {
                        applyToolStyle(tv_supper, iv_supper, toolsInfo.getInfo());
                    } else if (TextUtils.equals("commercial", entry.getKey())) {
                        //判断是否领取新人任务
                        if (isNewUserVideoTagPending()) {
                            iv_college.setImageResource(R.drawable.icon_new_user_video_course);
                            tv_college.setText(getResources().getString(R.string.new_user_video_course));
                        } else {
                            applyToolStyle(tv_college, iv_college, toolsInfo.getInfo());
                        }
                    } else if (TextUtils.equals("shareRange", entry.getKey())) {
                        applyToolStyle(tv_circle, iv_circle, toolsInfo.getInfo());
                    } else if (TextUtils.equals("mine", entry.getKey())) {
                        applyToolStyle(tv_mine, iv_mine, toolsInfo.getInfo());
                    }
                }
            }
            // The selected style is then applied only to the current tab's entry, overwriting the
            // normal style applied in the loop. A key missing from the map leaves that tab in its
            // normal style.
            String key = "homepage";
            TextView textView = tv_home;
            ImageView imageView = iv_home;
            if (currentTabIndex == 0) {
                key = "homepage";
                textView = tv_home;
                imageView = iv_home;
            } else if (currentTabIndex == 1) {
                key = "superNavigation";
                textView = tv_supper;
                imageView = iv_supper;
            } else if (currentTabIndex == 2) {
                key = "commercial";
                textView = tv_college;
                imageView = iv_college;
            } else if (currentTabIndex == 3) {
                key = "shareRange";
                textView = tv_circle;
                imageView = iv_circle;
            } else if (currentTabIndex == 4) {
                key = "mine";
                textView = tv_mine;
                imageView = iv_mine;
            }
            if (toolInfoMap.get(key) != null) {
                applyToolStyle(textView, imageView, toolInfoMap.get(key).getSelectedInfo());
            }

        } else {
            updateTabIcons();
        }

    }

    /**
     * 底部tab背景高度
     */
    private int bottomBarBaseHeight = 90;

    /**
     * 设置bottom bar高度
     *
     * @param info
     */
    private void setBottomToolsHeight(ToolDisplayInfo info) {
        // The configured height is scaled by screen width over 750 and the base bar height of 90
        // is subtracted. For example, height 140 on a screen 1080 wide gives 151200/750 = 201, so
        // 111. Any scaled height of 90 or less, or a null info, gives 0.
        if (info != null) {
            if (info.getHeight() * ScreenUtils.getScreenWidth() / 750 > bottomBarBaseHeight) {
                bottomToolsHeight = info.getHeight() * ScreenUtils.getScreenWidth() / 750 - bottomBarBaseHeight;
            } else {
                bottomToolsHeight = 0;
            }
        } else {
            bottomToolsHeight = 0;
        }
    }

    /**
     * A null display info leaves the tab untouched. Width and height are scaled like the bar
     * height, for example 88 on a 1080-wide screen gives 126 pixels.
     */
    private void applyToolStyle(TextView tv, ImageView imageView, ToolDisplayInfo toolDisplayInfo) {
        if (toolDisplayInfo == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = toolDisplayInfo.getWidth() * ScreenUtils.getScreenWidth() / 750;
        layoutParams.height = toolDisplayInfo.getHeight() * ScreenUtils.getScreenWidth() / 750;
        imageView.setLayoutParams(layoutParams);

        if (toolDisplayInfo.getTitleFontSize() != null) {
            tv.setTextSize(toolDisplayInfo.getTitleFontSize());
        }

        // The text color changes only when the trimmed string passes isColorValue, so
        // Color.parseColor never receives an invalid value here.
        if (StringUtils2.isColorValue(toolDisplayInfo.getTitleColor().trim())) {
            tv.setTextColor(Color.parseColor(toolDisplayInfo.getTitleColor().trim()));
        }

        tv.setText("" + toolDisplayInfo.getTitle());

        if (!TextUtils.isEmpty(toolDisplayInfo.getIconUrl())) {
            // A URL ending in ".gif" is loaded as an animated image; any other non-empty URL is
            // loaded as a still image, and an empty one keeps the current icon.
            if (toolDisplayInfo.getIconUrl().endsWith(".gif")) {
                LoadImgUtils.loadGif(this, toolDisplayInfo.getIconUrl(), imageView);
            } else {
                LoadImgUtils.loadImage(this, imageView, toolDisplayInfo.getIconUrl());
            }
        }
    }

    public void setGuideFlag(boolean flag) {
        // Sets the base class's pageTrackingEnabled flag; onCreate clears it on first start.
        pageTrackingEnabled = flag;
    }

    public int getCurrentTabIndex() {
        // Returns -1 until initTabs creates the pager. After that it reports the pager's own
        // current item, not currentTabIndex.
        if (viewPager == null) {
            return -1;
        }
        return viewPager.getCurrentItem();
    }

    public boolean isWelcomeShowing() {
        // Returns false when the bound views are missing, so callers treat that as the welcome
        // view not showing.
        if (welcomeView == null || rlHomeContent == null) {
            return false;
        }
        return welcomeView.isShowWelcomeView();
    }

    public void setStatusBarDark(boolean isDark) {
        immersionBar.statusBarDarkFont(isDark);
    }

    private void placeholder() {

    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMainThread(LogoutStickyEvent event) {
        // The stored sticky copy is removed first, so this logout cleanup runs once instead of on
        // every later registration. The clearing waits a second, as in the LogoutEvent handler.
        LogoutStickyEvent sticky = EventBus.getDefault().getStickyEvent(LogoutStickyEvent.class);
        if (sticky != null) {
            EventBus.getDefault().removeStickyEvent(sticky);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                rl_urgency_notifi.removeAllViews();
                if (homeFragment != null) {
                    homeFragment.getLoginView();
                }
            }
        }, 1000);
    }

    /**
     * Inner receiver that keeps networkAvailable current and tells ActivityStack about each
     * change; the change is also logged to file and to analytics.
     */
    class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connMgr =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connMgr.getActiveNetworkInfo();
            // With no active network, or one that is not available, the receiver takes the
            // unavailable branch.
            if (info != null && info.isAvailable()) {
                networkAvailable = true;
                ActivityStack.getInstance().notifyAllBackground();
                LoganCrashHandler.logToFile("网络可用" + ClickUtils.getCurrentTime(), 2);
                SensorsLogUtil.getInstance().record("网络", "网络可用");
            } else {
                LoganCrashHandler.logToFile("网络不可用" + ClickUtils.getCurrentTime(), 2);
                ActivityStack.getInstance().notifyAllForeground();
                networkAvailable = false;
                SensorsLogUtil.getInstance().record("网络", "网络不可用");
            }
        }
    }

    /**
     * Becomes true only on a LOGINA_SUCCEED event and false on LogoutEvent. It starts false, even
     * for a session restored at launch.
     */
    public boolean isLoggedIn() {
        return loggedIn;
    }

    @Override
    protected void openSuperDialog(ShopGoodInfo shopGoodInfo) {
        super.openSuperDialog(shopGoodInfo);
        // Each of these dialog openers turns off the app-wide clipboard check after the dialog
        // opens; onDestroy turns it back on.
        App.clipboardCheckEnabled = false;
    }

    @Override
    protected void openGuessDialog(ShopGoodInfo shopGoodInfo, String k) {
        super.openGuessDialog(shopGoodInfo, k);
        App.clipboardCheckEnabled = false;
    }

    @Override
    protected void openSearchDialog(ShopGoodInfo shopGoodInfo, String k) {
        super.openSearchDialog(shopGoodInfo, k);
        App.clipboardCheckEnabled = false;
    }

    private void setGrayscale(int isGrayColor) {
        // Saturation 0 through a hardware-layer paint on the decor view draws the whole window in
        // grayscale. Nothing here undoes it, so it lasts until the activity is recreated.
        if (isGrayColor == 1) {
            Paint paint = new Paint();
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0);
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }


    @Override
    public int getOverrideStatusBarMode() {
        // Each tab returns its own status bar mode, and the shop tab (index 1) uses the base
        // class's mode.
        if (currentTabIndex == 0) {
            return 0;
        }
        if (currentTabIndex == 3) {
            return 3;
        }
        if (currentTabIndex == 2) {
            return 4;
        }
        if (currentTabIndex == 4) {
            return 2;
        }
        return super.getOverrideStatusBarMode();
    }

    @Override
    protected String getEggsBigDataPageId() {
        // Each tab reports its own page id for egg analytics; the shop tab falls back to the base
        // value.
        if (currentTabIndex == 0) {
            return "100_1";
        }
        if (currentTabIndex == 3) {
            return "400_";
        }
        if (currentTabIndex == 2) {
            return "300";
        }
        if (currentTabIndex == 4) {
            return "500";
        }
        return super.getEggsBigDataPageId();
    }

    @Override
    public void updateEggsView() {
        // No egg view is shown while the welcome view is up. A tab where EggsManager allows no
        // float ad has its egg view removed.
        if (isWelcomeShowing()) {
            return;
        }
        if (!EggsManager.shouldShowFloatAd(currentTabIndex)) {
            removeEggsView();
            return;
        }
        super.updateEggsView();
    }

    public void placeholderPublic() {

    }

    /**
     * The adapter reads the shared fragments list on every call, so its count grows from 1 to 5
     * once the delayed tab setup appends pages and calls notifyDataSetChanged.
     */
    public class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager paramFragmentManager) {
            super(paramFragmentManager);
        }

        @Override
        public Fragment getItem(int paramInt) {
            return fragments.get(paramInt);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int paramInt) {
            return "";
        }

    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_main;
    }

    @Override
    public boolean isSwipeEnabled() {
        // Swiping is turned off for this activity.
        return false;
    }

    @Override
    public BaseView getMvpView() {
        return this;
    }
}
