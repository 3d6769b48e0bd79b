// Stand-in for the Taobao open-platform authorization helper (not available here). Authorizing the
// app needs the Taobao account service, which this device does not have, so the request ends in
// an error and no token is issued, unless a test gave the stand-in the access token that Taobao
// issues with setTestAccessToken; then the authorization answers with that token.
package com.randy.alibcextend.auth;

import android.app.Activity;

public class TopAuth {

    /** Code passed to onError: the authorization service is not on this device. */
    public static final String AUTH_UNAVAILABLE = "-1";
    /** Seconds an issued token stays valid, as handed to onSuccess. */
    public static final String TOKEN_EXPIRE = "2592000";

    private static volatile String testAccessToken;

    private TopAuth() {
    }

    /** The access token an authorization answers with; null: none (it fails). */
    public static void setTestAccessToken(String accessToken) {
        testAccessToken = accessToken;
    }

    public static void showAuthDialog(Activity activity, int iconRes, String appName, String appKey, AuthCallback callback) {
        if (callback == null) {
            return;
        }
        String token = testAccessToken;
        if (token != null && appKey != null && !appKey.isEmpty()) {
            callback.onSuccess(token, TOKEN_EXPIRE);
        } else {
            callback.onError(AUTH_UNAVAILABLE, "Taobao authorization is not available on this device");
        }
    }
}
