/*
 * Groups static helpers that share no state except lastClickTime, which isFastClick reads and
 * updates under the class lock. Many public methods are aliases that forward to another method
 * here (copyText, format, clearPath, getCode and others), so changing the target changes every
 * alias. The clipboard, package and location helpers go through Android system services, the page
 * helpers start activities, and loadImageThen reports through a callback once LoadImgUtils
 * finishes.
 */
package com.jf.my.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.jf.my.Activity.CashMoneyActivity;
import com.jf.my.Activity.ShowWebActivity;
import com.jf.my.App;
import com.jf.my.network.CallBackObserver;
import com.jf.my.user.UserSession;
import com.jf.my.utils.action.MyAction;
import com.jf.my.utils.fire.SystemPermissionUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small app-wide helpers: double-click guard, clipboard, app and device facts, installed apps,
 * and opening common pages.
 */
public class ClickUtils {

    /**
     * Time of the last accepted click on the elapsed-realtime clock, shared by every caller; 0
     * means no click has been accepted yet.
     */
    private static long lastClickTime;

    /**
     * True when the previous accepted click was less than intervalMillis ago (this one is to be
     * ignored); otherwise the click is accepted and remembered.
     */
    public static synchronized boolean isFastClick(int intervalMillis) {
        // elapsedRealtime keeps counting during deep sleep and ignores wall-clock changes, so the
        // measured gap stays correct.
        long now = SystemClock.elapsedRealtime();
        // Example with 500 ms: clicks at 1000 and 1300 are 300 apart, so the second is rejected
        // and lastClickTime stays 1000; a click at 1600 is accepted. A rejected click does not
        // restart the window, and while lastClickTime is still 0 any click is accepted.
        if (lastClickTime > 0 && now - lastClickTime < intervalMillis) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    // ---- clipboard ----

    public static void copyText(Activity activity, String text) {
        copyToClipboard(activity, text);
    }

    public static void copyTkl(Activity activity, String tkl) {
        copyToClipboard(activity, tkl);
    }

    public static void copyToClipboard(Context context, String text) {
        // Nothing is copied when there is no context.
        if (context == null) {
            return;
        }
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // A null text is stored as empty text, and the clip has no label.
            cm.setPrimaryClip(ClipData.newPlainText(null, text == null ? "" : text));
        }
    }

    /**
     * The form in which a clipboard text is remembered as already offered (trimmed); the main
     * screen does not offer a remembered text again.
     */
    public static String toStoredText(String text) {
        // Trimming makes the same text with different surrounding spaces compare equal.
        return text == null ? "" : text.trim();
    }

    /**
     * Same result as toStoredText; getPath below is another alias of it.
     */
    public static String format(String text) {
        return toStoredText(text);
    }

    public static String getPath(String text) {
        return toStoredText(text);
    }

    /**
     * Empties the clipboard, once the user has acted on its text.
     */
    public static void reset() {
        // Uses the application context, so the clipboard can be emptied without an activity.
        copyToClipboard(App.getAppContext(), "");
    }

    public static void clearPath() {
        reset();
    }

    // ---- text ----

    public static String removeSpaces(String text) {
        // \\s removes every whitespace character, including inner ones, not only those at the
        // ends.
        return text == null ? "" : text.replaceAll("\\s", "");
    }

    public static String keepDigits(String text) {
        // \\D matches any non-digit, so "12-34" becomes "1234"; null gives empty text.
        return text == null ? "" : text.replaceAll("\\D", "");
    }

    public static String encode(String value) {
        return UrlUtils.encode(value);
    }

    public static String formatImageUrl(String url) {
        return StringUtils2.formatImageUrl(url);
    }

    public static String formatUserId(String id) {
        return id == null ? "" : id.trim();
    }

