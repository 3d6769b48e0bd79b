/*
 * Keeps the app's login state on top of UserSession: a non-empty stored token means logged in, and
 * every check ends in isLogin(Context, boolean), which can also open the login entry. The login
 * flows (one-key carrier login, WeChat binding, phone login) end in loginSuccess, which stores the
 * token and user, registers push and posts LOGIN_SUCCEED. logout can wait for the server before it
 * clears the session, tells the Flutter side and posts LogoutEvent. The static flags are
 * process-wide state shared by all callers: loginSuccess resets logoutFlag, and
 * setLogoutFlag(true) also logs out.
 */
package com.jf.my.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.idlefish.flutterboost.FlutterBoost;
import com.jf.my.App;
import com.jf.my.Module.common.Dialog.LoginErrorDialog;
import com.jf.my.login.thirdparty.ThirdPartyLogin;
import com.jf.my.login.ui.LoginEditInviteFragment;
import com.jf.my.login.ui.LoginMainFragment;
import com.jf.my.login.ui.LoginMobileFragment;
import com.jf.my.constants.ActionKeys;
import com.jf.my.network.BaseResponse;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.MessageEvent;
import com.jf.my.pojo.ProtocolRuleBean;
import com.jf.my.pojo.ResponseData;
import com.jf.my.pojo.UserInfo;
import com.jf.my.pojo.WeixinInfo;
import com.jf.my.pojo.event.LogoutEvent;
import com.jf.my.pojo.request.RequestJiGuangLoginBean;
import com.jf.my.pojo.request.RequestLoginCodeBean;
import com.jf.my.pojo.requestbodybean.RequestSystemStaticPage;
import com.jf.my.user.PushRegistrar;
import com.jf.my.user.UserSession;
import com.jf.my.utils.action.MyAction;
import com.jf.my.Module.common.Activity.BaseActivity;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.VerifyListener;
import io.reactivex.Observable;

/**
 * The login state. A user is logged in while UserSession holds a token; the checks that may open
 * the login page do so only when asked to and when given an Activity.
 */
public class LoginUtils {

    /** Static page type of the user agreement (/api/system/systemStaticPage). */
    public static final int PAGE_USER_AGREEMENT = 1;
    /** Static page type of the privacy policy. */
    public static final int PAGE_PRIVACY_POLICY = 2;

    /** Set when the full login page was opened from the one-key login. */
    public static boolean loginFlag;

    /** Set when the server ended the session (account sealed, cancelled or logged in elsewhere). */
    private static boolean logoutFlag;

    /** Set while a screen that needs a fresh login is open (withdrawal). */
    private static boolean loginRequired;

    // ---- checks ----

    public static boolean isLogin(Context context) {
        // Only the token decides. Cached user info without a token counts as logged out, and an
        // empty or null token gives false.
        return !TextUtils.isEmpty(UserSession.getToken());
    }

    /**
     * @param openLogin open the login page when nobody is logged in
     */
    public static boolean isLogin(Context context, boolean openLogin) {
        // The result is the state before any page opens, so a logged-out caller gets false even
        // when the login entry is now opening.
        boolean login = isLogin(context);
        // The entry opens only for a logged-out user, and only when openLogin is true.
        if (!login && openLogin) {
            goToLogin(context);
        }
        return login;
    }

    public static boolean isLoggedIn(Context context) {
        return isLogin(context);
    }

    public static boolean isLoggedIn(Context context, boolean openLogin) {
        return isLogin(context, openLogin);
    }

    /**
     * True when logged in; otherwise opens the login page.
     */
    public static boolean checkLogin(Context context) {
        return isLogin(context, true);
    }

    public static boolean checkLogin(Context context, boolean openLogin) {
        return isLogin(context, openLogin);
    }

    public static boolean ensureLogin(Activity activity) {
        return checkLogin(activity);
    }

    /**
     * Incomes and commissions are shown to logged-in partners (levels 1 to 3).
     */
    public static boolean canShowIncome(Context context) {
        // Logged-out users never see incomes, whatever user info is cached.
        if (!isLogin(context)) {
            return false;
        }
        String partner = UserSession.loadUserInfo(context).getPartner();
        // partner is compared as a string: only "1", "2" or "3" pass, and null, "0" or anything
        // else gives false. Putting the literal first keeps a null partner from throwing.
        return "1".equals(partner) || "2".equals(partner) || "3".equals(partner);
    }

    public static boolean isLogoutFlag() {
        return logoutFlag;
    }

