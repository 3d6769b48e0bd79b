/*
 * Runs on each request. It strips the per-call timeout headers and swaps in a chain carrying those
 * timeouts, then stamps the identity and signing headers on a rebuilt request and proceeds through
 * the adjusted chain. Shared state such as AppConstants.AppConfig and the saved sid is read at
 * send time, so any change applies from the next request.
 */
package com.jf.my.network;

import android.text.TextUtils;

import com.jf.my.App;
import com.jf.my.utils.AppConstants;
import com.jf.my.utils.ClickUtils;
import com.jf.my.utils.SensorsDataUtil;
import com.sensorsdata.analytics.android.sdk.util.SpSaveData;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the common headers to every backend request (the set MyBoostLifecycleListener
 * .getCommonHeaders() hands to Flutter), and turns the CONNECT_TIMEOUT / READ_TIMEOUT /
 * WRITE_TIMEOUT headers a service method may declare into that call's timeouts (milliseconds),
 * removing them from the request.
 */
public class RequestInterceptor implements Interceptor {

    private static final String CONNECT_TIMEOUT = "CONNECT_TIMEOUT";
    private static final String READ_TIMEOUT = "READ_TIMEOUT";
    private static final String WRITE_TIMEOUT = "WRITE_TIMEOUT";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        // Each header is read from the original request but removed through the builder. A value
        // of "60000" gives a 60 s connect timeout for this call only, and a non-numeric value
        // makes parseInt throw.
        String timeout = request.header(CONNECT_TIMEOUT);
        if (timeout != null) {
            // withConnectTimeout returns a new chain, so it must be reassigned; proceeding on the
            // old chain would lose the timeout.
            chain = chain.withConnectTimeout(Integer.parseInt(timeout.trim()), TimeUnit.MILLISECONDS);
            builder.removeHeader(CONNECT_TIMEOUT);
        }
        timeout = request.header(READ_TIMEOUT);
        if (timeout != null) {
            chain = chain.withReadTimeout(Integer.parseInt(timeout.trim()), TimeUnit.MILLISECONDS);
            builder.removeHeader(READ_TIMEOUT);
        }
        timeout = request.header(WRITE_TIMEOUT);
        if (timeout != null) {
            chain = chain.withWriteTimeout(Integer.parseInt(timeout.trim()), TimeUnit.MILLISECONDS);
            builder.removeHeader(WRITE_TIMEOUT);
        }

        // One timestamp string serves the header, the nonce and the token, so the server can
        // recompute the signature from the headers alone.
        String timestamp = "" + System.currentTimeMillis();
        String nonce = RequestSignUtil.createNonce(timestamp);
        // The version name is filled in lazily on the first request that finds it empty, and is
        // kept in AppConfig after that.
        if (TextUtils.isEmpty(AppConstants.AppConfig.versionName)) {
            String appVersionName = ClickUtils.getVersionName(App.getAppContext());
            if (!TextUtils.isEmpty(appVersionName))
                AppConstants.AppConfig.versionName = appVersionName;
        }
        // header replaces any value of the same name already on the request, so these values win
        // over headers set by a service method.
        builder.header("version", headerValue(AppConstants.AppConfig.versionName));
        builder.header("userAgent", headerValue(AppConstants.AppConfig.userAgent));
        builder.header("deviceId", headerValue(AppConstants.AppConfig.deviceId));
        // 1：安卓
        builder.header("os", "1");
        builder.header("versionCode", headerValue(AppConstants.AppConfig.versionName));
        builder.header("gray", headerValue(AppConstants.AppConfig.gray));
        builder.header("timestamp", timestamp);
        builder.header("nonce", nonce);
        builder.header("sessionId", headerValue(SpSaveData.getString(App.getAppContext(), "sid", "")));
        String token = RequestSignUtil.createToken(timestamp, nonce);
        if (!TextUtils.isEmpty(token)) {
            builder.header("token", headerValue(token));
        }
        if (AppConstants.AppConfig.releaseType == 1) {
            builder.header("isGrayRelease", "true");
        }
        String modulePositionChain = SensorsDataUtil.getInstance().getModulePositionChain();
        if (!TextUtils.isEmpty(modulePositionChain)) {
            builder.header("modulePositionChain", headerValue(modulePositionChain));
        }
        return chain.proceed(builder.build());
    }

    /**
     * OkHttp accepts only printable ASCII in header values: null becomes "", and a value with
     * other characters is sent URL-encoded (UTF-8).
     */
    private static String headerValue(Object value) {
        String text = value == null ? "" : String.valueOf(value);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Control characters other than tab, and anything from DEL upward, cause the whole
            // value to be encoded, spaces included: "a b é" becomes "a+b+%C3%A9". An all-printable
            // ASCII value is returned as is.
            if ((c < 0x20 && c != '\t') || c >= 0x7f) {
                try {
                    return URLEncoder.encode(text, "UTF-8");
                } catch (Exception e) {
                    return "";
                }
            }
        }
        return text;
    }
}
