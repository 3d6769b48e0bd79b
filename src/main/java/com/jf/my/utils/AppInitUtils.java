/*
 * Fills the shared version name and user agent in AppConstants.AppConfig only while each is empty,
 * then asks DeviceIDUtils for the device id on every call.
 */
package com.jf.my.utils;

import android.text.TextUtils;

import com.jf.my.App;
import com.jf.my.utils.fire.DeviceIDUtils;

/**
 * Fills the request-header values that need the device (version, user agent, device id). Safe
 * to call more than once.
 */
public class AppInitUtils {

    public static void init() {
        if (TextUtils.isEmpty(AppConstants.AppConfig.versionName)) {
            String versionName = ClickUtils.getVersionName(App.getAppContext());
            if (!TextUtils.isEmpty(versionName)) {
                // An empty name from the package leaves the field empty, so a later call tries
                // again.
                AppConstants.AppConfig.versionName = versionName;
            }
        }
        if (TextUtils.isEmpty(AppConstants.AppConfig.userAgent)) {
            String agent = System.getProperty("http.agent");
            AppConstants.AppConfig.userAgent = agent == null ? "" : agent;
        }
        DeviceIDUtils.fetchDeviceId(App.getAppContext());
    }
}