    /**
     * true: the server ended the session, so the local one is dropped and the screens hear it as
     * any logout (LogoutEvent).
     */
    public static void setLogoutFlag(boolean flag) {
        logoutFlag = flag;
        // Setting false only resets the flag. Setting true runs logout(false), which skips the
        // server call, clears the local session at once and posts LogoutEvent.
        if (flag) {
            logout(false);
        }
    }

    public static boolean isLoginRequired() {
        return loginRequired;
    }

    public static void setLoginRequired(Context context, boolean required) {
        loginRequired = required;
    }

    // ---- login pages ----

    /**
     * Opens the login entry (one-key login, falling back to the login page).
     */
    public static void goToLogin(Context context) {
        // The fragment start needs an Activity, so the top of ActivityStack is used when the
        // context is not one. With neither, nothing opens and no error is raised.
        Activity activity = context instanceof Activity ? (Activity) context
                : com.jf.my.utils.activity.ActivityStack.getInstance().getTopActivity();
        if (activity != null) {
            LoginMainFragment.start(activity);
        }
    }

    /**
     * The phone login page; with WeChat data the phone gets bound to that WeChat account.
     */
    public static void openLoginPage(Activity activity, boolean isPasswordLogin, WeixinInfo weixinInfo) {
        if (activity != null) {
            // The trailing empty string is the phone argument; handleWeixinLogin passes a real
            // phone in that place.
            LoginMobileFragment.start(activity, isPasswordLogin, weixinInfo, "");
        }
    }

    public static void startLoginPage(RxAppCompatActivity activity, boolean isPasswordLogin, WeixinInfo weixinInfo) {
        openLoginPage(activity, isPasswordLogin, weixinInfo);
    }

    /**
     * The WeChat login did not go through: tells the user and moves on to the phone login,
     * keeping the WeChat data.
     */
    public static void showLoginError(Activity activity, WeixinInfo weixinInfo) {
        // No dialog is shown on a missing or finishing activity; the flow just stops.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new LoginErrorDialog(activity, weixinInfo).show();
    }

    /**
     * The phone's account must be bound to WeChat: authorises WeChat, then repeats the phone login
     * with the WeChat data.
     */
    public static void handleWeixinLogin(final Activity activity, WeixinInfo weixinInfo, final String phone) {
        if (activity == null) {
            return;
        }
        // WeChat data already at hand skips the authorisation and goes straight to the phone
        // login, with that data and the phone.
        if (weixinInfo != null) {
            LoginMobileFragment.start(activity, false, weixinInfo, phone);
            return;
        }
        // ThirdPartyLogin needs a BaseActivity, so any other activity ends the flow silently.
        if (!(activity instanceof BaseActivity)) {
            return;
        }
        new ThirdPartyLogin().login((BaseActivity) activity, new MyAction.OnResult<WeixinInfo>() {
            @Override
            public void onResult(WeixinInfo info) {
                // A null result stops the flow, and the user stays on the current screen.
                if (info != null) {
                    LoginMobileFragment.start(activity, false, info, phone);
                }
            }

            // The no-value result is ignored as well, so a cancelled or failed authorisation opens
            // nothing.
            @Override
            public void onResult() {
            }
        });
    }

