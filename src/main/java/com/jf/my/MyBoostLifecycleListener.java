/*
 * Connects Flutter pages running on the FlutterBoost engine to native Android features over a
 * single method channel. Once the engine is created, onEngineCreated registers one handler that
 * picks a branch by the incoming method name. Most branches look up the top activity from
 * ActivityStack, parse a JSON string or cast a map argument, do the native work, and answer
 * through the MethodChannel result, often later from a callback. getCommonHeaders and
 * getDeviceInfoMap build maps that are serialized back to Dart. The geetestUtils field keeps state
 * across the initCustomFlow, startCustomFlow and destroyCustomFlow calls, which must arrive in
 * that order for a verification to use a live helper.
 */
package com.jf.my;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.geetest.sdk.GT3GeetestUtils;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.containers.MyBoostFlutterActivity;
import com.jf.my.Activity.ShareMoneyActivity;
import com.jf.my.Activity.ShowWebActivity;
import com.jf.my.Module.common.Activity.BaseActivity;
import com.jf.my.Module.common.Dialog.PddAuthDialog;
import com.jf.my.Module.common.dialog.LoadingHelper;
import com.jf.my.flutter.FlutterUrlRouter;
import com.jf.my.goods.shopping.presenter.GoodsDetailHelper;
import com.jf.my.login.ui.LoginSinglePaneActivity;
import com.jf.my.main.model.DeviceIdModel;
import com.jf.my.main.ui.dialog.HomeRedPackageDialog;
import com.jf.my.network.ApolloConfigRequest;
import com.jf.my.network.RequestSignUtil;
import com.jf.my.network.RetrofitManager;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.GoodsExtraDetailInfo;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.pojo.ShopGoodInfo;
import com.jf.my.pojo.SystemConfigBean;
import com.jf.my.pojo.UserInfo;
import com.jf.my.pojo.goods.TKLBean;
import com.jf.my.user.UserSession;
import com.jf.my.utils.AppConstants;
import com.jf.my.utils.AppJumpUtil;
import com.jf.my.utils.ClickUtils;
import com.jf.my.utils.FlutterUiConfigManager;
import com.jf.my.utils.GeetestHelper;
import com.jf.my.utils.GoodsUtil;
import com.jf.my.utils.JsonUtil;
import com.jf.my.utils.LogUtil;
import com.jf.my.utils.LoganCrashHandler;
import com.jf.my.utils.LoginUtils;
import com.jf.my.utils.MessageCountManager;
import com.jf.my.utils.PictureSelectUtil;
import com.jf.my.utils.PushSettingUtil;
import com.jf.my.utils.SensorsDataUtil;
import com.jf.my.utils.SensorsLogUtil;
import com.jf.my.utils.SharedPrefsUtils;
import com.jf.my.utils.SystemConfigCache;
import com.jf.my.utils.SystemConfigCache2;
import com.jf.my.utils.TaobaoUtil;
import com.jf.my.utils.ToastUtils;
import com.jf.my.utils.action.MyAction;
import com.jf.my.utils.action.RxAction;
import com.jf.my.utils.activity.ActivityStack;
import com.jf.my.utils.cache.AccountLogoutManager;
import com.jf.my.utils.encrypt.CryptoUtil;
import com.jf.my.utils.encrypt.SignParamCreator;
import com.jf.my.utils.fire.OssUploader;
import com.jf.my.utils.navigation.ImageJumpUtils;
import com.jf.my.view.RequestPermissionExplainDialog;
import com.luck.picture.lib.MyPictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.sensorsdata.analytics.android.sdk.util.SpSaveData;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle3.LifecycleProvider;

import io.flutter.plugin.common.MethodChannel;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements FlutterBoost's engine lifecycle callbacks, but only onEngineCreated does any work: it
 * installs the channel handler. The other three hooks are empty, so an instance holds nothing
 * besides the context and the geetest helper.
 */
public class MyBoostLifecycleListener implements FlutterBoost.BoostLifecycleListener {

    /**
     * Context supplied at construction. It is used for the toast text in copyDesc and to obtain
     * MessageCountManager; most other branches act on the current top activity instead.
     */
    private Context context;
    /**
     * Only stores the context. Nothing is registered until FlutterBoost calls onEngineCreated on
     * this listener.
     */
    public MyBoostLifecycleListener(Context context) {
        this.context = context;
    }

    /**
     * No work happens before the engine exists, because the channel below needs the engine's
     * DartExecutor.
     */
    @Override
    public void beforeCreateEngine() {

    }

