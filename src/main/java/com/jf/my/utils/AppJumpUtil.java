/*
 * Sends a shopping link either to the matching installed app or to an in-app web page, picking the
 * target from a type code, a package-name check or an intent-resolution check. openByType is the
 * main entry: it branches on the type string to per-platform confirmOpen* methods, which show
 * RemindJumpOtherAppDialog and call the matching open* method only from the dialog's callback, so
 * the jump waits for the user's confirmation. Most open* methods build an ACTION_VIEW intent,
 * write to LoganCrashHandler and SensorsLogUtil, and fall back to ShowWebActivity when the app is
 * absent. Several platforms pack an app link and a web link into one comma-separated url string,
 * in a different order per platform. No fields are kept; every method is static.
 */
package com.jf.my.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.jf.my.Activity.ShowWebActivity;
import com.jf.my.App;
import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.Module.common.Dialog.RemindJumpOtherAppDialog;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.js.JsInteractionBean;
import com.jf.my.utils.action.MyAction;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.net.URLDecoder;

/**
 * Holds only static methods and no state, so callers need no instance.
 */
public class AppJumpUtil {

    /**
     * Branches in this order: StringUtils2.isTaobaoType, then "2", "4", "3", "5" and "6"; any
     * other type does nothing. The activity is cast to BaseActivity for the isTaobaoType and "5"
     * branches and to RxAppCompatActivity for "2" with goods info, so passing another Activity
     * subclass there throws ClassCastException.
     */
    public static void openByType(Activity activity, String type, final String url, ShopGoodInfo shopGoodInfo){
        if (StringUtils2.isTaobaoType(type)){
            TaobaoUtil.checkAuthThen((BaseActivity) activity, new MyAction.One<Boolean>() {
                @Override
                public void onResult(Boolean result) {
                    // A true result only shows the authorisation dialog and opens nothing in this
                    // call; false opens url through TaobaoUtil.openWithRemind.
                    if (result) {
                        TaobaoUtil.showAuthorDialog((BaseActivity) activity);
                    } else {
                        TaobaoUtil.openWithRemind(activity, url);
                    }
                }
            });
        }else if ("2".equals(type)){
            // Without goods info the link goes through the confirm dialog into openJd; with goods
            // info GoodsUtil.openItemLink handles the whole jump using the type and the goods.
            if (shopGoodInfo==null){
                confirmOpenJd(activity, url);
            }else {
                GoodsUtil.openItemLink(url, type, (RxAppCompatActivity) activity, shopGoodInfo);
            }
        }else if ("4".equals(type)){
            confirmOpenKaola(activity, url);
        }else if ("3".equals(type)){
            String[] urlArray=url.split(",");
            if (urlArray!=null&&urlArray.length==2){
                confirmOpenWph(activity, urlArray[0], urlArray[1]);
            }else {
                confirmOpenWph(activity, url, "");
            }
        }else if ("5".equals(type)){

            GoodsUtil.ensurePddAuth((BaseActivity) activity, new MyAction.Three<Boolean, String, String>() {
                @Override
                public void onResult(Boolean authed, final String filingFlag, final String filingId) {
                    // When authed is true (the account is bound) the reminder dialog is shown before
                    // opening; otherwise the filing dialog is shown first and the reminder is skipped.
                    if (authed) {
                        String[] urlArray = url.split(",");
                        if (urlArray != null && urlArray.length == 2) {
                            openPddOrConfirm(activity, urlArray[1], urlArray[0], true);
                        } else {
                            openPddOrConfirm(activity, url, "", true);
                        }

                    } else {

                        // Opening happens from the filing dialog's callback with needConfirm
                        // false, so the user sees that dialog instead of the reminder.
                        GoodsUtil.showPddFilingDialog(activity, filingFlag, filingId, new MyAction.One<String>() {
                            @Override
                            public void onResult(String result) {
                                // Same two-part split as the authed branch; a url with no comma
                                // or with more than one comma falls back to an empty appUrl, which
                                // makes openPdd use the web page.
                                String[] urlArray = url.split(",");
                                if (urlArray != null && urlArray.length == 2) {
                                    openPddOrConfirm(activity, urlArray[1], urlArray[0], false);
                                } else {
                                    openPddOrConfirm(activity, url, "", false);
                                }
                            }
                        });
                    }
                }
            });

        }else if ("6".equals(type)){
            // The whole url is passed on; openSuning does its own comma split.
            confirmOpenSuning(activity, url);
        }
    }

