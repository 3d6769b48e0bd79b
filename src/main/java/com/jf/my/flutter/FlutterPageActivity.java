/*
 * Hosts a Flutter view for a route given in the intent and links it to native code through two
 * platform channels. onCreate reads the route and an ImageInfo, chooses the event channel name
 * from the route, and creates the view before either channel, because both are built on that view.
 * The event channel pushes a JSON payload of user and list settings when Flutter subscribes with
 * the user-info argument. The method channel lets Flutter open goods details, run plan-page
 * actions or close the activity. Pause, post-resume and destroy are forwarded to the view.
 */
package com.jf.my.flutter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.jf.my.Activity.GoodsDetailNewActivity;
import com.jf.my.circle.CollegeListActivity;
import com.jf.my.info.ui.fragment.ShareFriendsFragment;
import com.jf.my.network.RetrofitManager;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.pojo.MessageEvent;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.UserInfo;
import com.jf.my.user.UserSession;
import com.jf.my.utils.FragmentLauncher;
import com.jf.my.utils.JsonUtil;
import com.jf.my.utils.LogUtil;
import com.jf.my.utils.LoginUtils;
import com.jf.my.utils.AppConfig;
import com.jf.my.utils.SchoolNoticeHelper;
import com.jf.my.utils.StatusBarUtil;
import com.jf.my.utils.SystemConfigCache2;
import com.jf.my.utils.navigation.ImageJumpUtils;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMethodCodec;
import io.flutter.view.FlutterView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * des: flutter页面
 */
public class FlutterPageActivity extends RxAppCompatActivity {
    public static final String ROUTE_KEY = "route";
    public static final String IMAGE_INFO_KEY = "imageinfo";
    /**
     * Event channel name, chosen only for the goods-list and plan routes; onListen answers only on
     * this channel.
     */
    public static final String GOOD_LIST_CHANNEL = "com.velnovia.toFlutterGoodList/plugin";
    /**
     * Method channel through which Flutter calls into native code.
     */
    public static final String NATIVE_MESSAGE_CHANNEL = "com.velnovia.toNativeMessage/plugin";

    /**
     * Argument a Flutter subscriber must send on the event channel to receive the user-info
     * payload.
     */
    public static final String USER_INFO_EVENT = "goodListPage_userInfo";

    private FlutterView flutterView;
    private String route = "/"; //default

    private ImageInfo imageInfo;

    /**
     * Stays empty for routes other than goods list and plan; in that case onListen never emits.
     */
    private String channelName = "";

    /**
     * The ImageInfo travels as a Serializable extra and is read back in onCreate with
     * getSerializableExtra.
     */
    public static void start(Context ctx, String route, ImageInfo imageInfo) {
        Intent intent = new Intent(ctx, FlutterPageActivity.class);
        intent.putExtra(ROUTE_KEY, route);
        intent.putExtra(IMAGE_INFO_KEY, imageInfo);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        route = getIntent().getStringExtra(ROUTE_KEY);
        imageInfo = (ImageInfo) getIntent().getSerializableExtra(IMAGE_INFO_KEY);
        // Matching is by suffix, so a route such as "/x/goodListPage" also selects the goods-list
        // channel.
        if (!TextUtils.isEmpty(route) && (route.endsWith(FlutterRoutes.GOOD_LIST_ROUTE)
                ||route.endsWith(FlutterRoutes.PLAN_MAKE_MONEY_ROUTE))) {
            channelName = GOOD_LIST_CHANNEL;
        }
        if (!TextUtils.isEmpty(route) && route.endsWith(FlutterRoutes.PLAN_MAKE_MONEY_ROUTE)) {
            // Only the plan route draws under a transparent status bar.
            StatusBarUtil.makeStatusBarTransparent(getWindow());
        }
        // Order matters: both channel setups use flutterView, which addFlutterView creates.
        addFlutterView();
        setupEventChannel();
        setupMethodChannel();
    }

    /**
     * 添加flutterView
     */
    private void addFlutterView() {
        flutterView = new FlutterView(this);
        // The route decides which Flutter page the view shows; it is set right after construction,
        // before the view is added.
        flutterView.setInitialRoute(route);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // addContentView layers the view over any existing content instead of replacing it,
        // filling the window.
        addContentView(flutterView, layoutParams);
    }

