/*
 * Routes a target to the screen that shows it. jump is the single dispatcher: every alias ends in
 * it, and so do jumpUrl and jumpRawUrl after turning a link's query or a plain-text target into an
 * ImageInfo. Some cases wait for a login check or an asynchronous goods lookup before anything
 * opens. openMainTab reuses a MainActivity that is already running instead of starting a new one.
 */
package com.jf.my.utils.navigation;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.jf.my.Activity.GoodsDetailNewActivity;
import com.jf.my.Activity.ShowWebActivity;
import com.jf.my.MainActivity;
import com.jf.my.flutter.FlutterLauncher;
import com.jf.my.flutter.FlutterUrlRouter;
import com.jf.my.goods.shopping.ui.GoodsSearchResultActivity;
import com.jf.my.network.ApolloConfigRequest;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.utils.AppJumpUtil;
import com.jf.my.utils.LoginUtils;
import com.jf.my.utils.LogUtil;
import com.jf.my.utils.SensorsLogUtil;
import com.jf.my.utils.TaobaoUtil;
import com.jf.my.utils.UrlParamUtil;
import com.jf.my.utils.action.MyAction;
import com.jf.my.utils.activity.ActivityStack;

import java.util.Map;

/**
 * Opens what a banner, icon, popup or push points at. An ImageInfo's "open" code says what its
 * url holds:
 * <ul>
 * <li>1 a web page, opened in the app's web page</li>
 * <li>2, 10 a goods list by material id (url); 8 a goods list by id (id) — the Flutter list</li>
 * <li>3 a goods (url is the item id, itemSource its platform) — the goods detail</li>
 * <li>4 a Taobao link, opened in Taobao</li>
 * <li>5 a tab of the main screen (url is its index, 0 home to 4 mine)</li>
 * <li>6 a Flutter page route ("/stationList", launched with the image's fields) or a native
 * action name of FlutterUrlRouter</li>
 * <li>7 a goods search for the keyword in url</li>
 * <li>9 a link of another platform app (itemSource picks it, as AppJumpUtil.openByType)</li>
 * </ul>
 * Codes 3, 4, 7 and 9 need a logged-in user; an unknown code or an empty target opens nothing.
 */
public class ImageJumpUtils {

    /**
     * These are the values of ImageInfo.getOpen that jump switches on; codes 2, 8 and 10 all lead
     * to the same Flutter list.
     */
    public static final int OPEN_WEB = 1;
    public static final int OPEN_GOODS_LIST = 2;
    public static final int OPEN_GOODS_DETAIL = 3;
    public static final int OPEN_TAOBAO = 4;
    public static final int OPEN_MAIN_TAB = 5;
    public static final int OPEN_ROUTE = 6;
    public static final int OPEN_SEARCH = 7;
    public static final int OPEN_GOODS_LIST_BY_ID = 8;
    public static final int OPEN_OTHER_APP = 9;
    public static final int OPEN_GOODS_LIST_BY_URL = 10;

    /**
     * The Flutter route of the goods list, shared by codes 2, 8 and 10.
     */
    private static final String GOODS_LIST_ROUTE = "/goodListPage";

    /**
     * A null activity or info does nothing. Cases that need a url return quietly when it is empty,
     * except code 1, which also reports the empty url.
     */
    public static void jump(final Activity activity, final ImageInfo info) {
        if (activity == null || info == null) {
            return;
        }
        String url = info.getUrl();
        switch (info.getOpen()) {
            case OPEN_WEB:
                if (TextUtils.isEmpty(url)) {
                    // Reports an H5 empty-url exception carrying the title, then opens nothing.
                    SensorsLogUtil.getInstance().logException(SensorsLogUtil.ExceptionCategory.H5, SensorsLogUtil.ExceptionType.H5_URL_NULL, info.getTitle());
                    return;
                }
                ShowWebActivity.openWithTitle(activity, url, info.getTitle());
                break;
            case OPEN_GOODS_LIST:
            case OPEN_GOODS_LIST_BY_ID:
            case OPEN_GOODS_LIST_BY_URL:
                // The whole ImageInfo goes to the launcher, not just the url, which is what lets
                // the three list codes share one route.
                FlutterLauncher.launch(activity, info, GOODS_LIST_ROUTE);
                break;
            case OPEN_GOODS_DETAIL:
                // An empty item id, or checkLogin returning false, ends the jump here.
                if (TextUtils.isEmpty(url) || !LoginUtils.checkLogin(activity)) {
                    return;
                }
                // The detail screen opens later, from the lookup's callback, not at once.
                ApolloConfigRequest.getGoodsDetail(info, new MyAction.One<ShopGoodInfo>() {
                    @Override
                    public void onResult(ShopGoodInfo goods) {
                        GoodsDetailNewActivity.openDetail(activity, goods);
                    }
                });
                break;
            case OPEN_TAOBAO:
                if (!TextUtils.isEmpty(url) && LoginUtils.checkLogin(activity)) {
                    TaobaoUtil.openWithRemind(activity, url);
                }
                break;
            case OPEN_MAIN_TAB:
                try {
                    // A null url throws and non-numeric text fails to parse; both fall back to tab
                    // 0. For example, " 3 " opens tab 3.
                    openMainTab(activity, Integer.parseInt(url.trim()));
                } catch (Exception e) {
                    openMainTab(activity, 0);
                }
                break;
            case OPEN_ROUTE:
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                if (url.startsWith("/")) {
                    // A Flutter page gets the user and the image's fields as its parameters.
                    FlutterLauncher.launch(activity, info, url);
                } else {
                    // Text that does not start with "/" is handed to FlutterUrlRouter as a native
                    // action name.
                    FlutterUrlRouter.routeUrl(activity, url);
                }
                break;
            case OPEN_SEARCH:
                if (!TextUtils.isEmpty(url) && LoginUtils.checkLogin(activity)) {
                    // Searches for the url text as a keyword, using the Taobao search type.
                    GoodsSearchResultActivity.start(activity, url, GoodsSearchResultActivity.TYPE_TAOBAO);
                }
                break;
            case OPEN_OTHER_APP:
                if (!TextUtils.isEmpty(url) && LoginUtils.checkLogin(activity)) {
                    // A missing itemSource falls back to "1"; the last argument is always null.
                    AppJumpUtil.openByType(activity, TextUtils.isEmpty(info.getItemSource()) ? "1" : info.getItemSource(), url, null);
                }
                break;
            default:
                // Unknown codes are only logged and open nothing.
                LogUtil.log("ImageJumpUtils", "no jump for open=" + info.getOpen());
        }
    }

