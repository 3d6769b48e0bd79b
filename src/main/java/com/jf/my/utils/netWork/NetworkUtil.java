/*
 * Turns the codes from login and register into yes/no checks. Each check compares the code exactly
 * against one constant or a small set, so a null or unknown code answers false to every one of
 * them.
 */
package com.jf.my.utils.netWork;

import com.jf.my.network.Exception.FxEception;

/**
 * Meaning of the error codes that the login and register requests answer with. Server codes
 * are "Bxxxxx"; the negative ones are FxEception's codes of a request that failed on the way.
 */
public class NetworkUtil {

    /** The phone has no account yet. */
    public static final String CODE_PHONE_NOT_REGISTERED = "B10001";
    /** The phone already has an account. */
    public static final String CODE_PHONE_REGISTERED = "B10002";
    /** The WeChat account is not bound to a phone yet. */
    public static final String CODE_WECHAT_NOT_BOUND = "B10003";
    /** This phone's account must be bound to WeChat before it logs in. */
    public static final String CODE_WECHAT_BIND_REQUIRED = "B10004";
    /** A new account needs an invite code. */
    public static final String CODE_INVITE_CODE_REQUIRED = "B10006";
    /** The SMS code is wrong or expired. */
    public static final String CODE_VERIFY_CODE_INVALID = "B10007";
    /** Too many SMS requests: an image captcha must be solved first. */
    public static final String CODE_IMAGE_VERIFY_REQUIRED = "B10008";
    /** An SMS code was already sent and is still valid. */
    public static final String CODE_VERIFY_CODE_SENT = "B10009";

    /**
     * The WeChat login could not be completed here: the request failed on the way, or the WeChat
     * account still needs a phone. Callers go on with the phone login, keeping the WeChat data.
     */
    public static boolean isNetworkError(String code) {
        // Also true for CODE_WECHAT_NOT_BOUND, which is a server answer, so that case takes the
        // same phone-login path as a failed request.
        return FxEception.CODE_NETWORK.equals(code)
                || FxEception.CODE_TIMEOUT.equals(code)
                || FxEception.CODE_HTTP.equals(code)
                || CODE_WECHAT_NOT_BOUND.equals(code);
    }

    /**
     * True only for B10008, when an image captcha must be solved before another SMS request.
     */
    public static boolean isNeedImageVerify(String code) {
        return CODE_IMAGE_VERIFY_REQUIRED.equals(code);
    }

    /**
     * Matches only B10009, so a code that was sent earlier and is still valid is handled like a
     * successful send.
     */
    public static boolean isSendSuccess(String code) {
        return CODE_VERIFY_CODE_SENT.equals(code);
    }

    /**
     * This is not the negation of isPhoneNotRegistered: any other code, such as a network failure,
     * answers false to both checks.
     */
    public static boolean isPhoneRegistered(String code) {
        return CODE_PHONE_REGISTERED.equals(code);
    }

    public static boolean isPhoneNotRegistered(String code) {
        return CODE_PHONE_NOT_REGISTERED.equals(code);
    }

    public static boolean isWeixinBindRequired(String code) {
        return CODE_WECHAT_BIND_REQUIRED.equals(code);
    }

    /**
     * An exact match on B10006 only; every other code means no invite code is asked for.
     */
    public static boolean needsInviteCode(String code) {
        return CODE_INVITE_CODE_REQUIRED.equals(code);
    }
}