    /**
     * Takes a Context, but openJd casts it to Activity when it falls back to the web page, so that
     * path needs an Activity here.
     */
    public static void confirmOpenJd(Context activity, String url){
        RemindJumpOtherAppDialog.show(activity, RemindJumpOtherAppDialog.JINGDONG_APP, new MyAction.Void() {
            @Override
            public void onResult() {
                openJd(activity, url);
            }
        });
    }


    /**
     * Returns without logging for a null or empty url. The Kepler web-view service reports its
     * outcome through onStatus, and the handler post moves the reaction (starting an activity,
     * showing toasts) onto the main thread whatever thread the SDK calls back on.
     */
    public static void openJd(final Context context, final String url) {

        if (TextUtils.isEmpty(url)) {
            return;
        }
        LoganCrashHandler.logToFile("打开京东--url-->" + url,2);
        SensorsLogUtil.getInstance().logInfo("打开京东","url:"+url);
        final KeplerAttachParameter keplerAttachParameter = new KeplerAttachParameter();
        // An empty KeplerAttachParameter is passed, and the callback's url parameter shadows the
        // method's url, so the messages and the web fallback below use the URL the SDK reports.
        KeplerApiManager.getWebViewService().openAppWebViewPage(context, url, keplerAttachParameter, new OpenAppAction() {
            @Override
            public void onStatus(int i, String url) {
                App.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only status 3 opens a web page; 4, 2 and -1100 each write a log, show a
                        // toast and report OPEN_JD_ERROR; 0 does nothing, and any other status is
                        // ignored without a trace.
                        if (i == 3) {

                            LoganCrashHandler.logToFile("打开京东--url:"+url+",结果:您未安装京东app，你可以手动打开以下链接地址："
                                    + url + " ,code=" + i,2);
                            ShowWebActivity.openWithTitle((Activity) context,url,"");
                            SensorsLogUtil.getInstance().logInfo("打开京东失败","您未安装京东app，你可以手动打开以下链接地址："
                                    + url + " ,code=" + i);

                        } else if (i == 4) {
                            LoganCrashHandler.logToFile("打开京东--url:"+url+",结果:url不在白名单，你可以手动打开以下链接地址："
                                    + url + " ,code=" + i,2);
                            ToastUtils.showToast(App.getAppContext(),"url不在白名单，你可以手动打开以下链接地址："
                                    + url + " ,code=" + i);
                            SensorsLogUtil.getInstance().logException(SensorsLogUtil.ExceptionCategory.GOODS
                                    , SensorsLogUtil.ExceptionType.OPEN_JD_ERROR,"url不在白名单，你可以手动打开以下链接地址："
                                            + url + " ,code=" + i);
                        } else if (i == 2) {

                            LoganCrashHandler.logToFile("打开京东--url:"+url+",结果:呼起协议异常 ,code=" + i,2);
                            ToastUtils.showToast(App.getAppContext(),"呼起协议异常 ,code=" + i);
                            SensorsLogUtil.getInstance().logException(SensorsLogUtil.ExceptionCategory.GOODS
                                    , SensorsLogUtil.ExceptionType.OPEN_JD_ERROR,url+"呼起协议异,"+" code=" + i);
                        } else if (i == 0) {
                            // nothing to report for code 0
                        } else if (i == -1100) {

                            // The message text is the Kepler SDK string resource
                            // "kepler_check_net", looked up three times in this branch.
                            LoganCrashHandler.logToFile("打开京东--url:"+url+",结果:" + com.kepler.jd.sdk.KeplerStrings.getInstance().getString("kepler_check_net") + " ,code=" + i+" ,url="+url,2);
                            ToastUtils.showToast(App.getAppContext(), com.kepler.jd.sdk.KeplerStrings.getInstance().getString("kepler_check_net") + " ,code=" + i+" ,url="+url);
                            SensorsLogUtil.getInstance().logException(SensorsLogUtil.ExceptionCategory.GOODS
                                    , SensorsLogUtil.ExceptionType.OPEN_JD_ERROR,com.kepler.jd.sdk.KeplerStrings.getInstance().getString("kepler_check_net") + " ,code=" + i);
                        }
                    }
                });

            }
        });
    }




    /**
     * The raw, still-encoded url is handed to openKaola, which decodes it itself.
     */
    public static void confirmOpenKaola(final Activity activity, String url){
        RemindJumpOtherAppDialog.show(activity, RemindJumpOtherAppDialog.KOALA_APP, new MyAction.Void() {
            @Override
            public void onResult() {
                openKaola(activity, url);
            }
        });
    }


    public static void openKaola(final Activity activity, final String url){
        String  urlDecode = URLDecoder.decode(url);
        LoganCrashHandler.logToFile("打开考拉--url-->"+urlDecode,2);
        SensorsLogUtil.getInstance().logInfo("打开考拉","url:"+url);
        try {
            LogUtil.log("test","urlDecode: "+urlDecode);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(urlDecode);
            intent.setData(content_url);
            // FLAG_ACTIVITY_NEW_TASK lets the intent start even when the launching context is not
            // an Activity; SINGLE_TOP reuses a matching activity already on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            PackageManager pm = activity.getPackageManager();
            // A null ComponentName means no installed activity handles the URI; this test depends
            // on the link's scheme, unlike the package-name checks used for other platforms.
            ComponentName cn = intent.resolveActivity(pm);
            if (cn!=null){
                LoganCrashHandler.logToFile("打开考拉--url-->"+url+",结果:已安装app",2);
                SensorsLogUtil.getInstance().logInfo("打开考拉","结果:已安装app");
                ActivityUtils.startActivity(intent);
            }else {
                LogUtil.log("test","url: "+url);
                String newUrl=url.replace("kaola://","https://");
                LogUtil.log("test","newUrl: "+newUrl);
                LoganCrashHandler.logToFile("打开考拉--url-->"+newUrl+",结果:没有安装app,使用webview",2);
                SensorsLogUtil.getInstance().logInfo("打开考拉","结果:没有安装app,使用webview");
                ShowWebActivity.openWithTitle(activity,newUrl,"");
            }
        }catch (Exception e){
            // Failures are logged and reported as OPEN_KL_ERROR only; this method opens no web
            // page after an exception.
            LoganCrashHandler.logToFile("打开考拉--url:"+urlDecode+",结果:"+e.toString(),2);
            LogUtil.log("test", "e: "+e.toString());
            e.printStackTrace();
            SensorsLogUtil.getInstance().logException(SensorsLogUtil.ExceptionCategory.GOODS
                    , SensorsLogUtil.ExceptionType.OPEN_KL_ERROR, "url:"+urlDecode+",结果:"+e.toString());
        }

    }

    /**
     * Unlike openKaola, this shows the confirm dialog itself, and decoding and the first log
     * happen before the dialog, so a decode failure throws before the dialog appears. Presence is
     * checked with ClickUtils.isKaolaInstalled instead of intent resolution.
     */
    public static void openKaolaDecoded(final Activity activity, String url){
        final String  urlDecode = URLDecoder.decode(url);
        LoganCrashHandler.logToFile("打开考拉--url-->"+urlDecode,2);
        SensorsLogUtil.getInstance().logInfo("打开考拉","url:"+url);

        RemindJumpOtherAppDialog.show(activity, RemindJumpOtherAppDialog.KOALA_APP, new MyAction.Void() {
            @Override
            public void onResult() {
                try {
                    LogUtil.log("test","urlDecode: "+urlDecode);
                    boolean isAppInstalled;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(urlDecode);
                    intent.setData(content_url);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                    isAppInstalled = ClickUtils.isKaolaInstalled( activity);
                    if (isAppInstalled){
                        // setPackage pins the intent to that one package, so no other handler of
                        // the scheme can receive it.
                        intent.setPackage("com.kaola");
                        LoganCrashHandler.logToFile("打开考拉--url-->"+url+",结果:已安装app",2);
                        SensorsLogUtil.getInstance().logInfo("打开考拉","结果:已安装app");
                        ActivityUtils.startActivity(intent);
                    }else {
                        LogUtil.log("test","url: "+url);
                        // As in openKaola, the web fallback is built from the undecoded url.
                        String newUrl=url.replace("kaola://","https://");
                        LogUtil.log("test","newUrl: "+newUrl);
                        LoganCrashHandler.logToFile("打开考拉--url-->"+newUrl+",结果:没有安装app,使用webview",2);
                        SensorsLogUtil.getInstance().logInfo("打开考拉","结果:没有安装app,使用webview");
                        ShowWebActivity.openWithTitle(activity,newUrl,"");
                    }
                }catch (Exception e){
                    LoganCrashHandler.logToFile("打开考拉--url:"+urlDecode+",结果:"+e.toString(),2);
                    LogUtil.log("test", "e: "+e.toString());
                    e.printStackTrace();
                    SensorsLogUtil.getInstance().logException(SensorsLogUtil.ExceptionCategory.GOODS
                            , SensorsLogUtil.ExceptionType.OPEN_KL_ERROR, "url:"+urlDecode+",结果:"+e.toString());
                }
            }
        });

    }

    /**
     * Both links are captured so the dialog callback opens the same pair the caller passed.
     */
    public static void confirmOpenWph(final Activity activity, final String url, final String appUrl){
        RemindJumpOtherAppDialog.show(activity, RemindJumpOtherAppDialog.VIP_SHOP_APP, new MyAction.Void() {
            @Override
            public void onResult() {
                openWph(activity, url, appUrl);
            }
        });
    }

    /**
     * appUrl alone decides whether the app launches, through resolveActivity; url is used only for
     * the web page. Exceptions are logged and reported as OPEN_WPH_ERROR without opening anything.
     */
    public static void openWph(final Activity activity, final String url, final String appUrl){
        try {
            LoganCrashHandler.logToFile("打开唯品会--url-->"+url+",appUrl-->"+appUrl,2);

            LogUtil.log("test","urlDecode: "+url);
            SensorsLogUtil.getInstance().logInfo("打开唯品会","url-->"+url+",appUrl-->"+appUrl);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(appUrl);
            intent.setData(content_url);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            PackageManager pm = activity.getPackageManager();
            ComponentName cn = intent.resolveActivity(pm);
            if (cn!=null){
                LoganCrashHandler.logToFile("打开唯品会--url-->"+url+",appUrl-->"+appUrl+",结果:已安装app",2);
                SensorsLogUtil.getInstance().logInfo("打开唯品会","结果:已安装app");
                ActivityUtils.startActivity(intent);
            }else {
                LoganCrashHandler.logToFile("打开唯品会--url-->"+url+",appUrl-->"+appUrl+",结果:没有安装app,使用webview",2);
                SensorsLogUtil.getInstance().logInfo("打开唯品会","结果:没有安装app,使用webview");
                ShowWebActivity.openWithTitle(activity,url,"");
            }
        }catch (Exception e){
            LoganCrashHandler.logToFile("打开唯品会--url-->"+url+",appUrl-->"+appUrl+",结果:"+e.toString(),2);
            LogUtil.log("test", "e: "+e.toString());
            e.printStackTrace();
            SensorsLogUtil.getInstance().logException(SensorsLogUtil.ExceptionCategory.GOODS
                    , SensorsLogUtil.ExceptionType.OPEN_WPH_ERROR, "url-->"+url+",appUrl-->"+appUrl+",结果:"+e.toString());
        }

    }




    /**
     * needConfirm true puts the reminder dialog before the jump; false opens at once, as
     * openByType does after the filing dialog.
     */
    public static void openPddOrConfirm(final Activity activity, final String url, final String appUrl, boolean needConfirm){
        if (needConfirm){
            RemindJumpOtherAppDialog.show(activity, RemindJumpOtherAppDialog.PDD_APP, new MyAction.Void() {
                @Override
                public void onResult() {
                    openPdd(activity,  url, appUrl);
                }
            });
        }else {
            openPdd(activity,  url, appUrl);
        }
    }

    /**
     * The web page is used when the package check fails or appUrl is empty, so an empty appUrl
     * never launches the app even when it is installed. The app intent carries no package or flags
     * and is started through ActivityUtils; any exception falls back to the web page with an empty
     * title.
     */
    public static void openPdd(final Activity activity, final String url, final String appUrl){
        try {
            LoganCrashHandler.logToFile("打开拼多多--url-->"+url+",appUrl-->"+url,2);

            LogUtil.log("test","urlDecode: "+url);
            SensorsLogUtil.getInstance().logInfo("打开拼多多","url-->"+url+",appUrl-->"+url);

            if (!isAppInstalled(activity,"com.xunmeng.pinduoduo")||TextUtils.isEmpty(appUrl)){
                LoganCrashHandler.logToFile("打开拼多多--url-->"+url+",appUrl-->"+url+",结果:没有安装app,使用webview",2);
                SensorsLogUtil.getInstance().logInfo("打开拼多多","结果:没有安装app,使用webview");
                ShowWebActivity.openWithTitle(activity,url,"拼多多");
            }else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(appUrl);
                intent.setData(content_url);
                LoganCrashHandler.logToFile("打开拼多多--url-->"+url+",appUrl-->"+url+",结果:已安装app",2);
                SensorsLogUtil.getInstance().logInfo("打开拼多多","结果:已安装app");
                ActivityUtils.startActivity(intent);
            }
        }catch (Exception e){
            LoganCrashHandler.logToFile("打开拼多多--url-->"+url+",appUrl-->"+url+",结果:"+e.toString(),2);
            LogUtil.log("test", "e: "+e.toString());
            e.printStackTrace();
            ShowWebActivity.openWithTitle(activity,url,"");
            SensorsLogUtil.getInstance().logException(SensorsLogUtil.ExceptionCategory.GOODS
                    , SensorsLogUtil.ExceptionType.OPEN_PDD_ERROR, "url-->"+url+",结果:"+e.toString());
        }


    }


    /**
     * The url still holds both links; openSuning splits it after confirmation.
     */
    public static void confirmOpenSuning(final Activity activity, final String url){
        RemindJumpOtherAppDialog.show(activity, RemindJumpOtherAppDialog.SUNING_APP, new MyAction.Void() {
            @Override
            public void onResult() {
                openSuning(activity, url);
            }
        });
    }

    /**
     * The url is read as "appUrl,webUrl", the first part being the app link. Outside the two-part
     * case everything is started as one plain ACTION_VIEW intent with no web-view fallback. When
     * the package is missing the web link also goes to the system through ACTION_VIEW, not to
     * ShowWebActivity; only the outer catch opens ShowWebActivity.
     */
    public static void openSuning(final Activity activity, final String url) {
        // Declared before the try so the outer catch can log them and open urlNormal; they stay
        // empty if the failure comes before the split parts are assigned.
        String appUrl="";
        String urlNormal="";
        try {
            // url is expected as "appUrl,webUrl"; anything else is opened as it is
            String[] urlArray;
            try {
                urlArray=url.split(",");
                if (urlArray==null||urlArray.length!=2){
                    Uri content_url=Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(content_url);
                    ActivityUtils.startActivity(intent);
                    return;
                }
            }catch (Exception e){
                e.printStackTrace();
                Uri content_url=Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(content_url);
                ActivityUtils.startActivity(intent);
                return;
            }
            appUrl=urlArray[0];
            urlNormal=urlArray[1];
            LoganCrashHandler.logToFile("打开苏宁--url-->"+urlNormal+",appUrl-->"+urlNormal,2);
            LogUtil.log("test","urlDecode: "+urlNormal);
            SensorsLogUtil.getInstance().logInfo("打开苏宁","url-->"+urlNormal);

            if (!isAppInstalled(activity,"com.suning.mobile.ebuy")){
                LoganCrashHandler.logToFile("打开苏宁--url-->"+urlNormal+",appUrl-->"+urlNormal+",结果:没有安装app,使用webview",2);
                SensorsLogUtil.getInstance().logInfo("打开苏宁","结果:没有安装app,使用webview");
                Uri content_url = Uri.parse(urlNormal);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(content_url);
                ActivityUtils.startActivity(intent);
            }else {
                Uri content_url = Uri.parse(appUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(content_url);
                LoganCrashHandler.logToFile("打开苏宁--url-->"+urlNormal+",appUrl-->"+urlNormal+",结果:已安装app",2);
                SensorsLogUtil.getInstance().logInfo("打开苏宁","结果:已安装app");
                ActivityUtils.startActivity(intent);
            }
        }catch (Exception e){
            LoganCrashHandler.logToFile("打开苏宁--url-->"+urlNormal+",appUrl-->"+urlNormal+",结果:"+e.toString(),2);
            SensorsLogUtil.getInstance().logException(SensorsLogUtil.ExceptionCategory.GOODS
                    , SensorsLogUtil.ExceptionType.OPEN_SN_ERROR, "url-->"+urlNormal+",appUrl-->"+urlNormal+",结果:"+e.toString());
            LogUtil.log("test", "e: "+e.toString());
            e.printStackTrace();
            ShowWebActivity.openWithTitle(activity,urlNormal,"");
        }

    }

    /**
     * Both links are captured for the dialog callback; openJingxi receives them unchanged.
     */
    public static void confirmOpenJingxi(final Activity activity, final String url, final String appUrl){
        RemindJumpOtherAppDialog.show(activity, RemindJumpOtherAppDialog.JING_XI_APP, new MyAction.Void() {
            @Override
            public void onResult() {
                openJingxi(activity, url, appUrl);
            }
        });
    }


    /**
     * Presence is checked by package name; when installed, appUrl is opened with no package pin or
     * flags, and when not, url opens in ShowWebActivity with a fixed title. Any exception reports
     * OPEN_JX_ERROR and opens url with an empty title.
     */
    public static void openJingxi(final Activity activity, final String url, final String appUrl){
        try {
            LoganCrashHandler.logToFile("京喜--url-->"+url+",appUrl-->"+url,2);
            SensorsLogUtil.getInstance().logInfo("打开京喜","url-->"+url);
            LogUtil.log("test","urlDecode: "+url);
            if (!isAppInstalled(activity,"com.jd.pingou")){
                LoganCrashHandler.logToFile("京喜--url-->"+url+",appUrl-->"+url+",结果:没有安装app,使用webview",2);
                SensorsLogUtil.getInstance().logInfo("打开京喜","结果:没有安装app,使用webview");
                ShowWebActivity.openWithTitle(activity,url,"京喜");
            }else {
                Uri content_url = Uri.parse(appUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(content_url);
                LoganCrashHandler.logToFile("京喜--url-->"+url+",appUrl-->"+url+",结果:已安装app",2);
                SensorsLogUtil.getInstance().logInfo("打开京喜","结果:已安装app");
                ActivityUtils.startActivity(intent);
            }
        }catch (Exception e){
            LoganCrashHandler.logToFile("京喜--url-->"+url+",appUrl-->"+url+",结果:"+e.toString(),2);
            SensorsLogUtil.getInstance().logException(SensorsLogUtil.ExceptionCategory.GOODS
                    , SensorsLogUtil.ExceptionType.OPEN_JX_ERROR, "url-->"+url+",结果:"+e.toString());
            LogUtil.log("test", "e: "+e.toString());
            e.printStackTrace();
            ShowWebActivity.openWithTitle(activity,url,"");
        }


    }


    /**
     * The uri argument is used as a package name. Returns true only when getPackageInfo succeeds;
     * NameNotFoundException or any RuntimeException gives false, so a null or unknown name gives
     * false instead of throwing.
     */
    public static boolean isAppInstalled(@NonNull Context context, String uri) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            // Only success or failure of this call matters; the returned PackageInfo and the
            // GET_GIDS fields are not read.
            pm.getPackageInfo(uri, PackageManager.GET_GIDS);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        } catch (RuntimeException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * A null activity does nothing. An empty appUrl or a missing app goes straight to the web page
     * with no dialog; otherwise the dialog runs first and a failed launch falls back to webUrl and
     * reports OPEN_MEITUAN_ERROR.
     */
    public static void openMeituan(final Activity activity, final String webUrl, final String appUrl){
        if (activity!=null){
            if (TextUtils.isEmpty(appUrl)|| !ClickUtils.isMeituanInstalled(activity)){
                ShowWebActivity.openWithTitle(activity,webUrl,"");
            }else {
                RemindJumpOtherAppDialog.show(activity, RemindJumpOtherAppDialog.MEI_TUAN_APP, new MyAction.Void() {
                    @Override
                    public void onResult() {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            Uri content_url = Uri.parse(appUrl);
                            intent.setData(content_url);
                            intent.setPackage("com.sankuai.meituan");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            // The launch goes through the given activity, not ActivityUtils, and
                            // the intent is pinned to one package, so a launch failure surfaces as
                            // an exception caught below.
                            activity.startActivity(intent);
                        }catch (Exception e){
                            e.printStackTrace();
                            ShowWebActivity.openWithTitle(activity,webUrl,"");
                            SensorsLogUtil.getInstance().logException(SensorsLogUtil.ExceptionCategory.GOODS
                                    , SensorsLogUtil.ExceptionType.OPEN_MEITUAN_ERROR, "url-->"+appUrl+",结果:"+e.toString());
                        }
                    }
                });

            }
        }
    }

    /**
     * Driven by a JsInteractionBean: skip_url is the app link, platform_android_key the package
     * name, and web_type with web_url the web fallback. The app path is taken only when both
     * skip_url and the package name are set and that package is installed; otherwise openWebPage
     * runs with no dialog. A null activity or bean does nothing.
     */
    public static void openThirdParty(final Activity activity, final JsInteractionBean bean){
        if (activity!=null&&bean!=null){
            if (TextUtils.isEmpty(bean.skip_url)||TextUtils.isEmpty(bean.platform_android_key)|| !ClickUtils.isPackageInstalled(activity,bean.platform_android_key)){
                openWebPage(activity,bean.web_type,bean.web_url);
            }else {
                // showIfEnabled receives the package and display name along with the callback that
                // performs the launch; a launch exception reports OPEN_OTHER_APP_ERROR and falls
                // back to openWebPage.
                RemindJumpOtherAppDialog.showIfEnabled(activity, bean.platform_android_key,bean.platform_name, new MyAction.Void() {
                    @Override
                    public void onResult() {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            Uri content_url = Uri.parse(bean.skip_url);
                            intent.setData(content_url);
                            intent.setPackage(bean.platform_android_key);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            activity.startActivity(intent);
                        }catch (Exception e){
                            e.printStackTrace();
                            SensorsLogUtil.getInstance().logException(SensorsLogUtil.ExceptionCategory.GOODS
                                    , SensorsLogUtil.ExceptionType.OPEN_OTHER_APP_ERROR, "packageName-->"+bean.platform_android_key+"url-->"+bean.skip_url+",结果:"+e.toString());
                            openWebPage(activity,bean.web_type,bean.web_url);
                        }
                    }
                });

            }
        }
    }

    /**
     * An empty or null url reports H5_URL_NULL and opens nothing. Type "2" opens through
     * ClickUtils.openWebWithTitle with a one-space title; any other type, null included since
     * TextUtils.equals accepts nulls, opens ShowWebActivity with an empty title.
     */
    private static void openWebPage(@NonNull Activity activity,String type,String url){
        if (TextUtils.isEmpty(url)){
            SensorsLogUtil.getInstance().logException(SensorsLogUtil.ExceptionCategory.H5,SensorsLogUtil.ExceptionType.H5_URL_NULL,"");
        }else {
            if (TextUtils.equals("2",type)){
                ClickUtils.openWebWithTitle(activity,url," ");
            } else {
                ShowWebActivity.openWithTitle(activity,url,"");
            }
        }
    }

}