    /**
     * Runs after the FlutterBoost engine is created. The channel is bound to that engine's
     * DartExecutor, so calls made from Dart pages on this engine reach the handler registered
     * here.
     */
    @Override
    public void onEngineCreated() {

        // Registers the handler under a channel name that the Dart side must also use. Every call
        // passes through one chain of method-name comparisons. A name that matches no branch
        // reaches notImplemented at the end of the chain.
        new MethodChannel(FlutterBoost.instance().engineProvider().getDartExecutor(), "miyuan_flutter_native_channel").setMethodCallHandler(
                (call, result) -> {
                    // Catches anything a branch throws, such as a ClassCastException when an
                    // argument has an unexpected shape, or a NullPointerException when a missing
                    // map value is unboxed. The trace is printed and that call gets no reply.
                    try{
                        // Logs every call. For passwordMd5 and decryptPhone the arguments are
                        // logged as ***, so the plain password and the encrypted phone value never
                        // reach the log.
                        LogUtil.log("MyBoostLifecycleListener","method  "+call.method+"  arguments  "+(call.method.equals("passwordMd5") || call.method.equals("decryptPhone") ? "***" : call.arguments));

                        //获取imei
                        if(call.method.equals("getImei")){

                            // The reply is the value from DeviceIdModel.getOaid. It is read with
                            // the application context, so this branch works even when no activity
                            // is on top.
                            String imei = DeviceIdModel.getInstance().getOaid(App.getAppContext());
                            result.success(imei);

                        }else if(call.method.equals("createSignParam")){

                            // The raw arguments go to SignParamCreator unchanged, and its JSON
                            // string is sent back as-is.
                            String jsonString = SignParamCreator.createSignParam(call.arguments);
                            result.success(jsonString);

                        }else if(call.method.equals("backHome")){
                            // Finishes every activity stacked above MainActivity, which brings
                            // MainActivity back to the front. No value is returned to Dart.
                            ActivityStack.getInstance().finishActivitiesAbove(MainActivity.class);
                        } else if(call.method.equals("copyDesc")){
                            final Activity activity = ActivityStack.getInstance().getTopActivity();
                            if(activity != null){
                                // The argument is a JSON string with text and hint keys. For
                                // example, {"text":"abc","hint":""} copies abc and, because the
                                // hint is empty, shows the default coayTextSucceed toast.
                                Map params = JsonUtil.toMap((String) call.arguments);
                                String copyText = (String) params.get("text");
                                ClickUtils.copyText(activity,copyText);
                                String hintText = (String) params.get("hint");
                                if (TextUtils.isEmpty(hintText))
                                    ToastUtils.show(context, context.getString(R.string.coayTextSucceed));
                                else ToastUtils.show(context,hintText);
                            }
                        }
                        else if(call.method.equals("newAuthTaobao")){
                            final Activity activity = ActivityStack.getInstance().getTopActivity();
                            if(activity != null) {
                                // Replies "1" or "0" when authorization reports its outcome.
                                // Without a top activity, authorization is not started.
                                TaobaoUtil.authorize(activity, new MyAction.One<Boolean>() {
                                    @Override
                                    public void onResult(Boolean isSuccess) {
                                        result.success(isSuccess?"1":"0");
                                    }
                                });
                            }

                        }else if(call.method.equals("getAllianceAppKey")){
                            final Activity activity = ActivityStack.getInstance().getTopActivity();
                            if(activity instanceof BaseActivity) {
                                // The authorization dialog is shown only when the top activity is
                                // a BaseActivity. Nothing is returned to Dart.
                                TaobaoUtil.showAuthorDialog((BaseActivity) activity);
                            }
                        }else if(call.method.equals("getTaobaoCouponInfo")){
                            try{
                                // The argument is ShopGoodInfo JSON. Parse and cast failures are
                                // caught right here, so they are only printed.
                                String goodsInfoJson = (String) call.arguments;
                                final Activity activity = ActivityStack.getInstance().getTopActivity();
                                ShopGoodInfo goodInfo = JsonUtil.fromJson(goodsInfoJson, ShopGoodInfo.class);
                                // The coupon lookup runs only when there is a BaseActivity on top
                                // and the JSON parsed. Its outcome is handled inside GoodsUtil and
                                // is not returned through the channel.
                                if(activity instanceof BaseActivity && goodInfo != null) {
                                    GoodsUtil.getCouponInfo((BaseActivity) activity,goodInfo,true);
                                }
                            }catch(Exception e){
                                e.printStackTrace();
                            }
                        }
                        else if(call.method.equals("getTaoKouLingAndShare")){
                            try{
                                String goodsInfoJson = (String) call.arguments;
                                final Activity activity = ActivityStack.getInstance().getTopActivity();
                                ShopGoodInfo goodInfo = JsonUtil.fromJson(goodsInfoJson, ShopGoodInfo.class);
                                if(activity instanceof BaseActivity && goodInfo != null) {
                                    // Shows a loading indicator on the top activity before the
                                    // request. When the callback delivers a TKLBean, it is
                                    // serialized to JSON and sent back.
                                    LoadingHelper.showLoading(activity,"");

                                    GoodsUtil.getTklAndShare((BaseActivity) activity, goodInfo, new MyAction.OnResult<TKLBean>() {
                                        @Override
                                        public void onResult(TKLBean tkl) {
                                            String tklBeanJson = JsonUtil.toJson(tkl);
                                            result.success(tklBeanJson);
                                        }
                                        @Override
                                        public void onResult() {

                                        }
                                    });
                                }
                            }catch(Exception e){
                                e.printStackTrace();
                            }
                        }
                        else if(call.method.equals("getTaoKouLing")){
                            try{
                                String goodsInfoJson = (String) call.arguments;
                                final Activity activity = ActivityStack.getInstance().getTopActivity();
                                ShopGoodInfo goodInfo = JsonUtil.fromJson(goodsInfoJson, ShopGoodInfo.class);
                                if(activity instanceof BaseActivity && goodInfo != null) {
                                    // requestTkl returns an observable. doFinally dismisses the
                                    // loading indicator whether the request succeeds or fails. The
                                    // observer replies with the TKLBean as JSON on success, or
                                    // with null on error, so once the request ends Dart gets one
                                    // of the two.
                                    GoodsUtil.requestTkl((BaseActivity) activity, goodInfo)
                                            .doFinally(new Action() {
                                                @Override
                                                public void run() throws Exception {
                                                    LoadingHelper.dismissLoading();
                                                }
                                            })
                                            .subscribe(new DataObserver(false) {
                                                @Override
                                                protected void onSuccess(Object data) {
                                                    // The data is cast to TKLBean before serialization,
                                                    // so the observable must emit that type.
                                                    showTkl((TKLBean) data);
                                                }
                                                @Override
                                                protected void onError(String code, String msg) {
                                                    result.success(null);
                                                }

                                                protected void showTkl(TKLBean tkl) {
                                                    String tklBeanJson = JsonUtil.toJson(tkl);
                                                    result.success(tklBeanJson);
                                                }
                                            });
                                }
                            }catch(Exception e){
                                e.printStackTrace();
                            }
                        }
                        else if(call.method.equals("share")){
                            try{
                                String jsonString = (String) call.arguments;
                                // Expects a JSON object whose goodInfo and tkl values are
                                // themselves JSON strings, each parsed into its own type. The
                                // share page opens only when both parse and the top activity is a
                                // BaseActivity.
                                Map map = JsonUtil.toMap(jsonString);
                                final Activity activity = ActivityStack.getInstance().getTopActivity();
                                ShopGoodInfo goodInfo = JsonUtil.fromJson((String) map.get("goodInfo"), ShopGoodInfo.class);
                                TKLBean tkl = JsonUtil.fromJson((String) map.get("tkl"), TKLBean.class);

                                if(activity instanceof BaseActivity && goodInfo != null && tkl != null) {
                                    ShareMoneyActivity.start(activity,goodInfo,tkl);
                                }
                            }catch(Exception e){
                                e.printStackTrace();
                            }
                        }

                        else if(call.method.equals("getSystemConfig")){
                            try{
                                String key = (String) call.arguments;
                                final Activity activity = ActivityStack.getInstance().getTopActivity();
                                // An empty key, or a top activity that is not a BaseActivity,
                                // skips the request entirely.
                                if(!TextUtils.isEmpty(key) && activity instanceof BaseActivity){
                                    SystemConfigCache2.requestConfig((BaseActivity)activity, key, new MyAction.One<SystemConfigBean>() {
                                        @Override
                                        public void onResult(SystemConfigBean bean) {
                                            // Replies only with a non-empty sysValue, and only if
                                            // the activity that started the request is not
                                            // finishing. In any other case the call gets no
                                            // answer.
                                            if(bean!=null && !TextUtils.isEmpty(bean.getSysValue())) {
                                                if(activity.isFinishing()){
                                                    return;
                                                }
                                                result.success(bean.getSysValue());
                                            }
                                        }
                                    });
                                }
                            }catch(Exception e){
                                e.printStackTrace();
                            }
                        }
                        else if(call.method.equals("getApolloConfig")){

                            String key = (String) call.arguments;
                            final Activity activity = ActivityStack.getInstance().getTopActivity();
                            // ApolloConfigRequest needs a LifecycleProvider activity. Any other
                            // top activity, including none, gets an immediate null reply, so the
                            // Dart side is never left waiting in that case.
                            if(activity instanceof LifecycleProvider) {
                                ApolloConfigRequest.getApolloConfig(activity, key, new MyAction.One<String>() {
                                    @Override
                                    public void onResult(String value) {
                                        result.success(value);
                                    }
                                });
                            }else{

                                result.success(null);
                            }
                        }
                        //神策埋点上传
                        else if(call.method.equals("reportWithEvent")){

                            try {

                                // Here the arguments are a map rather than a JSON string. event
                                // names the tracking event, and data is passed on to
                                // SensorsDataUtil as a string.
                                Map params = (Map) call.arguments;
                                String event = (String) params.get("event");
                                String data = (String) params.get("data");

                                LogUtil.logMessage("埋点 flutter event  " + event + " data " +  data);
                                SensorsDataUtil.getInstance().trackEvent(event, data);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        else if(call.method.equals("saveGoodsHistory")){

                            try {
                                String goodsInfoJson = (String) call.arguments;
                                // Adds the parsed goods to browsing history when the JSON parses.
                                // Nothing is returned.
                                ShopGoodInfo goodInfo = JsonUtil.fromJson(goodsInfoJson, ShopGoodInfo.class);
                                if (goodInfo != null) {
                                    GoodsUtil.saveGoodsHistory(goodInfo);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        else if(call.method.equals("saveGoodsImgHistory")){

                            try {
                                Map map = (Map) call.arguments;
                                // Both itemSourceId and data must be non-empty strings, and the
                                // top activity must be a BaseActivity. The history is saved with
                                // GoodsDetailHelper.HISTORY_SOURCE as its source.
                                String srcIds = (String) map.get("itemSourceId");
                                String webImgs = (String) map.get("data");
                                final Activity activity = ActivityStack.getInstance().getTopActivity();
                                if (!TextUtils.isEmpty(webImgs) && !TextUtils.isEmpty(srcIds) && activity instanceof BaseActivity) {
                                    GoodsDetailHelper.saveImgHistory(webImgs, srcIds, (BaseActivity)activity, GoodsDetailHelper.HISTORY_SOURCE);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        else if(call.method.equals("isPddAuth")){

                            try {
                                final Activity activity = ActivityStack.getInstance().getTopActivity();
                                if (activity instanceof BaseActivity) {
                                    // The three callback values are packed into one JSON object,
                                    // with auth sent as "1" or "0", for example
                                    // {"auth":"1","url":...,"schemaUrl":...}. If the activity
                                    // finished in the meantime, the reply is dropped.
                                    GoodsUtil.checkPddAuth((BaseActivity) activity, new MyAction.Three<Boolean, String, String>() {
                                        @Override
                                        public void onResult(Boolean auth, String url, String schemaUrl) {
                                            if(activity.isFinishing()){
                                                return;
                                            }
                                            Map map = new HashMap();
                                            map.put("auth", auth?"1":"0");
                                            map.put("url", url);
                                            map.put("schemaUrl", schemaUrl);
                                            String mapJson = JsonUtil.toJson(map);
                                            result.success(mapJson);
                                        }
                                    });
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        else if(call.method.equals("showPddAuthDialog")){

                            try {
                                final Activity activity = ActivityStack.getInstance().getTopActivity();
                                if (activity instanceof BaseActivity) {
                                    // Each of the three dialog buttons replies with its own
                                    // string: onCancel, onConfirm or onNotAuth. This lets Dart
                                    // tell which button was pressed. A finishing activity
                                    // suppresses the reply.
                                    PddAuthDialog dialog = new PddAuthDialog(activity, "申请拼多多绑定备案", "", "了解详情", "前往备案");
                                    dialog.setOnDialogClickListener(new PddAuthDialog.OnDialogOnClickListener() {
                                        @Override
                                        public void onLeftClick(View view) {

                                            if(activity.isFinishing()){
                                                return;
                                            }
                                            result.success("onCancel");
                                        }

                                        @Override
                                        public void onRightClick(View view) {
                                            if(activity.isFinishing()){
                                                return;
                                            }
                                            result.success("onConfirm");
                                        }

                                        @Override
                                        public void onNotAuthClick(View view) {
                                            if(activity.isFinishing()){
                                                return;
                                            }
                                            result.success("onNotAuth");
                                        }
                                    });
                                    dialog.show();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        else if(call.method.equals("openPDD")){

                            try {
                                Map map = (Map) call.arguments;
                                String url = (String) map.get("url");
                                // Both url and schemaUrl are required before
                                // AppJumpUtil.openPddOrConfirm is called with false as its last
                                // argument. Nothing is returned.
                                String schemaUrl = (String) map.get("schemaUrl");
                                final Activity activity = ActivityStack.getInstance().getTopActivity();
                                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(schemaUrl) && activity instanceof BaseActivity) {
                                    AppJumpUtil.openPddOrConfirm(activity, url, schemaUrl, false);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        else if(call.method.equals("getMultiPlatformCouponInfo")){

                            try{
                                String goodsInfoJson = (String) call.arguments;
                                final Activity activity = ActivityStack.getInstance().getTopActivity();
                                // Handled exactly like getTaobaoCouponInfo: the ShopGoodInfo JSON
                                // is parsed and passed to GoodsUtil.getCouponInfo with true.
                                ShopGoodInfo goodInfo = JsonUtil.fromJson(goodsInfoJson, ShopGoodInfo.class);
                                if(activity instanceof BaseActivity && goodInfo != null) {
                                    GoodsUtil.getCouponInfo((BaseActivity) activity,goodInfo,true);
                                }
                            }catch(Exception e){
                                e.printStackTrace();
                            }
                        }
                        else if(call.method.equals("gotoAction")){
                            try{
                                String imageJson = (String) call.arguments;
                                final Activity activity = ActivityStack.getInstance().getTopActivity();
                                // The argument is ImageInfo JSON, which ImageJumpUtils turns into
                                // a navigation from the top BaseActivity.
                                ImageInfo imageInfo = JsonUtil.fromJson(imageJson, ImageInfo.class);
                                if(activity instanceof BaseActivity && imageInfo != null) {
                                    ImageJumpUtils.jump(activity, imageInfo);
                                }
                            }catch(Exception e){
                                e.printStackTrace();
                            }
                        }
                        else if(call.method.equals("getSysNoticeIgnoreIds")){
                            try{
                                String imageJson = (String) call.arguments;
                                ImageInfo imageInfo = JsonUtil.fromJson(imageJson, ImageInfo.class);
                                if(imageInfo != null) {
                                    // Ignored notice ids are cached per user and per display page,
                                    // under the key phone + miyuan_SysNoticeDataIds2 +
                                    // displayPage. With phone P and display page 3, the key is
                                    // Pmiyuan_SysNoticeDataIds23. A missing entry answers "[]".
                                    ArrayList<String> sysNoticeDataIds =
                                            (ArrayList<String>) App.getCache().getAsObject(UserSession.getCurrentUser().getPhone() + "miyuan_SysNoticeDataIds2" + imageInfo.getDisplayPage());
                                    if(sysNoticeDataIds == null) {
                                        sysNoticeDataIds = new ArrayList();
                                    }
                                    result.success(JsonUtil.toJson(sysNoticeDataIds));
                                }
                            }catch(Exception e){
                                e.printStackTrace();
                            }
                        }
                        else if(call.method.equals("addSysNoticeIgnoreId")){
                            try{
                                String imageJson = (String) call.arguments;
                                ImageInfo imageInfo = JsonUtil.fromJson(imageJson, ImageInfo.class);
                                if(imageInfo != null) {
                                    // Reads the same per-user, per-page list as
                                    // getSysNoticeIgnoreIds, appends to it, and writes the whole
                                    // list back under the same key. The two branches must build
                                    // the key identically or they will see different lists.
                                    ArrayList<String> sysNoticeDataIds =
                                            (ArrayList<String>) App.getCache().getAsObject(UserSession.getCurrentUser().getPhone() + "miyuan_SysNoticeDataIds2" + imageInfo.getDisplayPage());
                                    if(sysNoticeDataIds == null) {
                                        sysNoticeDataIds = new ArrayList();
                                    }
                                    // The id is stored as a string, so id 42 becomes "42". No
                                    // membership check is made before adding. This branch sends no
                                    // reply.
                                    sysNoticeDataIds.add(imageInfo.getId()+"");
                                    App.getCache().put(UserSession.getCurrentUser().getPhone() + "miyuan_SysNoticeDataIds2" + imageInfo.getDisplayPage(), sysNoticeDataIds);
                                }
                            }catch(Exception e){
                                e.printStackTrace();
                            }
                        }
                        else if(call.method.equals("getUserInfo")){
                            try{
                                UserInfo userInfo = UserSession.getCurrentUser();
                                if(userInfo!=null) {
                                    // The session token is set on the current user object before
                                    // serializing, so the JSON reply carries it.
                                    userInfo.setToken(UserSession.getToken());
                                }
                                String jsonString = JsonUtil.toJson(userInfo);
                                result.success(jsonString);
                            }catch(Exception e){
                                e.printStackTrace();
                            }
                        }
                        else if(call.method.equals("getFlutterConfigParams")){
                            try{
                                // Builds a single JSON object. It always contains user (with the
                                // token set), versionCode (holding versionName), serverHost and
                                // sessionId. releaseTime, getPackageIP and grayHeader are added
                                // only under the conditions below.
                                Map map = new HashMap();
                                UserInfo userInfo = UserSession.getCurrentUser();
                                if(userInfo!=null) {
                                   userInfo.setToken(UserSession.getToken());
                                }
                                map.put("user", userInfo);
                                map.put("versionCode", AppConstants.AppConfig.versionName);
                                map.put("serverHost", RetrofitManager.getInstance().getServerHost());
                                // releaseTime is added only when the
                                // SYSTEM_NEW_VERSION_RELEASE_TIME config is already cached. This
                                // branch makes no request for it.
                                if (SystemConfigCache2.getCachedConfig("SYSTEM_NEW_VERSION_RELEASE_TIME") != null) {
                                    map.put("releaseTime",SystemConfigCache2.getCachedConfig("SYSTEM_NEW_VERSION_RELEASE_TIME").getSysValue());
                                }
                                // getPackageIP is read from shared preferences only in non-release
                                // builds, and sent only when it is non-empty.
                                if(ClickUtils.isRelease()==false) {
                                    String getPackageIP = (String)SharedPrefsUtils.getValue(App.getAppContext(),"miyuan_FLUTTER_ID_KEY","");
                                    if(!TextUtils.isEmpty(getPackageIP)){
                                        map.put("getPackageIP",getPackageIP);
                                    }
                                }
                                // When releaseType is 1, Dart receives grayHeader as {key:
                                // isGrayRelease, value: true}. This matches the isGrayRelease
                                // header that getCommonHeaders adds in the same case.
                                if (AppConstants.AppConfig.releaseType == 1) {
                                    Map grayParams = new HashMap();
                                    grayParams.put("key", "isGrayRelease");
                                    grayParams.put("value", "true");
                                    map.put("grayHeader",grayParams);
                                }
                                // sessionId comes from SpSaveData's sid entry and is an empty
                                // string when unset, the same source getCommonHeaders uses.
                                map.put("sessionId", SpSaveData.getString(App.getAppContext(), "sid", ""));
                                String mapJson = JsonUtil.toJson(map);
                                // 配置中含用户token，只记录字段名
                                LogUtil.logDetail("=======config "+map.keySet());
                                result.success(mapJson);
                            }catch(Exception e){
                                e.printStackTrace();
                            }
                        }
                        //热销排行榜
                        else if(call.method.equals("datailHotList")){
                            try{
                                final Activity activity = ActivityStack.getInstance().getTopActivity();
                                // The same argument JSON is parsed twice: into ShopGoodInfo for
                                // the analytics report, and into GoodsExtraDetailInfo for the
                                // subdivision fields. Both must succeed before anything is shown.
                                ShopGoodInfo goodInfo = JsonUtil.fromJson((String) call.arguments, ShopGoodInfo.class);// 商品数据 埋点使用
                                GoodsExtraDetailInfo goodExtraInfo = JsonUtil.fromJson((String) call.arguments, GoodsExtraDetailInfo.class);
                                if(activity instanceof BaseActivity && goodInfo != null && goodExtraInfo != null) {
                                    LoadingHelper.showLoading(activity);
                                    // Fetches the hot.sale.link config with the activity as the
                                    // lifecycle provider. The loading indicator shown just above
                                    // is dismissed first thing in the callback, even when the
                                    // config is null.
                                    SystemConfigCache.getInstance().getConfig((LifecycleProvider) activity,"hot.sale.link", new RxAction.One((LifecycleProvider) activity) {
                                        @Override
                                        protected void onCallBack(Object obj) {
                                            showHotSaleRank((SystemConfigBean) obj);
                                        }

                                        protected void showHotSaleRank(SystemConfigBean systemConfigBean) {
                                            LoadingHelper.dismissLoading();

                                            if (systemConfigBean != null) {
                                                String url = systemConfigBean.getSysValue();
                                                // Appends query parameters to the configured URL.
                                                // Rank and name are encoded with ClickUtils.encode,
                                                // while the id is appended raw. For id 12 the suffix
                                                // is
                                                // ?subdivisionRank=R&subdivisionId=12&subdivisionName=N,
                                                // with R and N encoded, and the page title is the
                                                // name followed by 热销榜.
                                                StringBuilder params = new StringBuilder();
                                                params.append("?")
                                                        .append("subdivisionRank=")
                                                        .append(ClickUtils.encode(goodExtraInfo.getSubdivisionRank()))
                                                        .append("&")
                                                        .append("subdivisionId=")
                                                        .append(goodExtraInfo.getSubdivisionId())
                                                        .append("&")
                                                        .append("subdivisionName=")
                                                        .append(ClickUtils.encode(goodExtraInfo.getSubdivisionName()));
                                                ShowWebActivity.start(activity,
                                                        String.format("%s%s", url, params.toString()),
                                                        goodExtraInfo.getSubdivisionName() + "热销榜");

                                                // After the web page opens, the goods click is
                                                // reported through SensorsDataUtil with the fixed
                                                // model and page id values shown.
                                                SensorsDataUtil.getInstance().reportBigData(new SensorsDataUtil.BigData()
                                                        .setShopGoodInfo(goodInfo)
                                                        .setModel("804")
                                                        .setElement_name("")
                                                        .setPageId("700"));
                                            }
                                        }
                                    });
                                }
                            }catch(Exception e){
                                e.printStackTrace();
                            }
                        }
                        else if(call.method.equals("selectPic")){
                            try{
                                Map map = (Map) call.arguments;
                                // max must arrive as an integer in the argument map. Any other
                                // type fails the cast, the catch below prints it, and the picker
                                // never opens.
                                int maxCount = (int) map.get("max");
                                Activity activity = ActivityStack.getInstance().getTopActivity();
                                if(activity instanceof MyBoostFlutterActivity) {
                                    MyBoostFlutterActivity flutterActivity = (MyBoostFlutterActivity)activity;
                                    // The result callback is set on the Flutter activity before
                                    // the picker starts, because the selection comes back through
                                    // that activity's activity-result path.
                                    flutterActivity.setActivityResultCallback(new MyAction.Three<Integer, Integer, Intent>() {
                                        @Override
                                        public void onResult(Integer requestCode, Integer resultCode, Intent data) {
                                            if (resultCode == Activity.RESULT_OK) {
                                                // Only RESULT_OK with request code 188 is processed.
                                                // Any other result leaves the call unanswered.
                                                if (requestCode == 188) {
                                                    // 图片选择结果回调
                                                    List<LocalMedia> selectMediaList = MyPictureSelector.obtainMultipleResult(data);
                                                    List<String> filePaths = new ArrayList<>();
                                                    if(selectMediaList == null || selectMediaList.size() == 0){
                                                        return;
                                                    }
                                                    // Uses each item's compressed path when present and
                                                    // falls back to its original path. Items with
                                                    // neither are skipped. If nothing was selected, the
                                                    // callback returns without replying.
                                                    for(LocalMedia media:selectMediaList){
                                                        if(!TextUtils.isEmpty(media.getCompressPath())){
                                                            filePaths.add(media.getCompressPath());
                                                        }else if(!TextUtils.isEmpty(media.getPath())){
                                                            filePaths.add(media.getPath());
                                                        }
                                                    }
                                                    if (result != null) {
                                                        // Joins the paths with commas, so [a.jpg, b.jpg]
                                                        // becomes a.jpg,b.jpg. If every item lacked a path,
                                                        // the reply is an empty string.
                                                        StringBuilder builder = new StringBuilder();
                                                        for(int i = 0;i < filePaths.size();i++){
                                                            if(i==0){
                                                                builder.append(filePaths.get(i));
                                                            }else{
                                                                builder.append(",");
                                                                builder.append(filePaths.get(i));
                                                            }
                                                        }
                                                        result.success(builder.toString());
                                                    }
                                                }
                                            }
                                        }
                                    });
                                    PictureSelectUtil.selectPictures(activity, maxCount);
                                }
                            }catch(Exception e){
                                e.printStackTrace();
                            }
                        }
                        else if(call.method.equals("putFileToOss")){
                            try{
                                // The argument is a list of local file paths. A null or empty
                                // list, or a top activity that is not a MyBoostFlutterActivity,
                                // means no upload and no reply.
                                List<String> filePaths = (List<String>) call.arguments;
                                if(filePaths != null && filePaths.size()>0) {
                                    Activity activity = ActivityStack.getInstance().getTopActivity();
                                    if (activity instanceof MyBoostFlutterActivity) {
                                        // The activity is remembered by its hashCode, so the reply
                                        // can be skipped if a different page is on top when all
                                        // uploads have finished.
                                        int activityHash = activity.hashCode();
                                        List<String> resultNames = new ArrayList<>();
                                        // resultNames collects only successful file names, in
                                        // completion order. runCounts only counts finished
                                        // uploads: every success or failure adds one entry, and
                                        // the batch is complete when its size equals the number of
                                        // paths.
                                        List<String> runCounts = new ArrayList<>();
                                        for(int i = 0;i<filePaths.size();i++){
                                            // Every upload starts in this loop without waiting for
                                            // the previous one. Callbacks can therefore arrive in
                                            // any order, and the order of the reply follows
                                            // completion, not input.
                                            OssUploader.getInstance().upload(filePaths.get(i), new MyAction.OnResult<String>() {
                                                @Override
                                                public void onResult(String fileName) {
                                                    handleResult(fileName);
                                                }

                                                @Override
                                                public void onResult() {
                                                    handleResult(null);
                                                }

                                                private void handleResult(String fileName){
                                                    if (!TextUtils.isEmpty(fileName)) {
                                                        resultNames.add(fileName);
                                                    }
                                                    runCounts.add("");
                                                    // Example: with three paths where the second fails,
                                                    // the third callback brings runCounts to size 3.
                                                    // resultNames then holds two names, and the reply
                                                    // joins those two with a comma.
                                                    if(runCounts.size() == filePaths.size()){

                                                        Activity topActivity = ActivityStack.getInstance().getTopActivity();
                                                        // Compares against the hash taken before the
                                                        // uploads. If the user has left that page, the
                                                        // collected names are dropped and no reply is sent.
                                                        if(topActivity!=null && topActivity.hashCode() == activityHash){

                                                            if (result != null) {
                                                                StringBuilder builder = new StringBuilder();
                                                                for(int i = 0;i < resultNames.size();i++){
                                                                    if(i==0){
                                                                        builder.append(resultNames.get(i));
                                                                    }else{
                                                                        builder.append(",");
                                                                        builder.append(resultNames.get(i));
                                                                    }
                                                                }
                                                                result.success(builder.toString());
                                                            }
                                                        }
                                                    }
                                                }
                                            });
                                        }

                                    }
                                }
                            }catch(Exception e){
                                e.printStackTrace();
                            }
                        }
                        else if(call.method.equals("getAppPushStatus")){

                            try{
                                Activity activity = ActivityStack.getInstance().getTopActivity();
                                boolean notifyStatus = false;
                                if(activity instanceof MyBoostFlutterActivity) {
                                    MyBoostFlutterActivity flutterActivity = (MyBoostFlutterActivity)activity;
                                    // Replies "1" when notifications are enabled for the app and
                                    // "0" otherwise. It answers only when the top page is a
                                    // Flutter activity.
                                    notifyStatus = PushSettingUtil.isNotificationEnabled(flutterActivity);
                                    result.success(notifyStatus?"1":"0");
                                }
                            }catch(Exception e){
                                e.printStackTrace();
                            }
                        }

                        else if(call.method.equals("decryptPhone")){

                            try{
                                String encryptedStr = (String) call.arguments;
                                // Empty input answers an empty string. A decrypt failure is caught
                                // and printed, and no reply is sent.
                                if (!TextUtils.isEmpty(encryptedStr)) {
                                    String decryptedData = CryptoUtil.decrypt(encryptedStr);
                                    result.success(decryptedData);
                                }else{
                                    result.success("");
                                }
                            }catch(Exception e){
                                e.printStackTrace();
                            }
                        }

                        else if(call.method.equals("getFlutterUIConfig")){

                            try{
                                FlutterUiConfigManager cmanager = FlutterUiConfigManager.getInstance();
                                // Sends FlutterUiConfigManager's page path map back serialized as
                                // JSON.
                                String configMapJson = JsonUtil.toJson(cmanager.getPagePathMap());
                                result.success(configMapJson);
                            }catch(Exception e){
                                e.printStackTrace();
                            }
                        }
                        /**
                         * 跳转指定商品淘系详情页
                         */
                        else if(call.method.equals("openTBGoodsDetail")){
                            // Parses ShopGoodInfo from the JSON argument and passes it, with the
                            // top activity and the value 1, to TaobaoUtil.openTaobaoSkipPage. No
                            // reply is sent.
                            ShopGoodInfo shopGoodInfo = JsonUtil.fromJson((String) call.arguments, ShopGoodInfo.class);
                            Activity activity = ActivityStack.getInstance().getTopActivity();
                            TaobaoUtil.openTaobaoSkipPage(activity, 1, shopGoodInfo);
                        }
                        /**
                         * 跳转淘系购物车
                         */
                        else if(call.method.equals("openTBShoppingCar")){
                            Activity activity = ActivityStack.getInstance().getTopActivity();
                            ImageJumpUtils.openTaobaoCart(activity);
                        }else if (httpRequestHeadMethod.equals(call.method)) {
                            // Replies with the header map from getCommonHeaders as JSON, so Dart
                            // can send the same version, nonce, timestamp and token headers as
                            // native requests.
                            String headersJson = JsonUtil.toJson(getCommonHeaders());
                            result.success(headersJson);
                        }
                        /**
                         * 写log到文本
                         */
                        else if (writeNativeMethod.equals(call.method)) {
                            String logContent;//写入内容
                            // flushTag starts at 2 and is replaced by the type value parsed from a
                            // string. For example, type "1" gives 1, while type "x" or a missing
                            // type throws inside the inner try and leaves 2.
                            Integer flushTag = 2;
                            Map logParams = (Map) call.arguments;
                            if(logParams != null){
                                try {
                                    // Integer.valueOf needs a numeric string. A non-String type
                                    // value fails the cast, and that failure is also caught here.
                                    flushTag = Integer.valueOf((String) logParams.get("type"));
                                }catch (Exception e){
                                    e.printStackTrace();
                                }

                                logContent = (String) logParams.get("data");
                                LoganCrashHandler.logToFile(logContent, flushTag);
                            }
                        }
                        /**
                         * 退出
                         */
                        else if (logoutMethod.equals(call.method)) {
                            // Logout is skipped while a login page is already in the stack, or
                            // when ClickUtils.isFastClick(100) reports a repeated call. Bursts of
                            // logout calls therefore do not trigger logout again.
                            if(ActivityStack.getInstance().hasActivityOfClass(LoginSinglePaneActivity.class) || ClickUtils.isFastClick(100)){
                                //正在跳转登录页或什么都不操作

                            }else{
                                //退出登录
                                LoginUtils.logout(true);
                            }
                            // Whichever branch ran, the call arguments are written to the log file
                            // with flag 3.
                            LoganCrashHandler.logToFile("" + call.arguments, 3);
                        }
                        /**
                         * 账号注销冻结页面，取消注销
                         */
                        else if (accountSealedCancelMethod.equals(call.method)) {
                            Map params = (Map) call.arguments;
                            // The map's msg value is used as the token for the sealed-account
                            // dialog. An empty msg shows nothing.
                            String token = (String) params.get("msg");
                            if (!TextUtils.isEmpty(token))
                                AccountLogoutManager.showAccountSealedDialog(token);
                        }
                        /**
                         * 账号注销过度页面
                         */
                        else if (accountLogoutSystemMethod.equals(call.method)) {
                            Map params = (Map) call.arguments;
                            // Same shape as account_sealed_cancel: msg carries the token, and the
                            // logout dialog opens only when it is non-empty.
                            String token = (String) params.get("msg");
                            if (!TextUtils.isEmpty(token))
                                AccountLogoutManager.showAccountLogoutDialog(token);
                        }
                        /**
                         * 获取设备信息
                         */
                        else if (getConfigInfoMethod.equals(call.method)) {
                            // Replies with getDeviceInfoMap serialized as JSON, which is {} when
                            // no id is available.
                            result.success(JsonUtil.toJson(getDeviceInfoMap()));
                        } else if (upLoadLogMethod.equals(call.method)) {
                            //上传神策日志
                            Map struct = (Map) call.arguments;
                            if (struct != null) {
                                // Only a non-empty title triggers the upload. message may be null
                                // and is passed through unchanged.
                                String title = (String) struct.get("title");
                                String message = (String) struct.get("message");
                                if (!TextUtils.isEmpty(title)) {
                                    SensorsLogUtil.getInstance().uploadLog(title, message);
                                }
                            }
                        }
                        /**
                         * 上传自定义异常日志
                         */
                        else if (upLoadExceptionLogMethod.equals(call.method)) {
                            Map struct = (Map) call.arguments;
                            if (struct != null) {
                                // Both codes must be integers in the map. They are turned into
                                // enums through fromCategoryCode and fromTypeCode. A missing code
                                // fails while unboxing to int, and the outer catch drops the call.
                                int exceptionType = (int) struct.get("exceptionType");
                                int exceptionCategory = (int) struct.get("exceptionCategory");
                                String errorMessage = (String) struct.get("message");
                                SensorsLogUtil.getInstance().uploadException(
                                        SensorsLogUtil.ExceptionCategory.fromCategoryCode(exceptionCategory),
                                        SensorsLogUtil.ExceptionType.fromTypeCode(exceptionType),
                                        errorMessage);
                            }
                        } else if (openFlutterPageMethod.equals(call.method)) {
                            //跳转flutter页面
                            Map struct = (Map) call.arguments;
                            Activity currentActivity = ActivityStack.getInstance().getTopActivity();
                            if (struct != null && currentActivity instanceof BaseActivity) {
                                String url = (String) struct.get("url");
                                Map params = (Map) struct.get("params");
                                // url and params are taken from the argument map and routed from
                                // the top BaseActivity. Nothing is returned to Dart.
                                FlutterUrlRouter.routeUrl(currentActivity, url, params);
                            }
                        } else if (getLocationMethod.equals(call.method)) {
                            //获取经纬度
                            Activity currentActivity = ActivityStack.getInstance().getTopActivity();
                            // showPermissionDialog defaults to true when the key is absent.
                            // Callers must pass false explicitly to get an immediate refusal
                            // instead of the explain dialog.
                            Map struct = (Map) call.arguments;
                            //是否显示权限申请弹窗
                            boolean isShowPermissionRequestDialog = struct.get("showPermissionDialog") != null ?
                                    (boolean) struct.get("showPermissionDialog") :
                                    true;
                            // locationMap is shared by every path below and serialized with
                            // fastjson. The possible replies are {"latitude":..,"longitude":..},
                            // {} when permission exists but no location is available, or
                            // {"refuse":true}.
                            Map locationMap = new HashMap();
                            // Without fine location permission, the explain dialog may be shown
                            // first. With the permission already granted, the location is read at
                            // once in the else branch.
                            if (ContextCompat.checkSelfPermission(currentActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                if (isShowPermissionRequestDialog) {
                                    RequestPermissionExplainDialog dialog = new RequestPermissionExplainDialog(currentActivity,
                                            "获取您的位置定位权限",
                                            "“橙意”需要您的定位权限用于获取您附近的商户、美食、优惠等信息",
                                            "拒绝",
                                            "开启");
                                    dialog.setCallBack(new RequestPermissionExplainDialog.OnCallBack() {
                                        @Override
                                        public void onNegative(Dialog dialog) {
                                            dialog.dismiss();
                                            // From onNegative the system permission request runs.
                                            // Each Permission result replies with coordinates when
                                            // granted, or with refuse when denied.
                                            new RxPermissions(currentActivity).requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                                                    .subscribe(new Consumer<Permission>() {
                                                        @Override
                                                        public void accept(Permission permission) throws Exception {
                                                            // Once granted, the location is read with the
                                                            // application context. A null location leaves the
                                                            // map without coordinates, so the reply is {}.
                                                            if (permission.granted) {
                                                                //已获得授权
                                                                Location location = ClickUtils.getLocation(App.getAppContext());
                                                                if (location != null) {
                                                                    locationMap.put("latitude", location.getLatitude());
                                                                    locationMap.put("longitude", location.getLongitude());
                                                                }
                                                            } else {
                                                                //未获得授权 回调拒绝
                                                                locationMap.put("refuse", true);
                                                            }
                                                            result.success(JSON.toJSONString(locationMap));
                                                        }
                                                    });
                                        }

                                        @Override
                                        public void onPositive(Dialog dialog) {
                                            // onPositive dismisses the dialog and replies with
                                            // refuse without asking the system for the permission.
                                            dialog.dismiss();
                                            //弹窗点击拒绝
                                            locationMap.put("refuse", true);
                                            result.success(JSON.toJSONString(locationMap));
                                        }
                                    }).show();
                                } else {
                                    //不显示弹窗 直接回调拒绝
                                    locationMap.put("refuse", true);
                                    // With the dialog turned off, the call is answered with refuse
                                    // immediately.
                                    result.success(JSON.toJSONString(locationMap));
                                }
                            } else {
                                //已有权限
                                Location location = ClickUtils.getLocation(App.getAppContext());
                                // Coordinates are added only for a non-null location. Otherwise
                                // Dart receives {}.
                                if (location != null) {
                                    locationMap.put("latitude", location.getLatitude());
                                    locationMap.put("longitude", location.getLongitude());
                                }
                                result.success(JSON.toJSONString(locationMap));
                            }
                        } else if (showAdvDialogMethod.equals(call.method)) {
                            //展示弹窗的方法
                            Activity currentActivity = ActivityStack.getInstance().getTopActivity();
                            if (currentActivity != null && call.arguments instanceof String) {
                                // The argument must be a String holding a JSON array of ImageInfo.
                                // An empty or unparsable list shows nothing. The dialog is created
                                // with 1008 as its last argument.
                                List<ImageInfo> imageInfos = JSON.parseArray((String) call.arguments, ImageInfo.class);
                                if (imageInfos != null && imageInfos.size() > 0) {
                                    HomeRedPackageDialog dialog = new HomeRedPackageDialog(currentActivity, imageInfos, "1008");
                                    dialog.show();
                                }
                            }

                        }
                        else if (getMessageNumberMethod.equals(call.method)) {
                            String params = (String)call.arguments;
                            if(!TextUtils.isEmpty(params)) {
                                //查询消息数
                                List<String> businessTypeCodes =JSON.parseArray(params,String.class);
                                // The argument is a JSON array of business type codes, passed on
                                // as a list. getCount's value is sent back directly.
                                result.success(MessageCountManager.getInstance(context).getCount(businessTypeCodes));
                            }
                        }
                        else if(removeMessageNumberMethod.equals(call.method)){
                            String params = (String)call.arguments;
                            if(!TextUtils.isEmpty(params)) {
                                //消除消息数
                                JSONObject parmaJson = JSON.parseObject(params);
                                // Keys are checked in order. clear set to true empties everything.
                                // Otherwise msgId removes one message. Otherwise businessType
                                // removes by type, narrowed by businessSubType when present. For
                                // example, {"clear":false,"msgId":"7"} reaches removeByMsgId("7").
                                if(parmaJson.containsKey("clear") && parmaJson.getBoolean("clear")){
                                    //清除全部
                                    MessageCountManager.getInstance(context).clearAll();
                                }else if(parmaJson.containsKey("msgId")){
                                    //按消息id清除
                                    MessageCountManager.getInstance(context).removeByMsgId(parmaJson.getString("msgId"));
                                }else if(parmaJson.containsKey("businessType")){
                                    //清楚自定义消息事件通知
                                    int businessType = parmaJson.getInteger("businessType");
                                    // businessType and businessSubType are unboxed to int, so they
                                    // must be numbers in the JSON. A missing value cannot reach
                                    // here because containsKey is checked first.
                                    if(parmaJson.containsKey("businessSubType")){
                                        int businessSubType = parmaJson.getInteger("businessSubType");
                                        MessageCountManager.getInstance(context).removeBySubType(businessType,businessSubType);
                                    }else{
                                        MessageCountManager.getInstance(context).removeByType(businessType);
                                    }
                                }
                            }
                            // Always answers success, including when the argument was empty or no
                            // key matched.
                            result.success("success");
                        }else if (getOrderAttributionMethod.equals(call.method)) {
                            // Returns SensorsDataUtil's module position chain, the same value
                            // getCommonHeaders sends as modulePositionChain.
                            result.success(SensorsDataUtil.getInstance().getModulePositionChain());
                        }
                        else if(call.method.equals("passwordMd5") && call.arguments instanceof String){
                            try{
                                String password = (String) call.arguments;
                                if (!TextUtils.isEmpty(password)) {
                                    String md5 = CryptoUtil.md5(password);
                                    result.success(md5);
                                }else{
                                    result.success("");
                                }
                            }catch(Exception e){
                                e.printStackTrace();
                                result.success("");
                            }
                        }

                        else if(call.method.equals("startCustomFlow")){
                            // Starts a verification flow on the top activity using the helper made
                            // by initCustomFlow, which is null if initCustomFlow has not run. The
                            // JSON content is forwarded, and the verify JSON is returned through
                            // result.
                            String jsonContent = (String)call.arguments;
                            Activity activity = ActivityStack.getInstance().getTopActivity();
                            if(activity != null && call.arguments instanceof String) {

                                GeetestHelper.startVerify(activity, 3, new MyAction.One<String>() {
                                    @Override
                                    public void onResult(String verifyJson) {
                                        result.success(verifyJson);
                                    }
                                },geetestUtils,5,jsonContent);
                            }
                        }else if(call.method.equals("initCustomFlow")){

                            Activity activity = ActivityStack.getInstance().getTopActivity();
                            // Creates the helper only when none exists. Repeated initCustomFlow
                            // calls keep the existing instance until destroyCustomFlow clears it.
                            if(activity != null && geetestUtils==null) {
                                geetestUtils = GeetestHelper.createGeetestUtils(activity);
                            }
                        }else if(call.method.equals("destroyCustomFlow")){
                            // Releases the helper and nulls the field, so a later initCustomFlow
                            // builds a fresh one.
                            if(geetestUtils!=null){
                                GeetestHelper.release(geetestUtils);
                                geetestUtils = null;
                            }
                        }
                        else {
                            // Any method name not matched above tells Dart the method is not
                            // implemented.
                            result.notImplemented();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
        );
    }


    /**
     * Builds the request headers. A millisecond timestamp is taken, a nonce is derived from it,
     * and a token is derived from both, so all three must come from the same call. An empty
     * versionName is first filled from the package and written back to AppConstants for later
     * calls.
     */
    public HashMap<String, Object> getCommonHeaders() {
        String timestamp = ""+System.currentTimeMillis();
        String nonce = RequestSignUtil.createNonce(timestamp);
        /** 获取 version **/
        HashMap<String, Object> headerMaps = new HashMap<>();
        // If versionName is empty and the package lookup also gives an empty name, versionName
        // stays empty and is sent as such in both version and versionCode.
        if (TextUtils.isEmpty(AppConstants.AppConfig.versionName)) {
            String appVersionName = ClickUtils.getVersionName(App.getAppContext());
            if (!TextUtils.isEmpty(appVersionName))
                AppConstants.AppConfig.versionName = appVersionName;
        }
        headerMaps.put("version", AppConstants.AppConfig.versionName);
        headerMaps.put("userAgent", AppConstants.AppConfig.userAgent);
        headerMaps.put("deviceId", AppConstants.AppConfig.deviceId);
        // 1：安卓
        headerMaps.put("os", "1");
        headerMaps.put("versionCode", AppConstants.AppConfig.versionName);
        headerMaps.put("gray", AppConstants.AppConfig.gray);
        headerMaps.put("timestamp", timestamp);
        headerMaps.put("nonce", nonce);
        // sessionId is read from SpSaveData's sid entry, with an empty string as the default.
        headerMaps.put("sessionId", SpSaveData.getString(App.getAppContext(), "sid", ""));
        // token is added only when createToken returns a non-empty value, so Dart may receive
        // headers without a token key.
        String token = RequestSignUtil.createToken(timestamp, nonce);
        if(!TextUtils.isEmpty(token))
            headerMaps.put("token", token);

        //添加灰度环境请求参数
        if(AppConstants.AppConfig.releaseType == 1){
            // When releaseType is 1, the gray flag is added as isGrayRelease=true.
            headerMaps.put("isGrayRelease","true");
        }
        // modulePositionChain is included only when SensorsDataUtil currently has a non-empty
        // chain.
        String modulePositionChain = SensorsDataUtil.getInstance().getModulePositionChain();
        if (!TextUtils.isEmpty(modulePositionChain)) {
            headerMaps.put("modulePositionChain", modulePositionChain);
        }
        LogUtil.log("CommonParamsInterceptor","head  version= "+AppConstants.AppConfig.versionName);
        LogUtil.log("CommonParamsInterceptor","head  userAgent= "+AppConstants.AppConfig.userAgent);
        LogUtil.log("CommonParamsInterceptor","head  timestamp= "+timestamp);
        LogUtil.log("CommonParamsInterceptor","head  nonce= "+nonce);
        // token 不写入日志
        LogUtil.log("CommonParamsInterceptor","head  token= "+(TextUtils.isEmpty(token) ? token : "***"));

        return headerMaps;
    }

    /**
     * Returns {deviceType: OAID, deviceValue: id} when getOaid gives a non-null value, otherwise
     * an empty map, which serializes to {}.
     */
    private Object getDeviceInfoMap() {
        HashMap infoMap = new HashMap();
        String deviceId = DeviceIdModel.getInstance().getOaid(App.getAppContext());
        if (deviceId != null) {
            infoMap.put("deviceType", "OAID");
            infoMap.put("deviceValue", deviceId);
        }
        return infoMap;
    }

    @Override
    public void onPluginsRegistered() {

    }

    @Override
    public void onEngineDestroy() {

    }


    /**
     * The constants below are compared against call.method in onEngineCreated. Changing a value
     * changes the name that Dart has to call.
     */
    static String httpRequestHeadMethod = "get_http_request_head";

    static String writeNativeMethod = "writeNative";

    static String logoutMethod = "logout";

    static String upLoadLogMethod = "upLoadLog";

    static String upLoadExceptionLogMethod = "upLoadExceptionLog";

    static String openFlutterPageMethod = "openFlutterPage";

    static String getLocationMethod = "getLocation";

    static String showAdvDialogMethod = "showAdvDialog";

    static String accountSealedCancelMethod = "account_sealed_cancel";

    static String accountLogoutSystemMethod = "account_logout_system";

    static String getConfigInfoMethod = "get_config_info";

    static String getMessageNumberMethod = "getMessageNumber";

    static String removeMessageNumberMethod = "removeMessageNumber";

    static String getOrderAttributionMethod = "get_order_attribution";

    /**
     * Geetest helper shared by initCustomFlow, startCustomFlow and destroyCustomFlow. It is null
     * before the first init and after each destroy, and it is read and written only inside the
     * channel handler.
     */
    GT3GeetestUtils geetestUtils;
}