    /**
     * channel传递数据（event）
     */
    private void setupEventChannel() {
        new EventChannel(flutterView, channelName)
                .setStreamHandler(new EventChannel.StreamHandler() {
                    @Override
                    public void onListen(Object args, EventChannel.EventSink sink) {
                        // The listen argument is treated as a String. Only USER_INFO_EVENT on the
                        // goods-list channel produces an event, sent once per subscription.
                        if (((String) args).equals(USER_INFO_EVENT) && channelName.endsWith(GOOD_LIST_CHANNEL)) {
                            // Without an ImageInfo from the intent, no event is sent and the
                            // stream stays open without data.
                            if (imageInfo == null) {
                                return;
                            }
                            UserInfo userInfo = UserSession.getCurrentUser();
                            // The token is attached only for a logged-in user.
                            if (LoginUtils.isLoggedIn(FlutterPageActivity.this)) {
                                userInfo.setToken(UserSession.getToken());
                            }
                            Map<String, Object> argument = new HashMap<>();
                            argument.put("user", userInfo);
                            // Same open mapping as FlutterLauncher.launch: 8 gives listType 1 and
                            // the id as text; 2 or 10 gives listType 2 and the url; other values
                            // omit both.
                            if (imageInfo.getOpen() == 8) {
                                argument.put("listType", 1);
                                argument.put("requestId", imageInfo.getId() + "");
                            } else if (imageInfo.getOpen() == 2 || imageInfo.getOpen() == 10) {
                                argument.put("listType", 2);
                                argument.put("requestId", imageInfo.getUrl());
                            }
                            argument.put("itemSource", imageInfo.getItemSource());
                            argument.put("title", imageInfo.getTitle());
                            argument.put("versionCode", AppConfig.Version.CODE);
                            argument.put("serverHost", RetrofitManager.getInstance().getBaseUrl());
                            argument.put("releaseTime", SystemConfigCache2.getConfig("SYSTEM_NEW_VERSION_RELEASE_TIME").getSysValue());
                            sink.success(new Gson().toJson(argument)); //map 以json字符串形式传递
                        }
                    }

                    // Nothing is kept per subscription, so there is nothing to release here.
                    @Override
                    public void onCancel(Object args) {
                    }
                });
    }

    private void setupMethodChannel() {
        new MethodChannel(flutterView, NATIVE_MESSAGE_CHANNEL, StandardMethodCodec.INSTANCE)
                .setMethodCallHandler(
                        new MethodChannel.MethodCallHandler() {
                            @Override
                            public void onMethodCall(MethodCall call, MethodChannel.Result result) {
                                // Unknown method names get notImplemented; the handled ones reply
                                // success, except exitFlutter, which only finishes the activity.
                                if ("openGoodDetail".equals(call.method)) {
                                    Object arguments = call.arguments;
                                    // A non-string argument is ignored, but the call still gets a
                                    // success reply.
                                    if (arguments instanceof String) {
                                        String jsonString = (String) arguments;
                                        LogUtil.debug("66666", jsonString);
                                        // The JSON must map onto ShopGoodInfo's fields for the
                                        // detail page to get usable data.
                                        ShopGoodInfo shopgoodInfo = JsonUtil.fromJson(jsonString, ShopGoodInfo.class);
                                        GoodsDetailNewActivity.openDetail(FlutterPageActivity.this, shopgoodInfo);
                                    }
                                    result.success("success");
                                } else if ("exitFlutter".equals(call.method)) {
                                    finish();
                                } else if ("openPlanJump".equals(call.method)) { //规划页面跳转处理
                                    // Expects a JSON string describing an ImageInfo. This local
                                    // ImageInfo shadows the field, so the one from the intent is
                                    // left untouched.
                                    String json = (String) call.arguments;
                                    ImageInfo imageInfo = JsonUtil.fromJson(json, ImageInfo.class);
                                    // isSchool "1" opens the college list with title and modular
                                    // id as extras; "2" goes through ImageJumpUtils; "3" shows the
                                    // school notice; "4" opens ShareFriendsFragment; "5" posts a
                                    // main-page refresh event. Any other value does nothing but
                                    // still replies success.
                                    if ("1".equals(imageInfo.getIsSchool())) {
                                        Intent college = new Intent(FlutterPageActivity.this, CollegeListActivity.class);
                                        Bundle arguments = new Bundle();
                                        arguments.putString("title", imageInfo.getTitle());
                                        arguments.putString("id", imageInfo.getModular_id());
                                        college.putExtras(arguments);
                                        startActivity(college);
                                    } else if ("2".equals(imageInfo.getIsSchool())) {
                                        ImageJumpUtils.jump(FlutterPageActivity.this, imageInfo);
                                    } else if ("3".equals(imageInfo.getIsSchool())) {
                                        SchoolNoticeHelper.show(FlutterPageActivity.this);
                                    } else if ("4".equals(imageInfo.getIsSchool())) {
                                        FragmentLauncher.start(FlutterPageActivity.this, ShareFriendsFragment.class.getName(), new Bundle());
                                    } else if ("5".equals(imageInfo.getIsSchool())) {
                                        EventBus.getDefault().post(new MessageEvent("mainpage_mycenter_refresh_data"));
                                    }
                                    result.success("success");
                                } else {
                                    result.notImplemented();
                                }
                            }
                        });
    }

    @Override
    protected void onDestroy() {
        // Tears down the Flutter view and drops the reference before the activity's own teardown;
        // the null check makes a repeated call harmless.
        if (flutterView != null) {
            flutterView.destroy();
            flutterView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Pause and post-resume are forwarded so the Flutter view follows the activity's
        // lifecycle.
        super.onPause();
        if (flutterView != null) {
            flutterView.onPause();
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (flutterView != null) {
            flutterView.onPostResume();
        }
    }
}
