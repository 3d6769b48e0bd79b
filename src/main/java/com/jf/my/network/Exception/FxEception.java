/*
 * Turns any failure from a request stream into one exception type with a client-side code.
 * Observers can then branch on getCode and show getMessage without knowing which network or
 * parsing library failed.
 */
package com.jf.my.network.Exception;

import com.google.gson.JsonParseException;
import com.jf.my.App;
import com.jf.my.utils.LogUtil;
import com.jf.my.utils.ToastUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * A request failure turned into a code and a user-readable message. The codes are client-side:
 * they never collide with the server's "Bxxxxx" codes.
 */
public class FxEception extends Exception {

    /** No connection, unknown host or refused connection. */
    public static final String CODE_NETWORK = "-1";
    /** The request timed out. */
    public static final String CODE_TIMEOUT = "-2";
    /** The server answered with an HTTP error status. */
    public static final String CODE_HTTP = "-3";
    /** The reply could not be parsed. */
    public static final String CODE_PARSE = "-4";
    /** Anything else. */
    public static final String CODE_UNKNOWN = "-5";

    private final String code;

    /**
     * handleException shows this message as the toast; the cause keeps the original throwable.
     */
    public FxEception(String code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Maps a throwable from a request stream to a code and message, and shows the message as a
     * toast when showToast is set.
     */
    public static FxEception handleException(Throwable e, boolean showToast) {
        FxEception ex;
        // An FxEception that is already mapped passes through unchanged, but it is still logged
        // and may be toasted again.
        if (e instanceof FxEception) {
            ex = (FxEception) e;
        } else if (e instanceof SocketTimeoutException) {
            ex = new FxEception(CODE_TIMEOUT, "网络连接超时，请稍后再试", e);
        } else if (e instanceof UnknownHostException || e instanceof ConnectException) {
            ex = new FxEception(CODE_NETWORK, "网络连接失败，请检查您的网络", e);
        } else if (e instanceof HttpException) {
            // The HTTP status goes into the message; for example, a 502 reply gives a message
            // containing "(502)".
            ex = new FxEception(CODE_HTTP, "服务器繁忙(" + ((HttpException) e).code() + ")，请稍后再试", e);
        } else if (e instanceof JsonParseException || e instanceof com.alibaba.fastjson.JSONException) {
            ex = new FxEception(CODE_PARSE, "数据解析错误", e);
        } else if (e instanceof IOException) {
            ex = new FxEception(CODE_NETWORK, "网络连接失败，请检查您的网络", e);
        } else {
            ex = new FxEception(CODE_UNKNOWN, "请求失败，请稍后再试", e);
        }
        // The log line uses the original throwable, so its class stays visible after mapping.
        LogUtil.log("FxEception", ex.getCode() + " " + e);
        if (showToast) {
            ToastUtils.showToast(App.getAppContext(), ex.getMessage());
        }
        return ex;
    }
}
