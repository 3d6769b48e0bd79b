/*
 * Turns route strings coming from the Flutter side into screens and actions inside the app.
 * routeUrl tests the url against a fixed chain of branches, mostly by prefix, and the first match
 * wins. Strings beginning with "/" name Flutter pages, and those branches start a new
 * MyBoostFlutterActivity with the caller's params passed through unchanged. Strings beginning with
 * "open" name native actions; those branches read their payload from params under
 * FLUTTER_PARAMS_KEY and then start an activity, show a dialog, post an event or open a settings
 * screen. startFlutterPage skips the chain and opens any Flutter url as given.
 */
package com.jf.my.flutter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.idlefish.flutterboost.containers.BoostFlutterActivity;
import com.idlefish.flutterboost.containers.MyBoostFlutterActivity;
import com.jf.my.Activity.GoodsDetailNewActivity;
import com.jf.my.Activity.SearchActivity;
import com.jf.my.Activity.SettingActivity;
import com.jf.my.Activity.ShortVideoPlayActivity;
import com.jf.my.Activity.ShowWebActivity;
import com.jf.my.App;
import com.jf.my.R;
import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.Module.common.Activity.ImagePagerActivity;
import com.jf.my.Module.common.Dialog.ClearSDdataDialog;
import com.jf.my.Module.common.Dialog.DownloadDialog;
import com.jf.my.Module.common.Dialog.GuideSearchCouponFifthDialog;
import com.jf.my.Module.common.Dialog.GuideSearchCouponFourthDialog;
import com.jf.my.Module.common.Dialog.GuideSearchCouponSeventhDialog;
import com.jf.my.Module.common.Dialog.GuideSearchCouponSixthDialog;
import com.jf.my.Module.push.MyReceiver;
import com.jf.my.circle.CollegeListActivity;
import com.jf.my.circle.ui.ReleaseGoodsActivity;
import com.jf.my.goods.shopping.ui.GoodsMaterialActivity;
import com.jf.my.info.ui.AppFeedActivity;
import com.jf.my.info.ui.FansActivity;
import com.jf.my.info.ui.fragment.ShareFriendsFragment;
import com.jf.my.login.ui.LoginMainFragment;
import com.jf.my.main.ui.fragment.GoodNewsFramgent;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.pojo.MessageEvent;
import com.jf.my.pojo.PushMsgInfo;
import com.jf.my.pojo.ReleaseManage;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.user.UserSession;
import com.jf.my.utils.DialogQueue;
import com.jf.my.utils.GoodsUtil;
import com.jf.my.utils.LoginUtils;
import com.jf.my.utils.JsonUtil;
import com.jf.my.utils.LogUtil;
import com.jf.my.utils.PushSettingUtil;
import com.jf.my.utils.FragmentLauncher;
import com.jf.my.utils.ConfigCache;
import com.jf.my.utils.TaobaoUtil;
import com.jf.my.utils.MessageCountManager;
import com.jf.my.utils.SchoolNoticeHelper;
import com.jf.my.utils.ClickUtils;
import com.jf.my.utils.SensorsDataUtil;
import com.jf.my.utils.action.MyAction;
import com.jf.my.utils.activity.ActivityStack;
import com.jf.my.utils.fire.SystemPermissionUtil;
import com.jf.my.utils.navigation.ImageJumpUtils;
import com.jf.my.utils.permission.PermissionRequester;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Desc: 跳转flutter路由页
 */
public class FlutterUrlRouter {

    /**
     * Constants beginning with "open" name native actions the Flutter side can ask for. routeUrl
     * matches them with startsWith, so any url that starts with one of them, for example
     * "openSettingX", takes that action's branch unless an earlier branch matched first.
     */
    public static final String GOTO_NOTIFICATION_ACTION = "openGotoNotification";

    public static final String TAOBAO_URL_ACTION = "openTaobaoUrl";

    public static final String WEB_PAGE_ACTION = "openWebPage";

    public static final String GOODS_DETAIL_GUIDE_ACTION = "openGoodsDetailGuideDialog";

    public static final String IMAGE_LIST_ACTION = "openImageListPager";

    public static final String SHARE_FRIENDS_ACTION = "openShareFriendsPager";

    public static final String WITHDRAW_ACTION = "openWithdrawPager";

