/*
 * Holds the logged-in user's session in static fields, backed by two persistent stores:
 * SharedPrefsUtils and the App cache. Reads check memory first, then shared preferences, then the
 * App cache, and writes update all three. saveUserInfo also rebuilds the framed avatar bitmap
 * asynchronously and notifies the Flutter side of the login, while clearSession blanks every
 * store. Guide flags and PDD values are plain preference reads, many of them keyed per user.
 */
package com.jf.my.user;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.idlefish.flutterboost.FlutterBoost;
import com.jf.my.App;
import com.jf.my.R;
import com.jf.my.network.CallBackObserver;
import com.jf.my.pojo.UserInfo;
import com.jf.my.utils.AppConfig;
import com.jf.my.utils.ClickUtils;
import com.jf.my.utils.JsonUtil;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.LogUtil;
import com.jf.my.utils.SensorsDataUtil;
import com.jf.my.utils.SharedPrefsUtils;

import java.util.HashMap;
import java.util.Map;

public class UserSession {
    public static boolean initialized;
    public static UserInfo cachedUserInfo;
    public static String cachedHeadImg = "";
    public static Bitmap cachedAvatar;
    public static boolean guideDismissed;
    public static String phone = "";
    public static String token = "";

    public static UserInfo getCurrentUser() {
        return loadUserInfo(App.getAppContext());
    }

    /**
     * Never returns null. Missing or unparsable stored JSON falls back to the App cache object,
     * and if that is also absent an empty UserInfo is cached and returned. Later calls keep
     * returning that same empty object until saveUserInfo or clearSession replaces it. On an
     * exception, a fresh empty UserInfo is returned without caching it.
     */
    public static UserInfo loadUserInfo(Context context) {
        if (cachedUserInfo != null) {
            return cachedUserInfo;
        }

        try {
            String str = (String) SharedPrefsUtils.getValue(context, "miyuan_sUserInfo", "");
            if (str != null && !"".equals(str)) {
                cachedUserInfo = JsonUtil.fromJson(str, UserInfo.class);
                if (cachedUserInfo == null) {
                    cachedUserInfo = (UserInfo) App.getCache().getObject("miyuan_sUserInfo");
                }
            } else {
                cachedUserInfo = (UserInfo) App.getCache().getObject("miyuan_sUserInfo");
            }
            if (cachedUserInfo == null) {
                cachedUserInfo = new UserInfo();
            }
            return cachedUserInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return new UserInfo();
        }
    }

    /**
     * Blanks the token and user entries in both stores rather than removing them, since
     * loadUserInfo and getToken treat empty values as absent.
     */
    public static void clearSession() {
        cachedAvatar = null;
        cachedHeadImg = "";

        App.getCache().putString("miyuan_token", "");
        App.getCache().putString("miyuan_sUserInfo", "");
        SharedPrefsUtils.saveValue(App.getAppContext(), "miyuan_token", "");
        SharedPrefsUtils.saveValue(App.getAppContext(), "miyuan_sUserInfo", "");

        token = "";
        cachedUserInfo = null;
    }

    public static String getToken() {
        if (!TextUtils.isEmpty(token)) {
            return token;
        }
        String token1 = (String) SharedPrefsUtils.getValue(App.getAppContext(), "miyuan_token", "");
        // An empty preference value falls back to the App cache copy, and whatever that returns is
        // kept in memory.
        if (TextUtils.isEmpty(token1)) {
            token = App.getCache().getString("miyuan_token");
        } else {
            token = token1;
        }
        return token;
    }

    public static void setToken(String userToken) {
        // Empty tokens are ignored, so an existing token can only be erased through clearSession.
        if (TextUtils.isEmpty(userToken)) {
            return;
        }
        token = userToken;
        App.getCache().putString("miyuan_token", token);
        SharedPrefsUtils.saveValue(App.getAppContext(), "miyuan_token", token);
    }

