/*
 * Gathers static helpers around one goods item, keyed mostly by its source code; source() defaults
 * that code to "1" when missing, so icon, name, coupon request and jump target always agree.
 * Buying runs shareGoodsWithCallback for a commission link, then optionally a countdown dialog,
 * then AppJumpUtil; tkl sharing runs requestTkl and then the share page. Pdd binding state is
 * cached in preferences under keys suffixed with the user's phone. Images are downloaded with one
 * shared OkHttpClient, drawn into posters and shared through FileProvider uris. Browse history is
 * written to a local database off the main thread.
 */
package com.jf.my.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.FileProvider;

import com.jf.my.Activity.ShareMoneyActivity;
import com.jf.my.Module.common.Dialog.JumpOtherAppDialog;
import com.jf.my.Module.common.Dialog.PddAuthDialog;
import com.jf.my.Module.common.Dialog.WechatGroupDialog;
import com.jf.my.Module.common.dialog.LoadingHelper;
import com.jf.my.R;
import com.jf.my.constants.StoragePaths;
import com.jf.my.network.ApolloConfigRequest;
import com.jf.my.network.BaseResponse;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.GoodsBrowsHistory;
import com.jf.my.pojo.MiYuanCircleInfo;
import com.jf.my.pojo.PddAuthInfo;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.WechatGroup;
import com.jf.my.pojo.goods.TKLBean;
import com.jf.my.pojo.request.RequestPddAuthBean;
import com.jf.my.pojo.request.goods.RequestCenterCouponUrlBean;
import com.jf.my.user.UserSession;
import com.jf.my.utils.action.MyAction;
import com.jf.my.utils.database.HistoryDbManager;
import com.jf.my.utils.fire.OssUploader;
import com.blankj.utilcode.util.SPUtils;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Goods actions: the platform icons and labels, the Taobao password (tkl), buying through the
 * platform app, Pinduoduo authorisation, sharing images and posters, and the browse history.
 * Item sources: "1" Taobao/Tmall, "2" JD, "3" Vipshop, "4" Kaola, "5" Pinduoduo, "6" Suning,
 * "8" Meiji.
 */
public class GoodsUtil {

    /** Share targets of shareFiles / shareFilesToWechat. */
    public static final int SHARE_WECHAT_FRIEND = 0x03;
    /**
     * Any other value passed to shareFiles goes to the system share sheet instead.
     */
    public static final int SHARE_WECHAT_MOMENTS = 0x04;

    /**
     * Created on first use by client() and then reused for every download.
     */
    private static OkHttpClient client;

    private static String source(ShopGoodInfo info) {
        // Both a null info and an empty source count as "1"; e.g. an item with source "" takes the
        // default icon and name branches and sends "1" in the coupon request.
        return info == null || TextUtils.isEmpty(info.getItemSource()) ? "1" : info.getItemSource();
    }

    // ---- icons and labels ----

    /**
     * The platform icon of the goods (Tmall or Taobao by shop type for Taobao goods).
     */
    public static int getItemSourceIcon(ShopGoodInfo info) {
        // Codes are matched as exact strings; "7", " 2" or any unlisted code falls to the default
        // branch.
        switch (source(info)) {
            case "2":
                return R.drawable.goods_share_jd_icon;
            case "3":
                return R.drawable.goods_share_vipshop_icon;
            case "4":
                return R.drawable.goods_share_koala_icon;
            case "5":
                return R.drawable.goods_share_pdd_icon;
            case "6":
                return R.drawable.goods_share_suning_icon;
            case "8":
                return R.drawable.icon_mei_ji;
            // A null info reaches here via source() and gets the second icon, since the shopType
            // check needs a non-null info.
            default:
                // shopType 2 is Taobao, 1 Tmall.
                return info != null && info.getShopType() == 2 ? R.drawable.goods_share_taobao_icon : R.drawable.goods_share_tianmao_icon;
        }
    }

    /**
     * Same result as getItemSourceIcon, like the three methods after it.
     */
    public static int getMallTagRes(ShopGoodInfo info) {
        return getItemSourceIcon(info);
    }