    public static final String APP_PUSH_SETTING_ACTION = "openAppPushSetting";

    public static final String SYSTEM_PERMISSION_ACTION = "openSystemPermission";

    public static final String FANS_LIST_ACTION = "openFansListPager";

    public static final String SYSTEM_PUSH_ACTION = "openSystemPush";

    public static final String SETTING_ACTION = "openSetting";

    public static final String GOODS_SEARCH_ACTION = "openGoodsSearch";

    public static final String DOWNLOAD_IMG_ACTION = "openDownloadImg";

    /**
     * 订单详情页
     */
    public static final String ORDER_DETAILS_PAGE = "/orderDetails";

    /**
     * 违规订单页面
     */
    public static final String ILLEGAL_ORDER_RECORD_PAGE = "/illegalOrderRecord";

    /**
     * 修改手机号
     */
    public static final String MODIFY_PHONE_PAGE = "/ModifyPhone";

    public static final String EVENT_CHANNEL_LOGIN_STATUS = "event_channel_login_status";

    public static final String EVENT_CHANNEL_FLUTTER_UI = "event_channel_flutter_ui";

    public static final String EVENT_CHANNEL_EARNINGS_BALANCE = "event_earnings_balance";

    public static final String ACTIVITY_EARNINGS_BALANCE_EVENT = "EVENT_ACTIVITY_EARNINGS_BALANCE";

    public static final String TKL_LINK_EVENT = "EVENT_TKL_LINK";

    /**
     * Constants beginning with "/" are Flutter page routes, which routeUrl mostly forwards to a
     * new Flutter activity instead of handling natively.
     */
    public static final String GOOD_LIST_PAGE = "/goodListPage";

    public static final String GOODS_DETAIL_PAGE = "/goodsDetailPage";

    public static final String STATION_LIST_PAGE = "/stationList";

    public static final String PLAN_MAKE_MONEY_PAGE = "/planMakeMoney";

    public static final String HOT_RANKING_PAGE = "/hotRanking";

    public static final String EARNINGS_PAGE = "/earnings";
    /**
     * 账单明细页
     */
    public static final String EARNINGS_BILL_DETAIL_PAGE = "/earningsBilldetail";
    /**
     * 粉丝搜索页
     */
    public static final String FANS_SEARCH_PAGE = "/fansSearch";
    /**
     * 我的粉丝
     */
    public static final String MY_FANS_PAGE = "/myFans";

    /**
     * 消息通知列表页
     */
    public static final String INFORMATION_CENTER_PAGE = "/informationCenter";

    /**
     * 地图搜索页
     */
    public static final String MAP_SEARCH_PAGE = "/mapSearch";

    public static final String GOOD_DETAIL_ACTION = "openGoodDetail";

    public static final String PLAN_JUMP_ACTION = "openPlanJump";

    /**
     * Key under which the action branches read their payload from params. The value's type depends
     * on the branch: a JSON string for goods, push and image-download payloads, a plain url string
     * for the Taobao action, and a Map for the web page, image list and withdraw actions.
     */
    public static final String FLUTTER_PARAMS_KEY = "flutter_params";

    public static final String LOGIN_ACTION = "openLogin";

    public static final String APP_FEED_ACTION = "openAppFeed";

    public static final String BACK_APP_FEED_ACTION = "openBackAppFeed";

    public static final String RELEASE_GOODS_ACTION = "openReleaseGoods";

    public static final String VIDEO_PLAY_ACTION = "openVideoPlay";

    public static final String SHOP_ACTION = "openShop";

    public static final String MATERIAL_ACTION = "openMaterial";