    public static void saveUserInfo(Activity activity, UserInfo userInfo) {
        // A null user only drops the avatar cache; the stored user and token stay as they are.
        if (userInfo == null) {
            cachedAvatar = null;
            cachedHeadImg = "";
            return;
        }
        AppConfig.session.userId = ClickUtils.formatUserId(userInfo.getId());
        try {
            String item = JsonUtil.toJson(userInfo);
            if (!TextUtils.isEmpty(item)) {
                SharedPrefsUtils.saveValue(activity, "miyuan_sUserInfo", item);
            }
            App.getCache().putObject("miyuan_sUserInfo", userInfo);

            cachedUserInfo = userInfo;

            SensorsDataUtil.getInstance().onUserUpdated();

            phone = userInfo.getPhone();

            // The avatar is rebuilt when none exists yet or when the head image URL has changed.
            // The load is asynchronous, so cachedAvatar keeps its previous value until onNext or
            // onError fires. Meanwhile getAvatar may return an old or default image.
            if (cachedAvatar == null || (cachedHeadImg != null && !cachedHeadImg.equals(userInfo.getHeadImg()))) {
                cachedHeadImg = userInfo.getHeadImg();
                Bitmap icImage = BitmapFactory.decodeResource(activity.getResources(), R.drawable.image_erweimakuang);

                LoadImgUtils.loadBitmap(App.getAppContext(), cachedHeadImg).subscribe(new CallBackObserver<Bitmap>() {
                    @Override
                    public void onNext(Bitmap bitmap) {
                        super.onNext(bitmap);
                        cachedAvatar = LoadImgUtils.combineBitmap(bitmap, icImage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load still produces a framed avatar, using the default head
                        // icon instead.
                        cachedAvatar = LoadImgUtils.combineBitmap(BitmapFactory.decodeResource(App.getAppContext().getResources(),
                                R.drawable.head_icon), icImage);
                    }
                });
            }

            Map<Object, Object> map = new HashMap<>();
            // The current token is copied onto the user object before it is serialized for the
            // Flutter login event, which carries status 1.
            if (!TextUtils.isEmpty(getToken())) {
                userInfo.setToken(getToken());
            }
            map.put("user", userInfo);
            Map<Object, Object> map2 = new HashMap<>();
            map2.put("params", JsonUtil.toJson(map));
            map2.put("status", 1);
            FlutterBoost.instance().channel().sendEvent("event_channel_login_status", map2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Bitmap getAvatar() {
        Bitmap bitmap = cachedAvatar;
        // While no avatar has been built, falls back to the default head icon, decoded again on
        // each call.
        return bitmap == null ? BitmapFactory.decodeResource(App.getAppContext().getResources(), R.drawable.head_icon) : bitmap;
    }

    public static boolean isGuideShown() {
        return (Boolean) SharedPrefsUtils.getValue(App.getAppContext(), "miyuan_isShowGuide", false);
    }

    public static boolean isCircleGuideShown() {
        return (Boolean) SharedPrefsUtils.getValue(App.getAppContext(), "miyuan_isShowGuideCircle", false);
    }

    public static boolean isZhongCaoGuideShown() {
        LogUtil.debug("种草", "miyuan_isShowGuideZhongCao" + getCurrentUser().getId());
        // Unlike the other guide flags, this one defaults to true when never saved. The key is
        // suffixed with the current user's id, so each account has its own flag.
        boolean isFirstGuideZhongCao = (boolean) SharedPrefsUtils.getValue(App.getAppContext(), "miyuan_isShowGuideZhongCao" + getCurrentUser().getId(), true);
        LogUtil.debug("种草", isFirstGuideZhongCao);
        return isFirstGuideZhongCao;
    }

    public static boolean isMineGuideShown() {
        return (Boolean) SharedPrefsUtils.getValue(App.getAppContext(), "miyuan_isShowGuideMine", false);
    }

    public static boolean isSearchCouponGuideShown() {
        // Per-user key: getCurrentUser never returns null, and an absent id is appended as the
        // text null.
        return (Boolean) SharedPrefsUtils.getValue(App.getAppContext(), "miyuan_isShowGuideWithSearchCoupon" + getCurrentUser().getId(), false);
    }

    public static boolean isCircleTabGuideShown() {
        return (Boolean) SharedPrefsUtils.getValue(App.getAppContext(), "miyuan_isShowGuideWithCircle" + getCurrentUser().getId(), false);
    }

    public static boolean isMineTabGuideShown() {
        return (Boolean) SharedPrefsUtils.getValue(App.getAppContext(), "miyuan_isShowGuideWithMine" + getCurrentUser().getId(), false);
    }

    public static boolean isMineOperatorGuideShown() {
        return (Boolean) SharedPrefsUtils.getValue(App.getAppContext(), "miyuan_isShowGuideWithMineAndOperator" + getCurrentUser().getId(), false);
    }

    public static boolean isOrderGuideShown() {
        return (Boolean) SharedPrefsUtils.getValue(App.getAppContext(), "miyuan_isShowGuideWithOrder" + getCurrentUser().getId(), false);
    }

    public static String getPddPid() {
        // PDD values are read through SPUtils rather than SharedPrefsUtils, and are keyed by the
        // current user's phone instead of the id.
        return SPUtils.getInstance().getString("miyuan_PDD_PID" + getCurrentUser().getPhone());
    }

    public static boolean isPddAuthorized() {
        return SPUtils.getInstance().getBoolean("miyuan_PDD_AUTH" + getCurrentUser().getPhone(), false);
    }
}
