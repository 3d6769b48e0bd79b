/*
 * Opens Taobao pages from the app through the Alibc trade SDK and runs the Taobao channel
 * authorization flow. The URL openers share the static sdkInitialized flag: while it is false they
 * call initSdkAndOpen, which starts the SDK init asynchronously and opens the URL only from its
 * success path, 500 ms later on the main-thread handler; once it is true they call openTaobaoByUrl
 * directly. The code-based openers (item, cart or detail page, live room, plain code) attach the
 * current user's pid and relation id as taoke parameters. Authorization runs from AuthorDialog to
 * an app key request, then Alibc login, the TopAuth dialog and a server callback that clears the
 * user's need-auth flag. Image search caches a URL from the server in a static field and launches
 * it as an implicit intent.
 */
package com.jf.my.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.alibclogin.AlibcLogin;
import com.alibaba.alibcprotocol.callback.AlibcLoginCallback;
import com.alibaba.alibcprotocol.callback.AlibcTradeCallback;
import com.alibaba.alibcprotocol.param.AlibcBizParams;
import com.alibaba.alibcprotocol.param.AlibcDegradeType;
import com.alibaba.alibcprotocol.param.AlibcShowParams;
import com.alibaba.alibcprotocol.param.AlibcTaokeParams;
import com.alibaba.alibcprotocol.param.OpenType;
import com.alibaba.alibcprotocol.route.proxy.IAlibcLoginProxy;
import com.baichuan.nb_trade.AlibcTrade;
import com.baichuan.nb_trade.callback.AlibcTradeInitCallback;
import com.baichuan.nb_trade.core.AlibcTradeSDK;
import com.jf.my.Activity.ShowWebActivity;
import com.jf.my.App;
import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.Module.common.Dialog.AuthorDialog;
import com.jf.my.Module.common.Dialog.RemindJumpOtherAppDialog;
import com.jf.my.R;
import com.jf.my.user.UserSession;
import com.jf.my.network.RetrofitManager;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.HotKeywords;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.SystemConfigBean;
import com.jf.my.pojo.TaobaoAuth;
import com.jf.my.pojo.UserInfo;
import com.jf.my.pojo.event.TaobaoChannelAuthEvent;
import com.jf.my.pojo.request.AllianceAppKeyAndUrlBean;
import com.jf.my.pojo.request.RequestAllianceAppKeyAndUrl;
import com.jf.my.pojo.request.RequestTaobaoCallbackBean;
import com.jf.my.pojo.requestbodybean.RequestKeyBean;
import com.jf.my.utils.action.MyAction;
import com.jf.my.utils.action.RxAction;
import com.randy.alibcextend.auth.AuthCallback;
import com.randy.alibcextend.auth.TopAuth;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TaobaoUtil {
    /**
     * Set to true only in the success callbacks of initSdk and initSdkAndOpen, and never reset
     * here. A failed init leaves it false, so the next open attempt starts another asynchronous
     * init.
     */
    public static boolean sdkInitialized = false;

    /**
     * The URL is opened only from the reminder dialog's result callback, never directly from this
     * method.
     */
    public static void openWithRemind(Activity activity, final String url) {
        RemindJumpOtherAppDialog.show(activity, RemindJumpOtherAppDialog.TAOBAO_APP, new MyAction.Void() {
            @Override
            public void onResult() {
                openTaobaoWithFallback(activity, url);
            }
        });
    }

    public static void openTaobaoWithFallback(Activity activity, final String url) {
        try {
            // A null or empty URL returns before the clipboard call, so nothing at all happens.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            ClickUtils.copyToClipboard(activity, "");
            // When the SDK is not ready, the open is deferred to initSdkAndOpen's success
            // callback. If init fails, that method only logs, so the URL is not opened and no web
            // page is shown either.
            if (!sdkInitialized) {
                initSdkAndOpen(activity, url, new MyAction.OnResult<String>() {
                    @Override
                    public void onResult(String callbackId) {
                        openTaobaoByUrl(activity, url);
                        LogUtil.d("test", "onSuccess: ");
                    }

                    @Override
                    public void onResult() {

                    }
                });
            } else {
                openTaobaoByUrl(activity, url);
            }
        } catch (Exception e) {
            // The in-app web page fallback covers only exceptions thrown synchronously inside this
            // try block. Failures that the SDK reports later through AlibcTradeCallback.onFailure
            // are only logged by openTaobaoByUrl.
            e.printStackTrace();
            ShowWebActivity.openWithTitle(activity, url, "粉丝福利购");
        }
    }

    /**
     * Needs a non-null activity and a non-empty app key; otherwise it shows the failure toast and
     * logs an AUTH exception event. On a token from the TopAuth dialog it sends the token to the
     * server and acts on the TaobaoAuth reply. The request is bound to a BaseActivity lifecycle,
     * so any other activity type is treated as a failure even when a token arrived.
     */
    private static void authorizeTaobao(Activity activity, String appKey) {
        if (activity != null && !TextUtils.isEmpty(appKey)) {
            TopAuth.showAuthDialog(activity, R.mipmap.ic_launcher, "蜜源", appKey, new AuthCallback() {
                @Override
                public void onSuccess(String accessToken, String expire) {
                    LogUtil.i("TaobaoUtil", "accessToken received, expireTime=" + expire);
                    // Both cases end the flow here with a toast and an info log; no server call is
                    // made.
                    if (!(activity instanceof BaseActivity) || TextUtils.isEmpty(accessToken)) {
                        ToastUtils.showToast(activity, "授权失败，请稍后重试");
                        SensorsLogUtil.getInstance().logInfo("淘宝授权", "授权-->error--> empty accessToken ");
                        return;
                    }
                    // Only the access token is sent to the server; the expire value is used only
                    // in the log line above.
                    RequestTaobaoCallbackBean requestTaobaoCallbackBean = new RequestTaobaoCallbackBean();
                    requestTaobaoCallbackBean.setAccessToken(accessToken);
                    RetrofitManager.getInstance().getCommonService()
                            .handleTaobaoCallback(requestTaobaoCallbackBean)
                            .compose(ResponseFunctions.applySchedulers())
                            .compose(((BaseActivity)activity).bindToLifecycle())
                            .subscribe(new DataObserver() {
                                @Override
                                protected void onSuccess(Object o) {
                                    handleAuth((TaobaoAuth) o);
                                }

                                protected void handleAuth(TaobaoAuth taobaoAuth) {
                                    // Result type 3 is the only success: clearing needAuth on the
                                    // cached user makes isTaobaoAuthNeeded return false, and the
                                    // event is posted on the default EventBus for its subscribers.
                                    if (taobaoAuth.getResultType() == 3) {
                                        UserSession.getCurrentUser().setNeedAuth(false);
                                        ToastUtils.showToast(activity, "授权成功");
                                        EventBus.getDefault().post(new TaobaoChannelAuthEvent());
                                    } else {
                                        // A message from the server is shown as it is and not
                                        // logged; only a failure with no message records an
                                        // exception event.
                                        if (!TextUtils.isEmpty(taobaoAuth.getErrMsg())) {
                                            ToastUtils.showToast(activity, taobaoAuth.getErrMsg());
                                        } else {
                                            ToastUtils.showToast(activity, "授权失败，请稍后重试");
                                            SensorsLogUtil.getInstance().logException(SensorsLogUtil.ExceptionCategory.AUTH, SensorsLogUtil.ExceptionType.ORDER_TAOBO_AUTH,
                                                    "授权-->error-->errorMsg=" + taobaoAuth.getErrMsg());
                                        }
                                    }
                                }

                                @Override
                                protected void onError(String code, String errorMsg) {
                                    // Network or server errors show the generic failure toast and
                                    // log the code and message as an AUTH exception.
                                    ToastUtils.showToast(activity, "授权失败，请稍后重试");
                                    SensorsLogUtil.getInstance().logException(SensorsLogUtil.ExceptionCategory.AUTH, SensorsLogUtil.ExceptionType.ORDER_TAOBO_AUTH,
                                            "授权-->error-->taobaoCallback code=" + code + ", errorMsg=" + errorMsg);
                                }
                            });
                }

                @Override
                public void onError(String code, String msg) {
                    // Failures reported by the TopAuth dialog are logged to logcat and as an
                    // exception event before the toast.
                    LogUtil.i("TaobaoUtil", "code=" + code + ", msg=" + msg);
                    SensorsLogUtil.getInstance().logException(SensorsLogUtil.ExceptionCategory.AUTH, SensorsLogUtil.ExceptionType.ORDER_TAOBO_AUTH,
                            "授权-->error-->code=" + code + ", msg=" + msg);
                    ToastUtils.showToast(activity, "授权失败，请稍后重试");
                }
            });
        } else {
            ToastUtils.showToast(activity, "授权失败，请稍后重试");
            SensorsLogUtil.getInstance().logException(SensorsLogUtil.ExceptionCategory.AUTH, SensorsLogUtil.ExceptionType.ORDER_TAOBO_AUTH,
                    "授权-->error--> empty app key");
        }
    }

    /**
     * Ensures an Alibc login before authorizing. When not logged in, it shows the login UI and
     * authorizes only on its success; a login failure is only written to logcat, so the user gets
     * no message. bean must be non-null, because getAppkey is called on it; the caller in this
     * class checks it first.
     */
    public static void loginAndAuthorize(Activity activity, AllianceAppKeyAndUrlBean bean) {
        IAlibcLoginProxy client = AlibcLogin.getInstance();
        if (!client.isLogin()) {
            client.showLogin(new AlibcLoginCallback() {
                public void onSuccess(String openId, String nickName) {
                    authorizeTaobao(activity, bean.getAppkey());
                }

                public void onFailure(int code, String msg) {
                    LogUtil.d("test", "code: " + code + "  msg: " + msg);
                }
            });
        } else {
            authorizeTaobao(activity, bean.getAppkey());
        }

    }

    /**
     * Same as openTaobaoIfReady; unlike openTaobaoWithFallback it neither calls the clipboard
     * helper nor catches exceptions.
     */
    public static void openTaobao(Activity activity, String url) {
        openTaobaoIfReady(activity, url);
    }

    public static void openTaobaoIfReady(final Activity activity, final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The same deferral as openTaobaoWithFallback: the URL opens only after a successful init,
        // and nothing opens if init fails.
        if (!sdkInitialized) {
            initSdkAndOpen(activity, url, new MyAction.OnResult<String>() {
                @Override
                public void onResult(String callbackId) {
                    openTaobaoByUrl(activity, url);
                }

                @Override
                public void onResult() {

                }
            });
        } else {
            openTaobaoByUrl(activity, url);
        }
    }

    public static void openTaobaoInWebView(final Activity activity, final String url,
                                           WebView webView, WebViewClient webViewClient,
                                           WebChromeClient client) {
        LoganCrashHandler.logToFile("淘宝打开url-->" + url, 2);
        SensorsLogUtil.getInstance().logInfo("淘宝打开", "url-->" + url);

        AlibcShowParams showParams = new AlibcShowParams();
        showParams.setOpenType(OpenType.Native);
        showParams.setClientType("taobao");
        showParams.setBackUrl("alisdk://");
        showParams.setDegradeType(AlibcDegradeType.Download);
        AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
        Map<String, String> extraParams = new HashMap();
    }

    public static void openTaobaoByUrl(final Activity activity, final String url) {
        LoganCrashHandler.logToFile("淘宝打开url-->" + url, 2);
        SensorsLogUtil.getInstance().logInfo("淘宝打开", "url-->" + url);

        AlibcShowParams showParams = new AlibcShowParams();
        showParams.setOpenType(OpenType.Native);
        showParams.setClientType("taobao");
        showParams.setBackUrl("miyuan-main://");
        showParams.setDegradeType(AlibcDegradeType.Download);
        // Empty taoke strings and an empty extra map, so unlike the code-based openers no pid or
        // relation id from the current user is attached.
        AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
        Map<String, String> extraParams = new HashMap();
        AlibcTrade.openByUrl(activity, url, showParams, taokeParams, extraParams, new AlibcTradeCallback() {
            public void onSuccess(int i, Object o) {
                LoganCrashHandler.logToFile("淘宝打开url-->success-->" + url, 2);
                LogUtil.d("test", " i: " + i);
                SensorsLogUtil.getInstance().logInfo("打开淘宝", "淘宝打开url-->success-->" + url);
            }

            public void onFailure(int code, String msg) {
                LoganCrashHandler.logToFile("淘宝打开url-->failure-->code=" + code + ", msg=" + msg, 2);
                LogUtil.d("test", " s: " + msg + " i: " + code);
                SensorsLogUtil.getInstance().logException(SensorsLogUtil.ExceptionCategory.GOODS, SensorsLogUtil.ExceptionType.OPEN_TB_ERROR,
                        "淘宝打开url-->failure-->code=" + code + ", msg=" + msg);
            }
        });
    }

    /**
     * Opens an Alibc page by code, such as a suite template path chosen by openTaobaoSkipPage,
     * with the Auto open type. The pid and relation id come from UserSession.getCurrentUser(), so
     * a current user must exist. type is used only in the log lines.
     */
    public static void openTaobaoItem(final Activity activity, String id, int type, ShopGoodInfo info) {
        AlibcBizParams bizParams = new AlibcBizParams();
        AlibcShowParams showParams = new AlibcShowParams();
        showParams.setOpenType(OpenType.Auto);
        showParams.setClientType("taobao");
        showParams.setBackUrl("alisdk://");
        showParams.setDegradeType(AlibcDegradeType.Download);
        String pid = UserSession.getCurrentUser().getRootPid();
        AlibcTaokeParams taokeParams = new AlibcTaokeParams(pid);
        taokeParams.relationId = UserSession.getCurrentUser().getRelationId();

        Map<String, String> extraParams = new HashMap();
        // pageType=guide is sent on every call, with or without info.
        extraParams.put("pageType", "guide");

        // Without info, bizParams gets no item id and the extras hold only pageType. With info,
        // its gift price is sent under vegasCode along with the coupon activity id.
        if (info != null) {
            bizParams.setId(info.getItemSourceId());
            extraParams.put("vegasCode", info.getGiftPrice());
            extraParams.put("couponActivityId", info.getCouponActivityId());
        }
        bizParams.setExtParams(extraParams);

        // The extras travel inside bizParams; the separate extra-parameter argument is passed as
        // null.
        AlibcTrade.openByCode(activity, id, bizParams, showParams, taokeParams, null, new AlibcTradeCallback() {
            public void onSuccess(int i, Object o) {
                LoganCrashHandler.logToFile("onSuccess跳到淘宝购物车--type: " + type + "url: " + id, 2);
                LogUtil.d("openByCode", "open success: code = ");
            }

            public void onFailure(int i, String s) {
                LoganCrashHandler.logToFile("onFailure跳到淘宝商详页--type: " + type + "url: " + id + " code: " + i + " msg: " + s, 2);
                LogUtil.d("openByCode", "open fail: code = " + i + ", msg = " + s);
            }
        });
    }

    /**
     * Maps type to a system config key, loads that value asynchronously and opens the resulting
     * code through openTaobaoItem. For example, type 2 uses the cart key, and a missing config
     * falls back to the cart template. The activity must implement LifecycleProvider, or the cast
     * throws ClassCastException before anything loads.
     */
    public static void openTaobaoSkipPage(final Activity activity, final int type, final ShopGoodInfo info) {
        String configName = "shopping.cart.detail.skip.path";
        // Any type other than 1 or 2 keeps the detail key for the lookup, but handleConfig then
        // leaves id as the initial empty string.
        if (type == 1) {
            configName = "shopping.cart.detail.skip.path";
        } else if (type == 2) {
            configName = "shopping.cart.skip.path";
        }
        SystemConfigCache.getInstance().loadConfig((LifecycleProvider)activity, configName, new RxAction.One<SystemConfigBean>((LifecycleProvider)activity) {
            @Override
            protected void onCallBack(SystemConfigBean systemConfigBean) {
                handleConfig(systemConfigBean);
            }

            protected void handleConfig(SystemConfigBean configBean) {
                String id = "";
                // A null bean selects the built-in suite template (detail for 1, cart for 2). A
                // non-null bean's sysValue is used as it is, with no check for emptiness.
                if (type == 1) {
                    if (configBean != null) {
                        id = configBean.getSysValue();
                    } else {
                        id = "suite://bc.suite.basic/bc.template.detail";
                    }
                } else if (type == 2) {
                    if (configBean != null) {
                        id = configBean.getSysValue();
                    } else {
                        id = "suite://bc.suite.basic/bc.template.cart";
                    }
                }
                openTaobaoItem(activity, id, type, info);
            }
        });
    }

    /**
     * A null or empty url falls back to the live-room suite template, and liveId is sent in
     * extParams under the key id. Native open type, with the pid and relation id of the current
     * user.
     */
    public static void openTaobaoLiveRoom(final Activity activity, String url, String liveId) {
        LogUtil.d("test", "url: " + url + " id: " + liveId);
        if (TextUtils.isEmpty(url)) {
            url = "suite://bc.suite.live/baichuan.liveroom.template";
        }
        AlibcBizParams bizParams = new AlibcBizParams();
        AlibcShowParams showParams = new AlibcShowParams();
        showParams.setOpenType(OpenType.Native);
        showParams.setClientType("taobao");
        showParams.setBackUrl("alisdk://");
        showParams.setDegradeType(AlibcDegradeType.Download);
        String pid = UserSession.getCurrentUser().getRootPid();
        AlibcTaokeParams taokeParams = new AlibcTaokeParams(pid);
        taokeParams.relationId = UserSession.getCurrentUser().getRelationId();
        Map<String, String> param = new HashMap();
        param.put("id", liveId);
        bizParams.setExtParams(param);
        AlibcTrade.openByCode(activity, url, bizParams, showParams, taokeParams, null, new AlibcTradeCallback() {
            public void onSuccess(int i, Object o) {
                LogUtil.d("openByCode", "open success: code = ");
            }

            public void onFailure(int i, String s) {
                LogUtil.d("openByCode", "open fail: code = " + i + ", msg = " + s);
            }
        });
    }

    /**
     * Same setup as openTaobaoLiveRoom, but with an empty extParams map and no default code when
     * id is empty.
     */
    public static void openTaobaoCode(final Activity activity, String id) {
        AlibcBizParams bizParams = new AlibcBizParams();
        AlibcShowParams showParams = new AlibcShowParams();
        showParams.setOpenType(OpenType.Native);
        showParams.setClientType("taobao");
        showParams.setBackUrl("alisdk://");
        showParams.setDegradeType(AlibcDegradeType.Download);
        String pid = UserSession.getCurrentUser().getRootPid();
        AlibcTaokeParams taokeParams = new AlibcTaokeParams(pid);
        taokeParams.relationId = UserSession.getCurrentUser().getRelationId();
        Map<String, String> param = new HashMap();
        bizParams.setExtParams(param);
        AlibcTrade.openByCode(activity, id, bizParams, showParams, taokeParams, null, new AlibcTradeCallback() {
            public void onSuccess(int i, Object o) {
                LogUtil.d("openByCode", "open success: code = ");
            }

            public void onFailure(int i, String s) {
                LogUtil.d("openByCode", "open fail: code = " + i + ", msg = " + s);
            }
        });
    }

    /**
     * Reads only the cached user flag. checkAuthThen refreshes it, and a successful authorization
     * clears it.
     */
    public static boolean isTaobaoAuthNeeded() {
        return UserSession.getCurrentUser().isNeedAuth();
    }

    /**
     * 淘宝渠道需授权才能用
     * @param activity
     * @param callback true 需要授权 false不需要
     */
    public static void checkAuthThen(final Activity activity, final MyAction.One<Boolean> callback) {
        // User info is fetched again only when the cached flag says authorization is needed,
        // because the server state may have changed since the cache was filled. The callback then
        // gets the flag from the freshly saved info. When the cache already says false, the
        // callback runs synchronously with false. The activity must be an RxAppCompatActivity. The
        // callback is called only from onSuccess here.
        if (isTaobaoAuthNeeded()) {
            LoginUtils.getUserInfo((RxAppCompatActivity)activity, false)
                    .subscribe(new DataObserver() {
                        @Override
                        protected void onSuccess(Object o) {
                            handleUserInfo((UserInfo) o);
                        }

                        private void handleUserInfo(UserInfo userInfo) {
                            UserSession.saveUserInfo(activity, userInfo);
                            callback.onResult(isTaobaoAuthNeeded());
                        }
                    });
        } else {
            callback.onResult(isTaobaoAuthNeeded());
        }
    }

    /**
     * Taobao authorization asked for by a Flutter page: true when the account is already
     * authorized; otherwise the authorization dialog opens and the answer is false.
     */
    public static void authorize(final Activity activity, final MyAction.One<Boolean> callback) {
        checkAuthThen(activity, new MyAction.One<Boolean>() {
            @Override
            public void onResult(Boolean authNeeded) {
                // For an activity that is not a BaseActivity no dialog appears, but the callback
                // still receives false when authorization is needed.
                if (authNeeded && activity instanceof BaseActivity) {
                    showAuthorDialog((BaseActivity) activity);
                }
                callback.onResult(!authNeeded);
            }
        });
    }

    /**
     * Shows the Alibc login UI directly, with no check of the current login state.
     */
    public static void showLogin2(AlibcLoginCallback callback) {
        AlibcLogin.getInstance().showLogin(callback);
    }

    public static void logout(AlibcLoginCallback callback) {
        IAlibcLoginProxy proxy = AlibcLogin.getInstance();
        // A null callback is replaced by one that does nothing, so proxy.logout always receives a
        // non-null callback.
        if (callback == null) {
            proxy.logout(new AlibcLoginCallback() {
                @Override
                public void onSuccess(String s, String s1) {

                }

                @Override
                public void onFailure(int i, String s) {

                }
            });
            return;
        }
        proxy.logout(callback);
    }

    public static void showAuthorDialog(final BaseActivity activity) {
        // safe=true turns on the fast-click guard in showAuthorDialogWithListener.
        showAuthorDialogOptional(activity, true);
    }
    public static void showAuthorDialogOptional(final BaseActivity activity, boolean safe) {
        showAuthorDialogWithListener(activity, safe, null);
    }
    public static void showAuthorDialogWithListener(final BaseActivity activity, boolean safe, DialogInterface.OnDismissListener dismissListener) {
        // With safe true, the dialog is not shown when ClickUtils.isFastClick(50) returns true;
        // with safe false it is shown on every call.
        if (!safe || !ClickUtils.isFastClick(50)) {
            AuthorDialog dialog = new AuthorDialog(activity);
            dialog.setOnCancelListener(new AuthorDialog.OnCancelListner() {
                @Override
                @SensorsDataInstrumented
                public void onCancel(View view) {
                    // The cancel button asks the server for the config value under this key. When
                    // it is non-empty, it opens that value as a page in ShowWebActivity.
                    RequestKeyBean requestKeyBean = new RequestKeyBean();
                    requestKeyBean.setKey("TAOBAO_TO_GRANT_AUTHORIZATION");
                    RetrofitManager.getInstance().getCommonService()
                            .getConfigForKey(requestKeyBean)
                            .compose(ResponseFunctions.applySchedulers())
                            .compose(activity.bindToLifecycle())
                            .subscribe(new DataObserver() {
                                @Override
                                protected void onSuccess(Object o) {
                                    handleKeywords((HotKeywords) o);
                                }

                                private void handleKeywords(HotKeywords keywords) {
                                    if (!TextUtils.isEmpty(keywords.getSysValue())) {
                                        ShowWebActivity.openWithTitle(activity, keywords.getSysValue(), "授权说明");
                                    }
                                }

                            });
                    // The Sensors click event is recorded right after the request starts, without
                    // waiting for the response.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            dialog.setOnOkListener(new AuthorDialog.OnOkListener() {
                @Override
                @SensorsDataInstrumented
                public void onConfirm(View view) {
                    // The confirm button asks for the alliance app key for the current Retrofit
                    // base URL, then runs the login and authorization chain. A null bean stops the
                    // flow with no message.
                    RequestAllianceAppKeyAndUrl requestAllianceAppKeyAndUrl = new RequestAllianceAppKeyAndUrl();
                    requestAllianceAppKeyAndUrl.setHost(RetrofitManager.getInstance().getBaseUrl());

                    RetrofitManager.getInstance().getCommonService()
                            .getAllianceAppKeyAndUrl(requestAllianceAppKeyAndUrl)
                            .compose(ResponseFunctions.applySchedulers())
                            .compose(activity.bindToLifecycle())
                            .subscribe(new DataObserver() {
                                @Override
                                protected void onSuccess(Object o) {
                                    handleBean((AllianceAppKeyAndUrlBean) o);
                                }

                                private void handleBean(AllianceAppKeyAndUrlBean allianceAppKeyAndUrlBean) {
                                    if (allianceAppKeyAndUrlBean != null) {
                                        TaobaoUtil.loginAndAuthorize(activity, allianceAppKeyAndUrlBean);
                                    }
                                }
                            });
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            dialog.show();
            // The dismiss listener is attached after show(), so it applies only to a later
            // dismissal of the dialog.
            if (dismissListener != null) {
                dialog.setOnDismissListener(dismissListener);
            }
        }
    }

    /**
     * Starts the SDK init without opening anything afterwards; success only sets sdkInitialized.
     * Calls to this method and to initSdkAndOpen can overlap, and each one starts its own
     * asyncInit.
     */
    public static void initSdk() {
        LogUtil.d("test", "initSdk");
        Map<String, Object> extraInfo = new HashMap();
        AlibcTradeSDK.asyncInit((Application) App.getAppContext(), extraInfo, new AlibcTradeInitCallback() {
            public void onSuccess() {
                LoganCrashHandler.logToFile("百川初始化成功", 2);
                SensorsLogUtil.getInstance().logInfo("百川初始化成功", "百川初始化成功");
                sdkInitialized = true;
                LogUtil.d("test", "onSuccess: ");
            }

            public void onFailure(int code, String msg) {
                LoganCrashHandler.logToFile("百川初始化失败-->code: " + code + " msg: " + msg, 2);
                SensorsLogUtil.getInstance().logInfo("百川初始化失败", "百川初始化失败-->code: " + code + " msg: " + msg);
                LogUtil.d("test", "code: " + code + " msg: " + msg);
            }
        });
    }

    /**
     * Runs callback.onResult with an empty string 500 ms after a successful init, posted on
     * MainThreadHandler. On failure it only logs, and neither callback method is called.
     */
    public static void initSdkAndOpen(final Activity activity, final String url, final MyAction.OnResult<String> callback) {
        LogUtil.d("test", "网络可用: ");
        Map<String, Object> extraInfo = new HashMap();
        AlibcTradeSDK.asyncInit((Application) App.getAppContext(), extraInfo, new AlibcTradeInitCallback() {
            public void onSuccess() {
                LoganCrashHandler.logToFile("百川初始化成功", 2);
                SensorsLogUtil.getInstance().logInfo("百川初始化成功", "百川初始化成功");
                sdkInitialized = true;
                MainThreadHandler.getInstance().postDelayed(new Runnable() {
                    public void run() {
                        callback.onResult("");
                        MainThreadHandler.getInstance().removeAllCallbacks();
                    }
                }, 500);
            }

            public void onFailure(int code, String msg) {
                LoganCrashHandler.logToFile("百川初始化失败-->code: " + code + " msg: " + msg, 2);
                SensorsLogUtil.getInstance().logInfo("百川初始化失败", "百川初始化失败-->code: " + code + " msg: " + msg);
                LogUtil.d("test", "code: " + code + " msg: " + msg);
            }
        });
    }

    /**
     * Cached image-search URL; empty means no URL has been fetched yet. The first successful
     * convertTusou response fills it, and later calls reuse it for the life of the process.
     */
    public static String searchImageUrl = getEmptyString();

    public static String getEmptyString() {
        return "";
    }

    /**
     * The order of checks is: a null context returns, a missing Taobao app shows a toast, a cached
     * URL launches at once, and otherwise the URL is fetched, cached and launched. The fetch path
     * casts context to RxAppCompatActivity, so any other context throws ClassCastException, which
     * the outer catch only logs.
     */
    public static void openImageSearch(final Context context) {
        if (context == null) {
            return;
        }
        try {
            if (!ClickUtils.isTaobaoInstalled(context)) {
                LoganCrashHandler.logToFile("百川打开图搜--> 未安装淘宝", 2);
                SensorsLogUtil.getInstance().logInfo("百川打开图搜", "百川打开图搜--> 未安装淘宝");
                ToastUtils.showToast(context, context.getString(R.string.search_image_no_install_tb));
                return;
            }
            if (!TextUtils.isEmpty(searchImageUrl)) {
                Intent newIntent = buildImageSearchIntent(searchImageUrl);
                // The resolve check avoids starting an intent that no installed app handles; that
                // case shows the Taobao version toast.
                if (canResolveIntent(context, newIntent)) {
                    context.startActivity(newIntent);
                } else {
                    LoganCrashHandler.logToFile("百川打开图搜--> 版本低", 2);
                    SensorsLogUtil.getInstance().logInfo("百川打开图搜", "百川打开图搜--> 版本低");
                    ToastUtils.showToast(context, context.getString(R.string.search_image_tb_version));
                }
                return;
            }
            RetrofitManager.getInstance().getSecondaryService()
                    .convertTusou()
                    .compose(ResponseFunctions.applySchedulers())
                    .compose(((RxAppCompatActivity)context).bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new DataObserver() {
                        @Override
                        protected void onSuccess(Object o) {
                            handleSearchUrl((String) o);
                        }

                        private void handleSearchUrl(String url) {
                            // The URL is cached before the resolve check, so a later call reuses
                            // it even when this launch fails.
                            searchImageUrl = url;
                            Intent newIntent = buildImageSearchIntent(searchImageUrl);
                            if (canResolveIntent(context, newIntent)) {
                                context.startActivity(newIntent);
                            } else {
                                LoganCrashHandler.logToFile("百川打开图搜--> 版本低", 2);
                                SensorsLogUtil.getInstance().logInfo("百川打开图搜", "百川打开图搜--> 版本低");
                                ToastUtils.showToast(context, context.getString(R.string.search_image_tb_version));
                            }
                        }

                        @Override
                        protected void onError(String code, String errorMsg) {
                            LoganCrashHandler.logToFile("百川打开图搜--> 请求接口 " + errorMsg, 2);
                            SensorsLogUtil.getInstance().logInfo("百川打开图搜", "百川打开图搜--> 请求接口 " + errorMsg);
                        }
                    });
            // Tracked only on the fetch path, because the cached-URL path returns before this
            // line.
            SensorsDataUtil.getInstance().trackClick((SensorsDataUtil.newClickBean()).setElement_name("识图搜索"));
        } catch (Exception e) {
            e.printStackTrace();
            LoganCrashHandler.logToFile("百川打开图搜--> 打开失败" + e.toString(), 2);
            SensorsLogUtil.getInstance().logInfo("百川打开图搜失败", "百川打开图搜--> 打开失败" + e.toString());
        }
    }

    /**
     * Builds an implicit intent with the screenshot action and the URL as data. No package is set,
     * so any installed app that handles that action can match it.
     */
    public static Intent buildImageSearchIntent(String url) {
        LoganCrashHandler.logToFile("百川打开图搜--> " + url, 2);
        SensorsLogUtil.getInstance().logInfo("百川打开图搜", "百川打开图搜--> " + url);
        Uri.Builder builder = Uri.parse(url).buildUpon();
        Intent newIntent = new Intent();
        newIntent.setAction("taobao.plt.screenshot");
        newIntent.setData(builder.build());
        return newIntent;
    }

    /**
     * Any exception thrown while resolving is reported as no handler, which leads the caller to
     * the version toast.
     */
    private static boolean canResolveIntent(Context context, Intent intent) {
        try {
            return intent.resolveActivity(context.getPackageManager()) != null;
        } catch (Exception e) {
            return false;
        }
    }
}