    /**
     * flutter路由页别名
     */
    public static final Map<String, String> ROUTE_ALIASES = new HashMap<String, String>() {
        {
            // Each name maps to itself, so a lookup returns the route name unchanged. A branch
            // whose name is missing here gets null as its alias. MAP_SEARCH_PAGE and
            // ORDER_DETAILS_PAGE are not in the map, so their branches use the constant directly.
            put(GOOD_LIST_PAGE, GOOD_LIST_PAGE);
            put(GOODS_DETAIL_PAGE, GOODS_DETAIL_PAGE);
            put(PLAN_MAKE_MONEY_PAGE, PLAN_MAKE_MONEY_PAGE);
            put(STATION_LIST_PAGE, STATION_LIST_PAGE);
            put(GOOD_DETAIL_ACTION, GOOD_DETAIL_ACTION);
            put(PLAN_JUMP_ACTION, PLAN_JUMP_ACTION);
            put(HOT_RANKING_PAGE, HOT_RANKING_PAGE);
            put(LOGIN_ACTION, LOGIN_ACTION);
            put(APP_FEED_ACTION, APP_FEED_ACTION);
            put(RELEASE_GOODS_ACTION, RELEASE_GOODS_ACTION);
            put(VIDEO_PLAY_ACTION, VIDEO_PLAY_ACTION);
            put(SHOP_ACTION, SHOP_ACTION);
            put(DOWNLOAD_IMG_ACTION, DOWNLOAD_IMG_ACTION);
            put(GOTO_NOTIFICATION_ACTION, GOTO_NOTIFICATION_ACTION);
            put(TAOBAO_URL_ACTION, TAOBAO_URL_ACTION);
            put(WEB_PAGE_ACTION, WEB_PAGE_ACTION);
            put(GOODS_DETAIL_GUIDE_ACTION, GOODS_DETAIL_GUIDE_ACTION);
            put(IMAGE_LIST_ACTION, IMAGE_LIST_ACTION);
            put(APP_PUSH_SETTING_ACTION, APP_PUSH_SETTING_ACTION);
            put(SYSTEM_PERMISSION_ACTION, SYSTEM_PERMISSION_ACTION);
            put(EARNINGS_PAGE, EARNINGS_PAGE);
            put(FANS_SEARCH_PAGE, FANS_SEARCH_PAGE);
            put(EARNINGS_BILL_DETAIL_PAGE, EARNINGS_BILL_DETAIL_PAGE);
            put(MY_FANS_PAGE, MY_FANS_PAGE);
            put(SHARE_FRIENDS_ACTION, SHARE_FRIENDS_ACTION);
            put(INFORMATION_CENTER_PAGE, INFORMATION_CENTER_PAGE);
            put(FANS_LIST_ACTION, FANS_LIST_ACTION);
            put(SYSTEM_PUSH_ACTION, SYSTEM_PUSH_ACTION);
        }
    };

    /**
     * Routes with an empty parameter map, so branches that read FLUTTER_PARAMS_KEY find no value
     * there.
     */
    public static boolean routeUrl(Context context, String url) {
        return routeUrl(context, url, new HashMap());
    }

    /**
     * Routes with request code 0.
     */
    public static boolean routeUrl(Context context, String url, Map params) {
        return routeUrl(context, url, params, 0);
    }

