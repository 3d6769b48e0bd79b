// Stand-in for the Taobao open-platform authorization helper (not available here). Authorizing the
// app needs the Taobao account service, which this device does not have, so the request ends in
// an error and no token is issued.
package com.randy.alibcextend.auth;

import android.app.Activity;

public class TopAuth {

    /** Code passed to onError: the authorization service is not on this device. */
    public static final String AUTH_UNAVAILABLE = "-1";

    private TopAuth() {
    }

    public static void showAuthDialog(Activity activity, int iconRes, String appName, String appKey, AuthCallback callback) {
        if (callback != null) {
            callback.onError(AUTH_UNAVAILABLE, "Taobao authorization is not available on this device");
        }
    }
}