    /**
     * Drops emoji and other symbols outside the basic plane from typed text.
     */
    public static InputFilter emojiFilter() {
        // Android calls filter on each edit with the new characters source[start, end). Returning
        // null accepts them unchanged, and returning text replaces them.
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                boolean changed = false;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    int type = Character.getType(c);
                    // Both halves of a surrogate pair have type SURROGATE, so a character outside
                    // the basic plane is dropped whole; OTHER_SYMBOL also drops symbols inside the
                    // basic plane, such as ©.
                    if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                        changed = true;
                    } else {
                        kept.append(c);
                    }
                }
                // Returning null when nothing was dropped keeps any spans on the typed text, which
                // the rebuilt string would lose.
                return changed ? kept.toString() : null;
            }
        };
    }

    // ---- app and device ----

    private static PackageInfo packageInfo(Context context) {
        // Any failure, not only a missing package, yields null, and callers treat null as unknown.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The app's version name (the manifest's, else the build's "6.5.10").
     */
    public static String getVersionName(Context context) {
        PackageInfo info = context == null ? null : packageInfo(context);
        // An empty version name from the manifest also falls back to the build constant.
        if (info != null && !TextUtils.isEmpty(info.versionName)) {
            return info.versionName;
        }
        return AppConfig.Version.CODE;
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    /**
     * The app's version code as text ("0" when unknown).
     */
    @SuppressWarnings("deprecation")
    public static String getVersionCode(Context context) {
        PackageInfo info = context == null ? null : packageInfo(context);
        if (info == null) {
            return "0";
        }
        // From API 28 the long version code is used, which also holds the major version bits;
        // older systems use the int field.
        return Build.VERSION.SDK_INT >= 28 ? String.valueOf(info.getLongVersionCode()) : String.valueOf(info.versionCode);
    }

    public static String getCode(Context context) {
        return getVersionCode(context);
    }

    /**
     * A release build is one that is not debuggable.
     */
    public static boolean isRelease() {
        Context context = App.getAppContext();
        // A null context counts as release, so debug-only behaviour stays off while the app
        // context is not yet available.
        return context == null || (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
    }

    public static boolean isReleaseMode() {
        return isRelease();
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static String getCurrentTime() {
        // A new formatter is made on each call, so no SimpleDateFormat is shared across threads;
        // it uses the device's default locale and time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    /**
     * The Java heap in use and its limit, in MB.
     */
    public static String getMemoryInfo() {
        Runtime rt = Runtime.getRuntime();
        // Used heap is total minus free. Dividing by 1024 * 1024 turns bytes into whole MB, so
        // 52,428,800 bytes shows as 50 and 3.9 MB shows as 3.
        long used = (rt.totalMemory() - rt.freeMemory()) / (1024 * 1024);
        long max = rt.maxMemory() / (1024 * 1024);
        return used + "MB/" + max + "MB";
    }

    /**
     * Device, system and app versions, for crash logs.
     */
    public static String getCrashInfo() {
        Context context = App.getAppContext();
        // Without a context, the build's version constant is used instead of the package lookup.
        return "time:" + getCurrentTime()
                + " brand:" + Build.BRAND + " model:" + Build.MODEL
                + " android:" + Build.VERSION.RELEASE + "(" + Build.VERSION.SDK_INT + ")"
                + " app:" + (context == null ? AppConfig.Version.CODE : getVersionName(context))
                + " memory:" + getMemoryInfo();
    }

    /**
     * The crash info plus the logged-in user, for log files.
     */
    public static String getLogHeader() {
        String userId = "";
        try {
            // Any failure reading the user leaves the id empty, so the header is still built.
            userId = formatUserId(UserSession.getCurrentUser().getId());
        } catch (Exception ignored) {
        }
        return getCrashInfo() + " user:" + userId;
    }

    /**
     * The last known location, when the location permission was granted; else null.
     */
    @SuppressLint("MissingPermission")
    public static Location getLocation(Context context) {
        // Either fine or coarse permission is enough; null is returned only when both are missing.
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return null;
        }
        Location best = null;
        // Only enabled providers are asked, and the fix with the newest time wins whatever its
        // accuracy; the result is null when no provider has a fix.
        for (String provider : lm.getProviders(true)) {
            Location location = lm.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    // ---- installed apps ----

    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Asks only for basic info (flags 0); NameNotFoundException means the package is
            // absent.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWeChatInstalled(Context context) {
        return isPackageInstalled(context, "com.tencent.mm");
    }

    /**
     * An alias of isWeChatInstalled that differs only in letter case.
     */
    public static boolean isWechatInstalled(Context context) {
        return isWeChatInstalled(context);
    }

    public static boolean isQqInstalled(Context context) {
        return isPackageInstalled(context, "com.tencent.mobileqq");
    }

    public static boolean isWeiboInstalled(Context context) {
        return isPackageInstalled(context, "com.sina.weibo");
    }

    public static boolean isTaobaoInstalled(Context context) {
        return isPackageInstalled(context, "com.taobao.taobao");
    }

    public static boolean isKaolaInstalled(Context context) {
        return isPackageInstalled(context, "com.kaola");
    }

    public static boolean isMeituanInstalled(Context context) {
        return isPackageInstalled(context, "com.sankuai.meituan");
    }

    // ---- pages ----

    public static void openLink(Activity activity, String url, String title) {
        // A null activity or an empty url opens nothing, without any message.
        if (activity != null && !TextUtils.isEmpty(url)) {
            ShowWebActivity.openWithTitle(activity, url, title);
        }
    }

    public static void openWebWithTitle(Activity activity, String url, String title) {
        openLink(activity, url, title);
    }

    public static void openAppSettings(Activity activity) {
        SystemPermissionUtil.openPermissionSetting(activity);
    }

    public static void openNotificationSettings(Activity activity) {
        PushSettingUtil.openPushSetting(activity);
    }

    /**
     * The withdrawal page for an amount; payType 2 withdraws the activity balance.
     *
     * @param source where the request came from (2: a Flutter page)
     */
    public static void openWithdraw(Activity activity, String totalMoney, int source, int payType) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, CashMoneyActivity.class);
        // Passes payType under "type", the amount text under "totalMoney" and the caller code
        // under "source" to CashMoneyActivity.
        intent.putExtra("type", payType);
        intent.putExtra("totalMoney", totalMoney);
        intent.putExtra("source", source);
        activity.startActivity(intent);
    }

    /**
     * Loads the image first (for a share that shows it); the callback gets its byte size, or
     * onResult() when it could not be loaded.
     */
    public static void loadImageThen(Activity activity, String url, final MyAction.OnResult<Integer> callback) {
        // An empty url reports failure at once, without starting a load.
        if (TextUtils.isEmpty(url)) {
            callback.onResult();
            return;
        }
        LoadImgUtils.loadBitmap(activity, url).subscribe(new CallBackObserver<Bitmap>() {
            @Override
            public void onNext(Bitmap bitmap) {
                // getByteCount is width × height × bytes per pixel, so a 100×100 ARGB_8888 bitmap
                // gives 40000; a null bitmap reports 0 as a success rather than a failure.
                callback.onResult(bitmap == null ? 0 : bitmap.getByteCount());
            }

            @Override
            public void onError(Throwable e) {
                callback.onResult();
            }
        });
    }
}