    /**
     * Walks the branches top to bottom and runs only the first one whose test matches. Most
     * branches test with startsWith, but the earnings and bill-detail pages need an exact match.
     * The result is true when a branch ends in its own return true, and false for a null url, for
     * a few refusals, and whenever control reaches the final return.
     */
    public static boolean routeUrl(Context context, String url, Map params, int requestCode) {
        LogUtil.log("test", "url: " + url);
        // A null url is rejected before context or params are touched.
        if (url == null) {
            return false;
        } else if (url.startsWith(GOOD_LIST_PAGE)) {
            // Only the alias is sent to Flutter, never the full url. Anything after the matched
            // prefix, such as "/goodListPage?id=1", is dropped, so data has to travel in params.
            String alias = ROUTE_ALIASES.get(GOOD_LIST_PAGE);
            context.startActivity(MyBoostFlutterActivity.withNewEngine()
                    .url(alias)
                    .params(params)
                    .backgroundMode(BoostFlutterActivity.BackgroundMode.opaque)
                    .build(context));
            return true;
        } else if (url.startsWith(PLAN_MAKE_MONEY_PAGE)) {
                String alias = ROUTE_ALIASES.get(PLAN_MAKE_MONEY_PAGE);
                context.startActivity(MyBoostFlutterActivity.withNewEngine()
                        .url(alias)
                        .params(params)
                        .backgroundMode(BoostFlutterActivity.BackgroundMode.opaque)
                        .build(context));
                return true;
        } else if (url.startsWith(HOT_RANKING_PAGE)) {
            // A route configured under "hot_ranking" in ConfigCache takes priority, and the
            // Flutter page opens only when no such route exists.
            if (ConfigCache.getInstance().hasRoute("hot_ranking")) {
                ConfigCache.getInstance().route(context, "hot_ranking");
                return true;
            }
            String alias = ROUTE_ALIASES.get(HOT_RANKING_PAGE);
            context.startActivity(MyBoostFlutterActivity.withNewEngine()
                    .url(alias)
                    .params(params)
                    .backgroundMode(BoostFlutterActivity.BackgroundMode.opaque)
                    .build(context));
            return true;
        } else if (url.startsWith(STATION_LIST_PAGE)) {
            String alias = ROUTE_ALIASES.get(STATION_LIST_PAGE);
            context.startActivity(MyBoostFlutterActivity.withNewEngine()
                    .url(alias)
                    .params(params)
                    .backgroundMode(BoostFlutterActivity.BackgroundMode.opaque)
                    .build(context));
            return true;
        } else if (url.equals(EARNINGS_PAGE)) {
            // An exact match is needed here because "/earningsBilldetail" also starts with
            // "/earnings". With startsWith, this earlier branch would catch the bill-detail url
            // and open the earnings page instead.
            String alias = ROUTE_ALIASES.get(EARNINGS_PAGE);
            context.startActivity(MyBoostFlutterActivity.withNewEngine()
                    .url(alias)
                    .params(params)
                    .backgroundMode(BoostFlutterActivity.BackgroundMode.opaque)
                    .build(context));
            return true;
        } else if (url.startsWith(INFORMATION_CENTER_PAGE)) {
            String alias = ROUTE_ALIASES.get(INFORMATION_CENTER_PAGE);
            // The page starts from the activity on top of the stack, not from the context passed
            // in. When the stack is empty, nothing opens.
            Activity currentActivity = ActivityStack.getInstance().getTopActivity();
            if (currentActivity != null) {
                // When LoginUtils.isLoggedIn reports false, the method still returns true, so
                // callers treat the request as handled even though no page opened.
                if (!LoginUtils.isLoggedIn(currentActivity)) {
                    return true;
                }
                if (null != params) {
                    int businessType = 0;
                    int businessSubType = 0;
                    if (params.containsKey("businessType")) {
                        // The cast unboxes an Integer. A Long or String stored under this key
                        // throws ClassCastException, and nothing in this branch catches it.
                        businessType = (int) params.get("businessType");
                    }
                    if (params.containsKey("businessSubType")) {
                        businessSubType = (int) params.get("businessSubType");
                    }
                    // Marking read depends on which values are present. With businessType 3 and
                    // businessSubType 7, markRead(3, 7) runs. With 3 and 0, only markRead(3) runs.
                    // With 0 and 7, nothing is marked, because the subtype alone is ignored.
                    if (businessType != 0 && businessSubType != 0) {
                        MessageCountManager.getInstance(context).markRead(businessType, businessSubType);
                    } else if (businessType != 0) {
                        MessageCountManager.getInstance(context).markRead(businessType);
                    }
                }

                // The intent is built with the passed context but started from the top activity.
                currentActivity.startActivity(MyBoostFlutterActivity.withNewEngine()
                        .url(alias)
                        .params(params)
                        .backgroundMode(BoostFlutterActivity.BackgroundMode.opaque)
                        .build(context));
            }
            // True is returned even when there is no top activity and nothing was started.
            return true;
        } else if (url.startsWith(MY_FANS_PAGE)) {
            // This branch and every later one up to GOOD_DETAIL_ACTION has no return of its own.
            // Each starts its page and then falls through to the final return false.
            String alias = ROUTE_ALIASES.get(MY_FANS_PAGE);
            context.startActivity(MyBoostFlutterActivity.withNewEngine()
                    .url(alias)
                    .params(params)
                    .backgroundMode(BoostFlutterActivity.BackgroundMode.opaque)
                    .build(context));
        } else if (url.equals(EARNINGS_BILL_DETAIL_PAGE)) {
            // The test is exact, so "/earningsBilldetail?x=1" misses this branch and every later
            // one, opens nothing, and returns false.
            String alias = ROUTE_ALIASES.get(EARNINGS_BILL_DETAIL_PAGE);
            context.startActivity(MyBoostFlutterActivity.withNewEngine()
                    .url(alias)
                    .params(params)
                    .backgroundMode(BoostFlutterActivity.BackgroundMode.opaque)
                    .build(context));
        } else if (url.startsWith(FANS_SEARCH_PAGE)) {
            String alias = ROUTE_ALIASES.get(FANS_SEARCH_PAGE);
            context.startActivity(MyBoostFlutterActivity.withNewEngine()
                    .url(alias)
                    .params(params)
                    .backgroundMode(BoostFlutterActivity.BackgroundMode.opaque)
                    .build(context));
        } else if (url.startsWith(ORDER_DETAILS_PAGE)) {
            context.startActivity(MyBoostFlutterActivity.withNewEngine()
                    .url(ORDER_DETAILS_PAGE)
                    .params(params)
                    .backgroundMode(BoostFlutterActivity.BackgroundMode.opaque)
                    .build(context));
        } else if (url.startsWith(MAP_SEARCH_PAGE)) {
            String alias = MAP_SEARCH_PAGE;
            context.startActivity(MyBoostFlutterActivity.withNewEngine()
                    .url(alias)
                    .params(params)
                    .backgroundMode(BoostFlutterActivity.BackgroundMode.opaque)
                    .build(context));
        } else if (url.startsWith(GOOD_DETAIL_ACTION)) {
            // This branch has no try, so params must be non-null and must hold a JSON goods
            // payload. Any exception from parsing or opening the detail page reaches the caller.
            String json = (String) params.get(FLUTTER_PARAMS_KEY);
            ShopGoodInfo curShopGoodInfo = JsonUtil.fromJson(json, ShopGoodInfo.class);
            GoodsDetailNewActivity.openDetail(context, curShopGoodInfo);
            return true;
        } else if (url.startsWith(PLAN_JUMP_ACTION)) {
            String json = (String) params.get(FLUTTER_PARAMS_KEY);
            ImageInfo imageInfo = JsonUtil.fromJson(json, ImageInfo.class);
            // isSchool picks the target: "1" opens the college list with title and module id, "2"
            // delegates to ImageJumpUtils, "3" opens the school notice, "4" opens the
            // share-friends fragment, and "5" posts a refresh event. Any other value does nothing
            // but still returns true. A null imageInfo throws here, because this branch has no
            // try.
            if ("1".equals(imageInfo.getIsSchool())) {
                Intent intent = new Intent(context, CollegeListActivity.class);
                Bundle bnd = new Bundle();
                bnd.putString("title", imageInfo.getTitle());
                bnd.putString("id", imageInfo.getModular_id());
                intent.putExtras(bnd);
                context.startActivity(intent);

            } else if ("2".equals(imageInfo.getIsSchool())) {
                try {
                    // The cast requires an Activity context. A failed cast is printed and
                    // swallowed.
                    ImageJumpUtils.open((Activity) context, imageInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if ("3".equals(imageInfo.getIsSchool())) {
                SchoolNoticeHelper.open(context);

            } else if ("4".equals(imageInfo.getIsSchool())) {
                // Starts the same fragment as the SHARE_FRIENDS_ACTION branch, with an empty
                // Bundle.
                FragmentLauncher.start(context, ShareFriendsFragment.class.getName(), new Bundle());

            } else if ("5".equals(imageInfo.getIsSchool())) {
                // Posts on the default EventBus, so the refresh only reaches subscribers
                // registered for MessageEvent at that moment.
                EventBus.getDefault().post(new MessageEvent("mainpage_mycenter_refresh_data"));

            }
            return true;

        } else if (url.startsWith(LOGIN_ACTION)) {
            try {
                // A non-Activity context makes the cast fail. The exception is printed, and true
                // is still returned.
                LoginMainFragment.start(((Activity) context));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;

        } else if (url.startsWith(BACK_APP_FEED_ACTION)) {
            try {
                // Returns false, not true, when LoginUtils.checkLogin fails, so callers can tell
                // the feedback screen was refused.
                if (!LoginUtils.checkLogin(context)) {
                    return false;
                }

                Intent intent = new Intent(context, AppFeedActivity.class);
                Bundle bnd = new Bundle();
                bnd.putString("title", "意见反馈");
                // fragmentName selects the general feedback screen. The APP_FEED_ACTION branch
                // uses the same activity with the goods feedback fragment.
                bnd.putString("fragmentName", "AppFeedBackFragment");
                intent.putExtras(bnd);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;

        } else if (url.startsWith(APP_FEED_ACTION)) {
            try {
                if (!LoginUtils.checkLogin(context)) {
                    return false;
                }

                // The payload here is a plain goods id string, not JSON, and it is passed on as
                // "gid".
                String gid = (String) params.get(FLUTTER_PARAMS_KEY);

                Intent intent = new Intent(context, AppFeedActivity.class);
                Bundle bnd = new Bundle();
                bnd.putString("title", "意见反馈");
                bnd.putString("fragmentName", "GoodsFeedBackFragment");
                bnd.putString("gid", gid);
                intent.putExtras(bnd);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;

        } else if (url.startsWith(RELEASE_GOODS_ACTION)) {
            try {
                String json = (String) params.get(FLUTTER_PARAMS_KEY);
                ShopGoodInfo curShopGoodInfo = JsonUtil.fromJson(json, ShopGoodInfo.class);

                // The cache key joins a fixed prefix, the item source id and the current user's
                // invite code. Item "123" with invite code "AB" gives "miyuan_RELEASE_GOODS123AB",
                // so each user keeps separate saved release data per good.
                String key = "miyuan_RELEASE_GOODS" + curShopGoodInfo.getItemSourceId()
                        + UserSession.getCurrentUser().getInviteCode();
                ReleaseManage curReleaseManage = (ReleaseManage) App.getCache().getObject(key);
                List<ShopGoodInfo> thisGoods = new ArrayList<>();
                // The release screen takes a list, so the single parsed good is wrapped in one.
                thisGoods.add(curShopGoodInfo);
                ReleaseGoodsActivity.start(context, thisGoods, curReleaseManage, 1, 1);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (url.startsWith(VIDEO_PLAY_ACTION)) {
            try {
                String json = (String) params.get(FLUTTER_PARAMS_KEY);
                ShopGoodInfo curShopGoodInfo = JsonUtil.fromJson(json, ShopGoodInfo.class);
                // Returns false when the payload does not parse or carries no video id, so the
                // caller knows no player was opened.
                if (curShopGoodInfo == null || TextUtils.isEmpty(curShopGoodInfo.getVideoid())) {
                    return false;
                }
                Intent intent = new Intent(context, ShortVideoPlayActivity.class);
                Bundle bnd = new Bundle();
                bnd.putString("ITEMVIDEOID", curShopGoodInfo.getVideoid());
                intent.putExtras(bnd);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;

        } else if (url.startsWith(SHOP_ACTION)) {
            try {
                String json = (String) params.get(FLUTTER_PARAMS_KEY);
                ShopGoodInfo curShopGoodInfo = JsonUtil.fromJson(json, ShopGoodInfo.class);

                ImageInfo imageInfo = new ImageInfo();

                // An empty shop name falls back to the discount_stores string for the page title.
                // The shop id becomes the category id.
                if (TextUtils.isEmpty(curShopGoodInfo.getShopName())) {
                    imageInfo.setTitle(context.getString(R.string.discount_stores));
                } else {
                    imageInfo.setTitle(curShopGoodInfo.getShopName());
                }
                imageInfo.categoryId = curShopGoodInfo.getShopId();

                // Opens only for a BaseActivity context; any other context does nothing yet still
                // returns true.
                if (context instanceof BaseActivity) {
                    GoodNewsFramgent.start((Activity) context, imageInfo, 26);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;

        } else if (url.startsWith(MATERIAL_ACTION)) {
            try {
                String json = (String) params.get(FLUTTER_PARAMS_KEY);
                ShopGoodInfo curShopGoodInfo = JsonUtil.fromJson(json, ShopGoodInfo.class);

                // A payload that parses to null is skipped, and the screen opens only from a
                // BaseActivity.
                if (curShopGoodInfo != null) {
                    if (context instanceof BaseActivity) {
                        GoodsMaterialActivity.startWithKeyword((Activity) context, curShopGoodInfo.getItemSourceId());

                        // The analytics event is sent after the material screen starts, carrying
                        // the good and fixed model and page ids.
                        SensorsDataUtil.getInstance().track(new SensorsDataUtil.BigData()
                                .setShopGoodInfo(curShopGoodInfo)
                                .setModel("802")
                                .setElement_name("")
                                .setPageId("700"));
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;

        } else if (url.startsWith(DOWNLOAD_IMG_ACTION)) {
            try {
                if (context instanceof Activity) {
                    // The payload is read inside the permission callback, not before the request.
                    // The anonymous class captures params and context, which works because neither
                    // parameter is reassigned in this method.
                    PermissionRequester.requestStoragePermission((Activity) context, new MyAction.Void() {
                        @Override
                        public void onResult() {
                            String imgsJson = (String) params.get(FLUTTER_PARAMS_KEY);
                            List<String> imgUrlList = JsonUtil.fromJsonList(imgsJson, String.class);

                            // The download dialog appears only when the JSON decodes to a
                            // non-empty url list.
                            if (imgUrlList != null && imgUrlList.size() > 0) {
                                DownloadDialog downloadDialog = new DownloadDialog(context, R.style.dialog,
                                        imgUrlList);
                                downloadDialog.show();
                            }
                        }
                    });
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;

        } else if (url.startsWith(GOTO_NOTIFICATION_ACTION)) {
            try {
                String json = (String) params.get(FLUTTER_PARAMS_KEY);
                ShopGoodInfo curShopGoodInfo = JsonUtil.fromJson(json, ShopGoodInfo.class);

                if (context instanceof BaseActivity) {

                    // A confirm dialog with a fixed "coming soon" message is shown first. The
                    // share-and-jump flow runs only when the user presses OK.
                    ClearSDdataDialog dialog = new ClearSDdataDialog(
                            context,
                            R.style.dialog,
                            context.getString(R.string.hint),
                            "活动马上开始，敬请期待喔~~~",
                            new ClearSDdataDialog.OnOkListener() {
                                @Override
                                public void onOk(View view, String reason) {

                                    // The listener captures the good parsed before the dialog was
                                    // built. That value is null when the payload did not parse.
                                    GoodsUtil.shareWithJumpDialog((BaseActivity) context, curShopGoodInfo, true);
                                }
                            });

                    dialog.setOkButton(R.color.color_FF4848, "确定");
                    dialog.setCancelButton(R.color.color_333333, "取消");
                    dialog.show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;

        } else if (url.startsWith(TAOBAO_URL_ACTION)) {
            try {
                // For this action the payload is the raw url string itself, and it opens only from
                // a BaseActivity.
                String url2 = (String) params.get(FLUTTER_PARAMS_KEY);
                if (context instanceof BaseActivity) {
                    TaobaoUtil.openWithRemind((Activity) context, url2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;

        } else if (url.startsWith(WEB_PAGE_ACTION)) {
            try {
                // The payload must be a Map. Any other type throws ClassCastException, which is
                // caught. Both "url" and "title" must be non-empty for the page to open, while
                // "type" may be absent.
                Map<String, String> webInfo = (Map) params.get(FLUTTER_PARAMS_KEY);

                if (context instanceof BaseActivity && !TextUtils.isEmpty(webInfo.get("url"))
                        && !TextUtils.isEmpty(webInfo.get("title"))) {
                    ShowWebActivity.openWithTitleAndType((Activity) context, webInfo.get("url"),
                            webInfo.get("title"), webInfo.get("type"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;

        } else if (url.startsWith(GOODS_DETAIL_GUIDE_ACTION)) {
            try {
                if (context instanceof BaseActivity) {

                    // The four guide dialogs are queued only while UserSession reports the
                    // search-coupon guide unseen and the activity is not finishing.
                    if (!UserSession.isSearchCouponGuideShown()) {

                        BaseActivity activity1 = (BaseActivity) context;
                        if (!activity1.isFinishing()) {

                            // Each dialog's order, 1 to 4, matches the order in which it is
                            // enqueued below.
                            GuideSearchCouponFourthDialog dialogFourth = new GuideSearchCouponFourthDialog(context);
                            dialogFourth.setOrder(1);
                            GuideSearchCouponFifthDialog dialogFifth = new GuideSearchCouponFifthDialog(context);
                            dialogFifth.setOrder(2);
                            GuideSearchCouponSixthDialog dialogSixth = new GuideSearchCouponSixthDialog(context);
                            dialogSixth.setOrder(3);
                            GuideSearchCouponSeventhDialog dialogSeventh = new GuideSearchCouponSeventhDialog(context);
                            dialogSeventh.setOrder(4);
                            // DialogQueue is reset before the four dialogs are enqueued, so they
                            // are added to the queue after reset.
                            DialogQueue.getInstance().reset();

                            DialogQueue.getInstance().enqueue(dialogFourth);
                            DialogQueue.getInstance().enqueue(dialogFifth);
                            DialogQueue.getInstance().enqueue(dialogSixth);
                            DialogQueue.getInstance().enqueue(dialogSeventh);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;

        } else if (url.startsWith(IMAGE_LIST_ACTION)) {
            try {
                Map info = (Map) params.get(FLUTTER_PARAMS_KEY);

                // position arrives as a string: "2" opens the pager at index 2. A non-numeric or
                // missing value throws, the exception is caught, and nothing opens.
                int position = Integer.parseInt((String) info.get("position"));
                String imgsJson = (String) info.get("imageList");
                List<String> imageUrls = JsonUtil.fromJsonList(imgsJson, String.class);

                if (context instanceof BaseActivity && !((BaseActivity) context).isFinishing() &&
                        imageUrls != null && imageUrls.size() > 0) {
                    Intent intent = new Intent(context, ImagePagerActivity.class);
                    Bundle bundle = new Bundle();
                    // This cast succeeds only if JsonUtil.fromJsonList returned an ArrayList;
                    // otherwise the exception is caught and the pager does not open.
                    bundle.putStringArrayList("image_urls", (ArrayList<String>) imageUrls);
                    bundle.putInt("image_index", position);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;

        } else if (url.startsWith(SHARE_FRIENDS_ACTION)) {
            // This branch has no try and no return, so it falls through to return false after
            // starting the fragment.
            FragmentLauncher.start(context, ShareFriendsFragment.class.getName(), new Bundle());

        } else if (url.startsWith(WITHDRAW_ACTION)) {
            try {
                Map info = (Map) params.get(FLUTTER_PARAMS_KEY);

                String totalMoney = (String) info.get("totalMoney");
                // "type" arrives as a string and is parsed to an int. A missing or non-numeric
                // value throws before the click check, and the catch swallows it.
                int pay_type = Integer.parseInt((String) info.get("type"));

                // When ClickUtils.isFastClick(500) reports a repeated tap, the withdraw screen
                // does not open.
                if (!ClickUtils.isFastClick(500)) {
                    ClickUtils.openWithdraw((Activity) context, totalMoney, 2, pay_type);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (url.startsWith(APP_PUSH_SETTING_ACTION)) {
            try {
                PushSettingUtil.openPushSetting(context);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (url.startsWith(SYSTEM_PERMISSION_ACTION)) {
            try {
                SystemPermissionUtil.openPermissionSetting(context);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (url.startsWith(FANS_LIST_ACTION)) {
            try {
                FansActivity.launch(context);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (url.startsWith(SYSTEM_PUSH_ACTION)) {
            try {
                String json = (String) params.get(FLUTTER_PARAMS_KEY);
                // An empty or absent payload is skipped, and a payload that parses to null is
                // skipped as well.
                if (!TextUtils.isEmpty(json)) {
                    PushMsgInfo msgInfo = JsonUtil.fromJson(json, PushMsgInfo.class);

                    if (msgInfo != null) {
                        MyReceiver.openPushMessage(context, msgInfo);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (url.startsWith(SETTING_ACTION)) {
            // Guards against a null context. This and the next branch start their screen and then
            // return false like the other branches without a return.
            if (context != null) {
                context.startActivity(new Intent(context, SettingActivity.class));
            }

        } else if (url.startsWith(GOODS_SEARCH_ACTION)) {
            if (context != null) {
                context.startActivity(new Intent(context, SearchActivity.class));
            }

        }

        // Reached for unmatched urls and for every branch without its own return, so false alone
        // does not mean that nothing was opened.
        return false;
    }

    /**
     * 直接打开flutter页面
     *
     * @param context 当前activity
     * @param url     路由地址
     * @param params  参数信息
     */
    public static void startFlutterPage(Context context, String url, Map params) {
        // The url goes to Flutter verbatim, with no alias lookup, no prefix matching and none of
        // routeUrl's native handling.
        context.startActivity(MyBoostFlutterActivity.withNewEngine()
                .url(url)
                .params(params)
                .backgroundMode(BoostFlutterActivity.BackgroundMode.opaque)
                .build(context));
    }
}
