/*
 * On process start the application keeps itself as a static instance and creates one main-looper
 * handler, exposed under two names. It opens a key-value cache under the files directory and
 * starts FlutterBoost. A start that is not the first one counts as an agreed privacy policy, so
 * the SDKs start at once. On a first start initSdk waits for a caller. Every static getter returns
 * null until onCreate has run.
 */
package com.jf.my;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.alibctriver.AlibcNavigateCenter;
import com.idlefish.flutterboost.FlutterBoost;
import com.jf.my.url.navigation.UrlNavigator;
import com.jf.my.utils.AppInitUtils;
import com.jf.my.utils.CrashReportCallback;
import com.jf.my.utils.TaobaoUtil;
import com.jf.my.utils.cache.KeyValueCache;
import com.jf.my.view.WelcomeView;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.util.Random;

/**
 * The application: shared storage, main-thread handlers and the run-wide flags the screens read
 * and write. The SDKs start only once the user has agreed to the privacy policy.
 */
public class App extends Application {

    private static App instance;
    private static KeyValueCache cache;
    /**
     * One Random is shared by the whole app through getRandom.
     */
    private static final Random random = new Random();

    public static Handler mainHandler;
    public static Handler handler;

    // run-wide flags
    public static boolean showStartImage = true;
    public static boolean canShowPushDialog = true;
    public static boolean canShowRedPackage = true;
    public static boolean canShowGuideVideo = true;
    public static boolean showNewWeal = true;
    public static boolean newUserAdPending = true;
    public static boolean clipboardCheckEnabled = true;
    public static boolean firstLaunch;
    public static boolean homeLoaded;
    public static boolean circleLoaded;
    public static boolean mineLoaded;

    private boolean agreePrivacy;
    private boolean sdkInitialized;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mainHandler = new Handler(Looper.getMainLooper());
        // handler and mainHandler are the same object, so either name posts to the main thread.
        handler = mainHandler;
        // getCache, getStore and getStorage all return this one cache, backed by "app_cache" in
        // the files directory.
        cache = new KeyValueCache(new File(getFilesDir(), "app_cache"));
        FlutterBoost.instance().init(new MyBoostLifecycleListener(this));
        // isFirstStart being false means the welcome pages were passed before, so agreement is
        // assumed and no second consent is asked.
        if (!WelcomeView.isFirstStart(this)) {
            setAgreePrivacy(true);
            initSdk();
        }
    }

    /** The SDK set-up; WelcomeFirstView calls it once the privacy agreement is accepted. */
    public void initSdk() {
        // initSdk may be called from onCreate and again from the welcome flow; the flag makes
        // every call after the first a no-op.
        if (sdkInitialized) {
            return;
        }
        // The flag is set before the SDK calls. If one of them throws, later calls still return
        // early and do not retry.
        sdkInitialized = true;
        AppInitUtils.init();
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        strategy.setCrashHandleCallback(new CrashReportCallback());
        CrashReport.initCrashReport(this, strategy);
        TaobaoUtil.initSdk();
        AlibcNavigateCenter.registerNavigateUrl(new UrlNavigator());
    }

    public void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    /** Called once the main screen has been set up after the welcome pages. */
    public void onMainCreated() {
        firstLaunch = false;
    }

    public void markUiShow(String key) {
        // The key is stored with "1" to record that the UI it names has been shown.
        getCache().put(key, "1");
    }

    public Bitmap getCachedBitmap(String key) {
        // Reads the bitmap from the same key-value cache as getCache.
        return getStorage().getBitmap(key);
    }

    public static App getInstance() {
        return instance;
    }

    public static App getApp() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /** getCache(), getStore() and getStorage() are one storage. */
    public static KeyValueCache getCache() {
        return cache;
    }

    public static KeyValueCache getStore() {
        return cache;
    }

    public static KeyValueCache getStorage() {
        return cache;
    }

    public static Random getRandom() {
        return random;
    }
}
