/*
 * Builds the argument payload a Flutter page needs from the current user, an ImageInfo and app
 * settings, and passes it to FlutterUrlRouter with a route. The payload is a map serialized by
 * Gson into one JSON string under the extras key params. Routing happens only when the new-version
 * release time is already in the SystemConfigCache2 cache. Otherwise the method starts fetching
 * that config and returns, so the caller must launch again later.
 */
package com.jf.my.flutter;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jf.my.App;
import com.jf.my.network.RetrofitManager;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.pojo.UserInfo;
import com.jf.my.user.UserSession;
import com.jf.my.utils.AppConfig;
import com.jf.my.utils.ClickUtils;
import com.jf.my.utils.LoginUtils;
import com.jf.my.utils.SharedPrefsUtils;
import com.jf.my.utils.SystemConfigCache2;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * des:跳转flutter
 */
public class FlutterLauncher {

    public static void launch(Activity context, ImageInfo imageInfo, String route) {
        UserInfo userInfo = UserSession.getCurrentUser();
        // The session token is copied onto the user object only when checkLogin passes.
        if (LoginUtils.checkLogin(context, false)) {
            userInfo.setToken(UserSession.getToken());
        }
        Map<String, Object> argument = new HashMap<>();
        argument.put("user", userInfo);
        // open 8 gives listType 1 with the id as text, so id 42 becomes requestId "42"; open 2 or
        // 10 gives listType 2 with the url as requestId; any other open value leaves both keys
        // out.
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
        // With no cached release time nothing is routed. The fetch starts only when context is an
        // RxAppCompatActivity, and its callback is null, so another launch call is needed after
        // the config arrives.
        if (null == SystemConfigCache2.getConfig("SYSTEM_NEW_VERSION_RELEASE_TIME")) {
            if (context instanceof RxAppCompatActivity) {
                SystemConfigCache2.fetchConfig((RxAppCompatActivity) context, "SYSTEM_NEW_VERSION_RELEASE_TIME", null);
            }
            return;
        } else {
            argument.put("releaseTime", SystemConfigCache2.getConfig("SYSTEM_NEW_VERSION_RELEASE_TIME").getSysValue());
        }
        // Outside release mode, a non-empty stored value is sent as getPackageIP; release builds
        // never send it.
        if (!ClickUtils.isReleaseMode()) {
            String jpushStr = (String) SharedPrefsUtils.getValue(App.getAppContext(), "miyuan_FLUTTER_ID_KEY", "");
            if (!TextUtils.isEmpty(jpushStr)) {
                argument.put("getPackageIP", jpushStr);
            }
        }

        if ("/stationList".equals(route)) {
            argument.put("backgroundImage", imageInfo.getBackgroundImage());
            argument.put("open", imageInfo.getOpen());
            argument.put("classId", imageInfo.getClassId());
            argument.put("id", String.valueOf(imageInfo.getId()));
            argument.put("shopId", String.valueOf(imageInfo.getCategoryId()));
            argument.put("shopName", imageInfo.getTitle());
            // classId 99 overrides the listType chosen from open with 1.
            if (imageInfo.getClassId() == 99) {
                argument.put("listType", 1);
            } else if (imageInfo.getClassId() == 96) {
                String name = imageInfo.categoryId;
                String categoryName = "";
                // A categoryId such as "a b" splits into name "a" and categoryName "b". "a b c"
                // yields three parts, so name keeps the whole string and categoryName stays empty.
                if (!TextUtils.isEmpty(imageInfo.categoryId) && imageInfo.categoryId.contains(" ")) {
                    String[] split = imageInfo.categoryId.split(" ");
                    if (split != null && split.length == 2) {
                        name = split[0];
                        categoryName = split[1];
                    }
                }
                argument.put("name", name);
                argument.put("categoryName", categoryName);
            }
        }

        String params = new Gson().toJson(argument);
        Map<String, Object> extras = new HashMap<>();
        extras.put("params", params);
        FlutterUrlRouter.routeUrl(context, route, extras);
    }
}