    /**
     * One-key login with the carrier's token. On success the user is logged in (a phone with no
     * account goes on to the invite code, with the answer's code for the registration) and the
     * callback gets the phone; on any failure it gets onResult() with no value.
     */
    public static void startOneKeyLogin(final Activity activity, final MyAction.OnResult<String> callback) {
        JVerificationInterface.loginAuth(activity, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                // A failure code or an empty token ends the flow here: no request is sent, and the
                // callback gets the no-value onResult.
                if (code != JVerificationInterface.CODE_LOGIN_SUCCESS || TextUtils.isEmpty(content)) {
                    if (callback != null) {
                        callback.onResult();
                    }
                    return;
                }
                RequestJiGuangLoginBean body = new RequestJiGuangLoginBean();
                // The carrier's token, which arrives as content, is the only field set on the
                // request.
                body.setOneKeyToken(content);
                RetrofitManager.getInstance().getCommonService()
                        .oneKeyLogin(body)
                        .compose(ResponseFunctions.<BaseResponse<ResponseData.JiGuangLoginBean>>applySchedulers())
                        .subscribe(new DataObserver<ResponseData.JiGuangLoginBean>(false) {
                            @Override
                            protected void onSuccess(ResponseData.JiGuangLoginBean data) {
                                // A phone without an account goes to the invite-code page, with
                                // the server's verification code for the registration. It is not
                                // logged in yet, but the callback still gets the phone below.
                                if (!data.isRegister()) {
                                    LoginEditInviteFragment.start(activity, data.getPhone(), null, null, "", data.getVerCode());
                                } else if (data.getInfo() == null) {
                                    onError("", "");
                                    return;
                                } else {
                                    loginSuccess(data.getInfo(), activity, true);
                                }
                                if (callback != null) {
                                    callback.onResult(data.getPhone());
                                }
                            }

                            @Override
                            protected void onError(String code, String msg) {
                                // DataObserver's own error handling runs before the callback hears
                                // of the failure.
                                super.onError(code, msg);
                                if (callback != null) {
                                    callback.onResult();
                                }
                            }
                        });
            }
        });
    }

    // ---- session ----

    /**
     * Stores a logged-in user: token, user data, push binding; then tells the app.
     *
     * @param notify post the LOGIN_SUCCEED action that the screens listen to
     */
    public static void loginSuccess(UserInfo userInfo, Activity activity, boolean notify) {
        // For null user data nothing is stored, push is not registered and no event is posted.
        if (userInfo == null) {
            return;
        }
        // A new login clears an earlier server-forced logout mark.
        logoutFlag = false;
        if (!TextUtils.isEmpty(userInfo.getToken())) {
            UserSession.setToken(userInfo.getToken());
        }
        saveUserInfo(userInfo, activity);
        // Push is registered with the application context, so it does not depend on the activity
        // staying alive.
        PushRegistrar.registerPush(App.getAppContext());
        if (notify) {
            EventBus.getDefault().post(new MessageEvent(ActionKeys.LOGIN_SUCCEED));
        }
    }

    /**
     * Stores the user (and its token when it has one).
     */
    public static void saveUserInfo(UserInfo userInfo, Activity activity) {
        if (userInfo == null) {
            return;
        }
        // This is the same token rule as in loginSuccess. A user without a token keeps the stored
        // one, so requestUserInfo can store fresh data here without logging the user out,
        // registering push or posting a login event.
        if (!TextUtils.isEmpty(userInfo.getToken())) {
            UserSession.setToken(userInfo.getToken());
        }
        UserSession.saveUserInfo(activity, userInfo);
    }

    /**
     * Logs out: tells the server when asked to (the request carries the session it ends, so the
     * rest waits for the answer), drops the local session and returns the app to its home tab
     * (MainActivity listens for LogoutEvent).
     */
    public static void logout(boolean notifyServer) {
        final LogoutEvent event = new LogoutEvent();
        // The server is called only when asked and only while a token exists. Without a token
        // there is no session to end, so the local clearing below runs at once.
        if (notifyServer && isLogin(App.getAppContext())) {
            RetrofitManager.getInstance().getCommonService()
                    .logout(new RequestLoginCodeBean())
                    .compose(ResponseFunctions.<BaseResponse<String>>applySchedulers())
                    .doFinally(() -> {
                        clearLocalSession();
                        EventBus.getDefault().post(event);
                    })
                    .subscribe(new DataObserver<String>(false) {
                        @Override
                        protected void onSuccess(String data) {
                        }

                        @Override
                        protected void onError(String code, String msg) {
                            // Failures are only logged; doFinally clears the session either way.
                            if (!BaseResponse.SUCCESS_CODE.equals(code)) {
                                LogUtil.log("LoginUtils", "logout failed: " + code + " " + msg);
                            }
                        }
                    });
            // The return keeps the local clearing from running a second time before the server
            // answers.
            return;
        }
        clearLocalSession();
        EventBus.getDefault().post(event);
    }

    private static void clearLocalSession() {
        // After this isLogin is false, which is what every check in the class reads.
        UserSession.clearSession();
        try {
            // Tells the Flutter side about the logout with status 0 on the login status channel.
            // Any exception there is printed and ignored, so the local logout still completes and
            // the event is still posted.
            Map<Object, Object> status = new HashMap<>();
            status.put("status", 0);
            FlutterBoost.instance().channel().sendEvent("event_channel_login_status", status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the user from the server and stores it; the callback gets the user or, on failure,
     * onResult() with no value. Does nothing but call back when nobody is logged in.
     */
    public static void requestUserInfo(final RxAppCompatActivity activity, final MyAction.OnResult<UserInfo> callback) {
        // Without a token no request is sent, and the callback gets the no-value onResult at once.
        if (!isLogin(activity)) {
            if (callback != null) {
                callback.onResult();
            }
            return;
        }
        // Only a success overwrites the stored user; an error leaves it unchanged.
        getUserInfo(activity, false).subscribe(new DataObserver<UserInfo>(false) {
            @Override
            protected void onSuccess(UserInfo data) {
                saveUserInfo(data, activity);
                if (callback != null) {
                    callback.onResult(data);
                }
            }

            @Override
            protected void onError(String code, String msg) {
                if (callback != null) {
                    callback.onResult();
                }
            }
        });
    }

    /**
     * As requestUserInfo; an OnResultFinally callback also gets onFinally() at the end.
     */
    public static void refreshUserInfo(final RxAppCompatActivity activity, boolean showLoading, final MyAction.OnResult<UserInfo> callback) {
        if (showLoading) {
            com.jf.my.Module.common.dialog.LoadingHelper.showLoading(activity);
        }
        // The loading dialog opened above is closed in finish on both outcomes, so each
        // showLoading is matched by exactly one dismiss.
        requestUserInfo(activity, new MyAction.OnResult<UserInfo>() {
            @Override
            public void onResult(UserInfo userInfo) {
                if (callback != null) {
                    callback.onResult(userInfo);
                }
                finish();
            }

            @Override
            public void onResult() {
                if (callback != null) {
                    callback.onResult();
                }
                finish();
            }

            // Runs after the caller's callback for success, failure and the logged-out case, so
            // onFinally comes after onResult.
            private void finish() {
                if (showLoading) {
                    com.jf.my.Module.common.dialog.LoadingHelper.dismissLoading();
                }
                // Only a callback that also implements OnResultFinally gets onFinally; a plain
                // OnResult is never cast.
                if (callback instanceof MyAction.OnResultFinally) {
                    ((MyAction.OnResultFinally<UserInfo>) callback).onFinally();
                }
            }
        });
    }

    /**
     * The request for the logged-in user, on the main thread and bound to the activity.
     */
    public static Observable<BaseResponse<UserInfo>> getUserInfo(RxAppCompatActivity activity, boolean showLoading) {
        // Nothing is sent until someone subscribes. bindToLifecycle can end the request before any
        // answer arrives if the activity's lifecycle ends.
        Observable<BaseResponse<UserInfo>> request = RetrofitManager.getInstance().getCommonService()
                .getUserInfo()
                .compose(ResponseFunctions.<BaseResponse<UserInfo>>applySchedulers())
                .compose(activity.<BaseResponse<UserInfo>>bindToLifecycle());
        if (showLoading) {
            // The dialog opens as soon as the observable is built, not when it is subscribed.
            // doFinally closes it on completion, error or disposal.
            com.jf.my.Module.common.dialog.LoadingHelper.showLoading(activity);
            request = request.doFinally(com.jf.my.Module.common.dialog.LoadingHelper::dismissLoading);
        }
        return request;
    }

    /**
     * The static pages (rules, agreements) of the given type.
     */
    public static Observable<BaseResponse<List<ProtocolRuleBean>>> getProtocolRules(RxAppCompatActivity activity, int type) {
        RequestSystemStaticPage body = new RequestSystemStaticPage();
        body.setType(type);
        return RetrofitManager.getInstance().getCommonService()
                .getStaticPages(body)
                .compose(ResponseFunctions.<BaseResponse<List<ProtocolRuleBean>>>applySchedulers())
                .compose(activity.<BaseResponse<List<ProtocolRuleBean>>>bindToLifecycle());
    }

    /**
     * Opens the user agreement. isExchange is the caller's link layout flag and does not change
     * the page.
     */
    public static void showUserAgreement(Activity activity, boolean isExchange) {
        openStaticPage(activity, PAGE_USER_AGREEMENT);
    }

    public static void showPrivacyPolicy(Activity activity, boolean isExchange) {
        openStaticPage(activity, PAGE_PRIVACY_POLICY);
    }

    private static void openStaticPage(final Activity activity, int type) {
        // getProtocolRules needs an RxAppCompatActivity for the lifecycle binding, so other
        // activities open nothing.
        if (!(activity instanceof RxAppCompatActivity)) {
            return;
        }
        getProtocolRules((RxAppCompatActivity) activity, type).subscribe(new DataObserver<List<ProtocolRuleBean>>() {
            @Override
            protected void onSuccess(List<ProtocolRuleBean> data) {
                // Only the first page of the answer is opened, using its HTML link and title.
                ProtocolRuleBean page = data.get(0);
                com.jf.my.Activity.ShowWebActivity.openWithTitle(activity, page.getHtmlUrl(), page.getTitle());
            }
        });
    }

    /**
     * A phone number shows as 138****5678; other names as they are.
     */
    public static String formatDisplayName(String name) {
        // Null becomes an empty string, so callers can show the result directly.
        if (name == null) {
            return "";
        }
        // Only exactly eleven digits count as a phone number. 13812345678 keeps indices 0 to 2 and
        // 7 to 10, giving 138****5678. Ten or twelve digits, or a leading +86, are returned
        // unchanged.
        if (name.matches("\\d{11}")) {
            return name.substring(0, 3) + "****" + name.substring(7);
        }
        return name;
    }
}