    public static int getMallTagIcon(ShopGoodInfo info) {
        return getItemSourceIcon(info);
    }

    public static int getDetailIcon(ShopGoodInfo info) {
        return getItemSourceIcon(info);
    }

    public static int getPlatformIcon(ShopGoodInfo info) {
        return getItemSourceIcon(info);
    }

    public static String getSourceName(ShopGoodInfo info) {
        // Follows the same code mapping as getItemSourceIcon, so the label and the icon for one
        // info always name the same platform.
        switch (source(info)) {
            case "2":
                return "京东";
            case "3":
                return "唯品会";
            case "4":
                return "考拉";
            case "5":
                return "拼多多";
            case "6":
                return "苏宁";
            case "8":
                return "美集";
            default:
                return info != null && info.getShopType() == 2 ? "淘宝" : "天猫";
        }
    }

    // ---- extendJson and coupons ----

    public static ShopGoodInfo.ExtendJson parseExtendJson(String extendJson) {
        // Nothing is caught here; blank or malformed text gets whatever JsonUtil.fromJson does
        // with it.
        return JsonUtil.fromJson(extendJson, ShopGoodInfo.ExtendJson.class);
    }

    /**
     * The extendJson marks a cash-gift (礼金) coupon with "isLiJin" 1 or true.
     */
    public static boolean isLiJin(String extendJson) {
        if (TextUtils.isEmpty(extendJson)) {
            return false;
        }
        try {
            // Text that is not a JSON object throws, and the catch turns that into false.
            JSONObject json = new JSONObject(extendJson);
            Object flag = json.opt("isLiJin");
            // String.valueOf lets number 1, string "1", boolean true and "TRUE" all pass. 2, "yes"
            // or a JSON null (which opt returns as JSONObject.NULL, printed "null") give false.
            return flag != null && ("1".equals(String.valueOf(flag)) || "true".equalsIgnoreCase(String.valueOf(flag)));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The coupon is a cash gift (it carries a gift coupon key).
     */
    public static boolean isGiftCoupon(ShopGoodInfo info) {
        // A non-empty gift coupon key decides alone, so extendJson is parsed only when the key is
        // empty.
        return info != null && (!TextUtils.isEmpty(info.getGiftCouponKey()) || isLiJin(info.getExtendJson()));
    }

    public static boolean isPddLiJinGoods(ShopGoodInfo info) {
        // Both conditions must hold: source "5" and a gift coupon; the same gift coupon on source
        // "1" gives false.
        return "5".equals(source(info)) && isGiftCoupon(info);
    }

    /**
     * Whether the goods' coupon label is the Pinduoduo cash-gift kind.
     */
    public static boolean getCouponType(ShopGoodInfo info) {
        // Same answer as isPddLiJinGoods.
        return isPddLiJinGoods(info);
    }

    /**
     * Overloaded by the three-argument getCouponInfo further down, which opens a coupon rather
     * than answering this question.
     */
    public static boolean getCouponInfo(ShopGoodInfo info) {
        return isPddLiJinGoods(info);
    }

    public static List<ShopGoodInfo> getCircleGoods(MiYuanCircleInfo info) {
        // A null info or goods list gives a fresh empty list, so callers can iterate without
        // checks; otherwise the result of getGoods is handed back.
        if (info == null || info.getGoods() == null) {
            return new ArrayList<>();
        }
        return info.getGoods();
    }

    // ---- Taobao password (tkl) ----

    /**
     * The tkl request of the goods, on the main thread and bound to the activity.
     */
    public static Observable<BaseResponse<TKLBean>> requestTkl(Activity activity, ShopGoodInfo info) {
        // All tkl requests in this class go through this one call, so the aliases and shareTkl
        // share its threading and binding.
        return ApolloConfigRequest.getTkl(activity, info);
    }

    public static Observable<BaseResponse<TKLBean>> fetchTkl(Activity activity, ShopGoodInfo info) {
        return requestTkl(activity, info);
    }

    /**
     * Makes the goods' tkl, hands it to the callback and opens the share page with it.
     */
    public static void shareTkl(final Activity activity, final ShopGoodInfo info, final MyAction.OnResult<TKLBean> callback) {
        // doFinally dismisses the loading after success, error or disposal, though this method
        // never shows it itself.
        requestTkl(activity, info).doFinally(LoadingHelper::dismissLoading)
                .subscribe(new DataObserver<TKLBean>() {
                    @Override
                    protected void onSuccess(TKLBean data) {
                        // The callback sees the tkl before the commission is copied and the share
                        // page opens.
                        if (callback != null) {
                            callback.onResult(data);
                        }
                        // A non-empty commission from the tkl answer overwrites the one on info,
                        // which is the object passed on to the share page.
                        if (!TextUtils.isEmpty(data.getCommission())) {
                            info.setCommission(data.getCommission());
                        }
                        ShareMoneyActivity.start(activity, info, data);
                    }

                    @Override
                    protected void onError(String code, String msg) {
                        // The default error handling runs first; then the argument-less onResult
                        // tells the callback that no tkl came.
                        super.onError(code, msg);
                        if (callback != null) {
                            callback.onResult();
                        }
                    }
                });
    }

    public static void getTklAndShare(Activity activity, ShopGoodInfo info, MyAction.OnResult<TKLBean> callback) {
        shareTkl(activity, info, callback);
    }

    // ---- buying ----

    private static RequestCenterCouponUrlBean couponUrlRequest(ShopGoodInfo info) {
        RequestCenterCouponUrlBean body = new RequestCenterCouponUrlBean();
        // info must not be null: source() tolerates it, but the getters on the following lines do
        // not.
        body.setItemSource(source(info));
        body.setItemSourceId(info.getItemSourceId());
        body.setCouponUrl(info.getCouponUrl());
        body.setExtendJson(info.getExtendJson());
        body.setGiftCouponKey(info.getGiftCouponKey());
        body.setPgActionId(info.getPgActionId());
        body.setSearchId(info.getSearchId());
        body.setSupplierCode(info.getSupplierCode());
        // material is read as a field, not through a getter.
        body.setMaterial(info.material);
        return body;
    }

    /**
     * The link that buys the goods with the user's commission (/api/coupon/center/getCouponUrl);
     * the callback runs only when there is one.
     */
    public static void shareGoodsWithCallback(RxAppCompatActivity activity, ShopGoodInfo info, final MyAction.One<String> callback) {
        // The loading is shown before the request and closed by doFinally on success, error or
        // disposal.
        LoadingHelper.showLoading(activity);
        // Bound to the activity's lifecycle, so an answer arriving after the screen is gone never
        // reaches the callback.
        RetrofitManager.getInstance().getCommonService()
                .getCouponUrl(couponUrlRequest(info))
                .compose(ResponseFunctions.<BaseResponse<String>>applySchedulers())
                .compose(activity.<BaseResponse<String>>bindToLifecycle())
                .doFinally(LoadingHelper::dismissLoading)
                .subscribe(new DataObserver<String>() {
                    @Override
                    protected void onSuccess(String url) {
                        // Errors go to DataObserver's default handling only; the callback runs
                        // solely with a link.
                        if (callback != null) {
                            callback.onResult(url);
                        }
                    }
                });
    }

    /**
     * Buys the goods: fetches its link, then (with the dialog) shows what the user saves and earns
     * for a moment before opening the platform's app or page.
     */
    public static void openGoods(final RxAppCompatActivity activity, final ShopGoodInfo info, final boolean withDialog) {
        // Guards shareGoodsWithCallback, which would otherwise dereference both.
        if (activity == null || info == null) {
            return;
        }
        shareGoodsWithCallback(activity, info, new MyAction.One<String>() {
            @Override
            public void onResult(final String url) {
                // With the dialog, the link opens only once the dialog's timeout fires; without
                // it, the link opens at once. In both cases source(info) selects which app or page
                // AppJumpUtil uses.
                if (withDialog) {
                    showJumpDialog(activity, info, new Runnable() {
                        @Override
                        public void run() {
                            AppJumpUtil.openByType(activity, source(info), url, null);
                        }
                    });
                } else {
                    AppJumpUtil.openByType(activity, source(info), url, null);
                }
            }
        });
    }

    /**
     * shareWithJumpDialog and openWithJumpDialog are aliases of openGoods.
     */
    public static void shareWithJumpDialog(RxAppCompatActivity activity, ShopGoodInfo info, boolean withDialog) {
        openGoods(activity, info, withDialog);
    }

    public static void openWithJumpDialog(RxAppCompatActivity activity, ShopGoodInfo info, boolean withDialog) {
        openGoods(activity, info, withDialog);
    }

    /**
     * Opens a JD goods link after the jump dialog.
     */
    public static void openItemLink(final String url, String type, final RxAppCompatActivity activity, ShopGoodInfo info) {
        // Unlike openGoods, the link is opened with AppJumpUtil.openJd whatever the goods' source.
        showJumpDialog(activity, info, new Runnable() {
            @Override
            public void run() {
                AppJumpUtil.openJd(activity, url);
            }
        });
    }

    private static void showJumpDialog(RxAppCompatActivity activity, ShopGoodInfo info, final Runnable open) {
        // A finishing activity gets no dialog, and since open runs only from the dialog, the jump
        // is dropped too.
        if (activity.isFinishing()) {
            return;
        }
        JumpOtherAppDialog dialog = new JumpOtherAppDialog(activity, info);
        dialog.setCallBack(new JumpOtherAppDialog.OnCallBack() {
            @Override
            public void onTimeout() {
                // open runs from onTimeout alone; a dialog closed without firing it opens nothing.
                open.run();
            }
        });
        dialog.show();
        dialog.scheduleAutoDismiss();
    }

    /**
     * Opens the Taobao coupon of the goods (from a Flutter page).
     */
    public static void getCouponInfo(final RxAppCompatActivity activity, ShopGoodInfo info, boolean showLoading) {
        // The link is fetched the same way as for buying, then handed to TaobaoUtil.openWithRemind
        // instead of AppJumpUtil.
        shareGoodsWithCallback(activity, info, new MyAction.One<String>() {
            @Override
            public void onResult(String url) {
                TaobaoUtil.openWithRemind(activity, url);
            }
        });
    }

    // ---- Pinduoduo authorisation ----

    private static String pddKey(String prefix) {
        // Adds the current user's phone so each account on the device keeps its own pid and flag;
        // it needs a logged-in user.
        return prefix + UserSession.getCurrentUser().getPhone();
    }

    /**
     * Asks the server whether the user's Pinduoduo account is bound. The callback gets
     * (true, pid, "") when it is, else (false, web link, app link) of the binding page.
     */
    public static void checkPddAuth(LifecycleProvider<?> provider, final MyAction.Three<Boolean, String, String> callback) {
        // The request names the "pdd" channel.
        io.reactivex.Observable<BaseResponse<PddAuthInfo>> request = RetrofitManager.getInstance().getCommonService()
                .authPdd(new RequestPddAuthBean().setChannelCode("pdd"))
                .compose(ResponseFunctions.<BaseResponse<PddAuthInfo>>applySchedulers());
        // A null provider leaves the request unbound to any lifecycle.
        if (provider != null) {
            request = request.compose(provider.<BaseResponse<PddAuthInfo>>bindToLifecycle());
        }
        // callback is called without a null check, and on error it is never called.
        request.subscribe(new DataObserver<PddAuthInfo>() {
            @Override
            protected void onSuccess(PddAuthInfo data) {
                // A non-empty pid counts as bound: the pid and a true flag are stored. An empty
                // pid stores false and leaves any earlier stored pid as it was.
                if (!TextUtils.isEmpty(data.getPid())) {
                    SPUtils.getInstance().put(pddKey("miyuan_PDD_PID"), data.getPid());
                    SPUtils.getInstance().put(pddKey("miyuan_PDD_AUTH"), true);
                    callback.onResult(true, data.getPid(), "");
                } else {
                    SPUtils.getInstance().put(pddKey("miyuan_PDD_AUTH"), false);
                    // A missing authUrl yields two empty links, so the callback still gets (false,
                    // "", "").
                    String web = data.getAuthUrl() == null ? "" : data.getAuthUrl().getUrl();
                    String app = data.getAuthUrl() == null ? "" : data.getAuthUrl().getSchemaUrl();
                    callback.onResult(false, web, app);
                }
            }
        });
    }

    /**
     * As checkPddAuth, answering at once from the stored state when the account is known to be
     * bound.
     */
    public static void ensurePddAuth(LifecycleProvider<?> provider, MyAction.Three<Boolean, String, String> callback) {
        // The shortcut needs both a true flag and a non-empty pid; otherwise the server is asked.
        if (UserSession.isPddAuthorized() && !TextUtils.isEmpty(UserSession.getPddPid())) {
            callback.onResult(true, UserSession.getPddPid(), "");
            return;
        }
        checkPddAuth(provider, callback);
    }

    /**
     * Asks the user to bind (file) the Pinduoduo account. "前往备案" opens the binding page;
     * "暂不备案" hands "notAuth" to the callback, the other button "cancel".
     */
    public static void showPddFilingDialog(final Activity activity, final String webUrl, final String appUrl, final MyAction.One<String> callback) {
        // No dialog for a missing or finishing activity, and then the callback is not called
        // either.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        PddAuthDialog dialog = new PddAuthDialog(activity, "申请拼多多绑定备案", "", "了解详情", "前往备案");
        dialog.setOnDialogClickListener(new PddAuthDialog.OnDialogOnClickListener() {
            @Override
            public void onLeftClick(View v) {
                if (callback != null) {
                    callback.onResult("cancel");
                }
            }

            @Override
            public void onRightClick(View v) {
                // The right button opens the binding page and answers "auth" through openPddAuth.
                openPddAuth(activity, webUrl, appUrl, callback);
            }

            @Override
            public void onNotAuthClick(View v) {
                if (callback != null) {
                    callback.onResult("notAuth");
                }
            }
        });
        dialog.show();
    }

    public static void showPddAuthDialog(Activity activity, String webUrl, String appUrl, MyAction.One<String> callback) {
        showPddFilingDialog(activity, webUrl, appUrl, callback);
    }

    /**
     * Opens Pinduoduo's binding page (in its app when installed).
     */
    public static void openPddAuth(Activity activity, String webUrl, String appUrl, MyAction.One<String> callback) {
        // With both links empty nothing opens, yet the callback below still receives "auth".
        if (!TextUtils.isEmpty(webUrl) || !TextUtils.isEmpty(appUrl)) {
            AppJumpUtil.openPddOrConfirm(activity, webUrl, appUrl, false);
        }
        if (callback != null) {
            callback.onResult("auth");
        }
    }

    // ---- browse history ----

    /**
     * Keeps the goods in the logged-in user's browse history (newest on top, at most 100).
     */
    public static void recordGoodsBrowse(final ShopGoodInfo info) {
        // The item id is the lookup key of the history, so goods without one are not recorded.
        if (info == null || TextUtils.isEmpty(info.getItemSourceId())) {
            return;
        }
        // The database work runs on an io thread and the method returns at once; any exception is
        // printed and dropped.
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                try {
                    HistoryDbManager db = HistoryDbManager.getInstance();
                    // Looked up by item id alone; a found row is updated in place rather than
                    // duplicated.
                    GoodsBrowsHistory history = db.findBrowsHistory(info.getItemSourceId());
                    boolean isNew = history == null;
                    if (isNew) {
                        history = new GoodsBrowsHistory();
                    }
                    // Copying comes first, so the phone and time set next override any copied
                    // values.
                    BeanCopier.copyProperties(info, history);
                    history.setPhone(UserSession.getCurrentUser().getPhone());
                    history.setBrowse_time(System.currentTimeMillis());
                    if (isNew) {
                        db.insertBrowsHistory(history);
                        // The cap holds after each insert: 100 rows plus a new one makes 101, and
                        // the single oldest row is deleted, leaving 100. Updates keep the count
                        // unchanged.
                        if (db.getBrowsHistoryCount() > 100) {
                            db.deleteBrowsHistory(db.getOldestBrowsHistory());
                        }
                    } else {
                        db.updateBrowsHistory(history);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Alias of recordGoodsBrowse.
     */
    public static void saveGoodsHistory(ShopGoodInfo info) {
        recordGoodsBrowse(info);
    }

    // ---- images, posters, sharing ----

    private static OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /**
     * Downloads the image into the picture folder (a local file is already there and is handed
     * back as it is); called back on a background thread with the file and 1, or (null, 0) on
     * failure.
     */
    public static void downloadImage(Context context, final String url, final String name, final MyAction.OnResultTwo<File, Integer> callback) {
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                // A url naming an existing local file is handed back as it is with 1, without
                // copying, and name is ignored.
                if (url != null && new File(url).isFile()) {
                    callback.onResult(new File(url), 1);
                    return;
                }
                File dir = new File(StoragePaths.picturePath);
                File file = new File(dir, name);
                // formatImageUrl is applied before the request; try-with-resources closes the
                // response on every path.
                try (Response response = client().newCall(new Request.Builder().url(StringUtils2.formatImageUrl(url)).build()).execute()) {
                    if (!response.isSuccessful() || response.body() == null) {
                        // A non-2xx status or a missing body is thrown so that the catch reports
                        // (null, 0).
                        throw new IllegalStateException("HTTP " + response.code());
                    }
                    // The folder is created only after a good response.
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // FileOutputStream replaces any file of the same name in the folder.
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        // Copies in 8 KB chunks until read signals the end of the stream.
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                    }
                    callback.onResult(file, 1);
                } catch (Exception e) {
                    // Any failure, whether network, status or disk, ends in (null, 0); the
                    // callback runs once either way.
                    LogUtil.log("GoodsUtil", "download failed: " + e);
                    callback.onResult(null, 0);
                }
            }
        });
    }

    /**
     * Writes the bitmap as a JPEG into the picture folder; null on failure.
     */
    public static File saveBitmap(Context context, Bitmap bitmap, String name) {
        // Saved at quality 100; a null path from ImageUtils becomes a null file.
        String path = ImageUtils.saveBitmapAsJpeg(bitmap, StoragePaths.picturePath, name, 100);
        return path == null ? null : new File(path);
    }

    /**
     * Saves the bitmap into the system gallery and returns its entry (null on failure).
     */
    public static Uri saveBitmapToUri(Context context, Bitmap bitmap, String name) {
        if (context == null || bitmap == null) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // RELATIVE_PATH exists only from API level Q on; on older versions MediaStore picks the
        // folder itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        // insert answers null when the gallery refuses the entry, and that is returned as null.
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            // The JPEG is written at quality 100; an exception while opening or writing gives
            // null.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return uri;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The share link of the goods that the app opens ("www.shop.example/share?id=...").
     */
    public static String getShareLink(ShopGoodInfo info) {
        // info must not be null; the item id is URL-encoded before it is appended.
        String link = "www.shop.example/share?id=" + UrlUtils.encode(info.getItemSourceId());
        String inviteCode = UserSession.getCurrentUser().getInviteCode();
        // The invite code is appended only when the user has one; without it the link carries just
        // the id.
        if (!TextUtils.isEmpty(inviteCode)) {
            link += "&inviteCode=" + UrlUtils.encode(inviteCode);
        }
        return link;
    }

    /**
     * The QR code of the goods' share link, made on an io thread.
     */
    public static Observable<Bitmap> createQrCode(Context context, final ShopGoodInfo info) {
        // Runs when subscribed, on an io thread. No observeOn is added, so the bitmap also arrives
        // there unless the caller switches threads. 300 is the size passed to QrCodeUtil.
        return Observable.fromCallable(() -> QrCodeUtil.createQrCode(getShareLink(info), 300))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Draws the share poster (goods picture, title, prices and the QR code) and saves it; returns
     * the file's path, or null when it could not be saved.
     */
    public static String createPoster(Context context, ShopGoodInfo info, Bitmap goodsBitmap, Bitmap qrBitmap) {
        int width = 750;
        // The picture is scaled to the full width keeping its aspect: 800x1000 gives 750*1000/800
        // = 937 px, so the poster is 937+300 = 1237 px high. No picture gives height 0 and a
        // footer-only poster; Math.max guards against a zero width.
        int pictureHeight = goodsBitmap == null ? 0 : width * goodsBitmap.getHeight() / Math.max(1, goodsBitmap.getWidth());
        int footer = 300;
        Bitmap poster = Bitmap.createBitmap(width, pictureHeight + footer, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(poster);
        canvas.drawColor(Color.WHITE);
        if (goodsBitmap != null) {
            canvas.drawBitmap(goodsBitmap, null, new Rect(0, 0, width, pictureHeight), null);
        }
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#333333"));
        paint.setTextSize(30);
        String title = PriceUtils.getTitle(info);
        int qrSize = 220;
        // Text column width: 750 - 220 (QR) - 90 (margins) = 440 px.
        int textWidth = width - qrSize - 90;
        // Ellipsized to two lines' width (880 px); breakText then finds how much fits on the first
        // 440 px line, and the rest goes on the second.
        CharSequence line = TextUtils.ellipsize(title, paint, textWidth * 2, TextUtils.TruncateAt.END);
        String text = line.toString();
        int split = paint.breakText(text, true, textWidth, null);
        // Baselines below the picture: title lines at +60 and +100, coupon price at +180, original
        // price at +230, all 30 px from the left.
        canvas.drawText(text.substring(0, split), 30, pictureHeight + 60, paint);
        if (split < text.length()) {
            canvas.drawText(text.substring(split), 30, pictureHeight + 100, paint);
        }
        paint.setColor(Color.parseColor("#FF4317"));
        paint.setTextSize(44);
        canvas.drawText("券后¥" + PriceUtils.formatPrice(info.getVoucherPrice()), 30, pictureHeight + 180, paint);
        paint.setColor(Color.parseColor("#999999"));
        paint.setTextSize(26);
        // Strike-through is switched on after the coupon price is drawn, so only the original
        // price is struck.
        paint.setStrikeThruText(true);
        canvas.drawText("原价¥" + PriceUtils.formatPrice(info.getPrice()), 30, pictureHeight + 230, paint);
        if (qrBitmap != null) {
            // A 220 px QR square at x 500..720 and y +40..+260, leaving a 30 px right margin.
            canvas.drawBitmap(qrBitmap, null, new Rect(width - qrSize - 30, pictureHeight + 40, width - 30, pictureHeight + 40 + qrSize), null);
        }
        // The item id plus the current time feeds the unique file name, so repeated posters of one
        // goods do not share a file.
        String name = StoragePaths.qrFilePrefix + ImageUtils.buildUniqueFileName(info.getItemSourceId() + System.currentTimeMillis());
        // Saved at quality 90; callers receive the path, or null when saving failed.
        return ImageUtils.saveBitmapAsJpeg(poster, StoragePaths.picturePath, name, 90);
    }

    /**
     * Uploads the local pictures (web pictures are kept as they are) and hands over their web
     * addresses in the same order; onResult() when any upload failed.
     */
    public static void uploadImages(Activity activity, final List<String> pictures, final MyAction.OnResult<List<String>> callback) {
        // A null list counts as empty and is answered at once with an empty list.
        final int total = pictures == null ? 0 : pictures.size();
        final String[] results = new String[total];
        final int[] pending = {0};
        final boolean[] failed = {false};
        for (int i = 0; i < total; i++) {
            String picture = pictures.get(i);
            // Pictures that are already web addresses keep their slot; every other one adds to
            // pending.
            if (LoadImgUtils.isValidUrl(picture)) {
                results[i] = picture;
            } else {
                pending[0]++;
            }
        }
        // Nothing to upload: the callback runs at once, without showing the loading.
        if (pending[0] == 0) {
            callback.onResult(toList(results));
            return;
        }
        LoadingHelper.showLoading(activity);
        for (int i = 0; i < total; i++) {
            if (results[i] != null) {
                continue;
            }
            // The index is captured so each upload writes into its own slot and the output order
            // matches the input.
            final int index = i;
            OssUploader.getInstance().upload(pictures.get(i), new MyAction.OnResult<String>() {
                @Override
                public void onResult(String url) {
                    results[index] = url;
                    done();
                }

                @Override
                public void onResult() {
                    failed[0] = true;
                    done();
                }

                private void done() {
                    // The counter is decremented under the results lock so only the last finisher
                    // passes. E.g. 3 pictures with 2 local start at pending 2; the first answer
                    // leaves 1 and returns, and the second reaches 0.
                    synchronized (results) {
                        pending[0]--;
                        if (pending[0] > 0) {
                            return;
                        }
                    }
                    // The last finisher closes the loading and calls back once. A single failed
                    // upload makes it the argument-less onResult, but only after all uploads have
                    // answered.
                    LoadingHelper.dismissLoading();
                    if (failed[0]) {
                        callback.onResult();
                    } else {
                        callback.onResult(toList(results));
                    }
                }
            });
        }
    }

    private static List<String> toList(String[] values) {
        List<String> list = new ArrayList<>();
        // Copies the slots, in order, into a new list.
        Collections.addAll(list, values);
        return list;
    }

    /**
     * Lets the user pick among the WeChat groups; the callback gets the chosen ones.
     */
    public static void showWechatGroupDialog(Activity activity, List<WechatGroup> groups, final MyAction.One<List<WechatGroup>> callback, String pageId) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        WechatGroupDialog dialog = new WechatGroupDialog(activity, groups);
        dialog.setOnSureListener(new WechatGroupDialog.OnSureListener() {
            @Override
            public void onConfirm(List<WechatGroup> chosen, boolean shareFlag) {
                // Only a non-empty selection reaches the callback; cancelling calls nothing back.
                if (callback != null && chosen != null && !chosen.isEmpty()) {
                    callback.onResult(chosen);
                }
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }

    private static ArrayList<Uri> uris(Context context, List<File> files) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (File file : files) {
            // The authority is the package name plus ".fileprovider", which must match a
            // FileProvider declared in the manifest; FileProvider throws for a file outside its
            // configured paths.
            uris.add(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file));
        }
        return uris;
    }

    /**
     * Shares image files: to WeChat friends (0x03) or moments (0x04), or through the system share
     * sheet for any other target.
     */
    public static void shareFiles(Activity activity, List<File> files, int platform) {
        if (activity == null || files == null || files.isEmpty()) {
            return;
        }
        // Both chat-app targets skip the share sheet and go straight to shareFilesToWechat.
        if (platform == SHARE_WECHAT_FRIEND || platform == SHARE_WECHAT_MOMENTS) {
            shareFilesToWechat(activity, files, platform);
            return;
        }
        Intent intent = imagesIntent(activity, files);
        // The chooser lets the user pick any app that takes images.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.util_share_to)));
    }

    public static void shareFilesToWechat(Activity activity, List<File> files, int type) {
        if (activity == null || files == null || files.isEmpty()) {
            return;
        }
        // Without the chat app installed, the user gets a toast and nothing is started.
        if (!ClickUtils.isWeChatInstalled(activity)) {
            ToastUtils.showToast(activity, "请先安装微信客户端");
            return;
        }
        Intent intent = imagesIntent(activity, files);
        // An explicit component: the moments target opens the timeline screen, and any other type
        // opens the friend screen.
        intent.setClassName("com.tencent.mm", type == SHARE_WECHAT_MOMENTS
                ? "com.tencent.mm.ui.tools.ShareToTimeLineUI" : "com.tencent.mm.ui.tools.ShareImgUI");
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            // A failed start, e.g. when that screen cannot be found, shows a toast instead of
            // crashing.
            ToastUtils.showToast(activity, "分享失败");
        }
    }

    private static Intent imagesIntent(Context context, List<File> files) {
        ArrayList<Uri> uris = uris(context, files);
        Intent intent;
        // One file is sent with ACTION_SEND and a single stream; several are sent with
        // ACTION_SEND_MULTIPLE and a list.
        if (uris.size() == 1) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        } else {
            intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        intent.setType("image/*");
        // Grants the receiving app read access to the content uris, without which it could not
        // open the files.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