    /**
     * jumpTo, jumpToImage, jumpImage, jumpByImage, jumpByImageInfo, open and openImage all call
     * jump with the same arguments.
     */
    public static void jumpTo(Activity activity, ImageInfo info) {
        jump(activity, info);
    }

    public static void jumpToImage(Activity activity, ImageInfo info) {
        jump(activity, info);
    }

    public static void jumpImage(Activity activity, ImageInfo info) {
        jump(activity, info);
    }

    public static void jumpByImage(Activity activity, ImageInfo info) {
        jump(activity, info);
    }

    public static void jumpByImageInfo(Activity activity, ImageInfo info) {
        jump(activity, info);
    }

    public static void open(Activity activity, ImageInfo info) {
        jump(activity, info);
    }

    public static void openImage(Activity activity, ImageInfo info) {
        jump(activity, info);
    }

    /**
     * A link that opened the app: its query gives the target as an ImageInfo would
     * ("open", "url", "title", "itemSource", "id"); without "open" a "url" parameter opens as a
     * web page.
     */
    public static void jumpUrl(Activity activity, String link) {
        // A null activity or an empty link does nothing.
        if (activity == null || TextUtils.isEmpty(link)) {
            return;
        }
        Map<String, String> params = UrlParamUtil.parseParams(link);
        ImageInfo info = new ImageInfo();
        info.setUrl(params.get("url"));
        info.setTitle(params.get("title"));
        info.setItemSource(params.get("itemSource"));
        // A missing or non-numeric id leaves the id at its default.
        try {
            info.setId(Integer.parseInt(params.get("id")));
        } catch (Exception ignored) {
        }
        // A missing or non-numeric "open" keeps OPEN_WEB.
        int open = OPEN_WEB;
        try {
            open = Integer.parseInt(params.get("open"));
        } catch (Exception ignored) {
        }
        info.setOpen(open);
        // For example, "?open=5&url=2" opens tab 2, while "?title=x" alone has code 1 and no url,
        // so nothing opens. Any code other than 1 jumps even without a url.
        if (!TextUtils.isEmpty(info.getUrl()) || open != OPEN_WEB) {
            jump(activity, info);
        }
    }

    /**
     * A target given as plain text (a push's extra): a web address opens as a page, a Flutter
     * route ("/...") or action through FlutterUrlRouter, a link with a query as jumpUrl.
     */
    public static void jumpRawUrl(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        String target = url.trim();
        // The web-address check comes first, so a web address with a query opens as a page rather
        // than going through jumpUrl.
        if (target.startsWith("http://") || target.startsWith("https://")) {
            ShowWebActivity.openWithTitle(activity, target, "");
        } else if (target.contains("?")) {
            jumpUrl(activity, target);
        } else {
            // What reaches here has neither a scheme nor a query, such as "/stationList" or an
            // action name.
            FlutterUrlRouter.routeUrl(activity, target);
        }
    }

    /**
     * Brings the main screen to the front on the given tab (0 home, 1 shop, 2 college, 3 circle,
     * 4 mine).
     */
    public static void openMainTab(Activity activity, int index) {
        if (activity == null) {
            return;
        }
        // A MainActivity already on the stack is reused: the screens above it are finished and the
        // tab is selected directly.
        Activity main = ActivityStack.getInstance().getActivityOfClass(MainActivity.class);
        if (main instanceof MainActivity) {
            ActivityStack.getInstance().finishActivitiesAbove(MainActivity.class);
            ((MainActivity) main).selectTab(index);
            return;
        }
        Intent intent = new Intent(activity, MainActivity.class);
        // MainActivity opens a tab from the "pushType" extra: 1 home, 2 shop, 5 circle, 4 mine.
        int[] pushTypes = {1, 2, 0, 5, 4};
        if (index >= 0 && index < pushTypes.length && pushTypes[index] > 0) {
            intent.putExtra("pushType", pushTypes[index]);
        }
        activity.startActivity(intent);
    }

    /**
     * Opens the Taobao shopping cart.
     */
    public static void openTaobaoCart(Activity activity) {
        if (activity != null) {
            TaobaoUtil.openTaobaoSkipPage(activity, 2, null);
        }
    }
}
