/*
 * Builds ACTION_SEND intents for text links or local images and routes them all through send. send
 * checks that the target package is installed, addresses the intent to that package or to one
 * activity in it, starts it and reports to the optional listener. LinkShareUtil joins title,
 * content and URL into one plain-text body. ImageShareUtil first checks that the file exists, then
 * exposes it through a FileProvider URI with a read grant. No sharing SDK call is made: the
 * listener only mirrors whether startActivity succeeded, with a null platform and action 0.
 */
package com.jf.my.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;

import cn.sharesdk.framework.PlatformActionListener;

/**
 * Shares links and local images to WeChat (friends or moments), QQ, Qzone and Weibo by handing
 * them to the platform's app. The listener, when given, hears onComplete once the app was
 * opened, or onError when it is not installed.
 */
public class ShareHelper {

    /**
     * Package names of the target apps; send uses them both for the install check and to address
     * the intent.
     */
    private static final String WECHAT = "com.tencent.mm";
    private static final String QQ = "com.tencent.mobileqq";
    private static final String QZONE = "com.qzone";
    private static final String WEIBO = "com.sina.weibo";

    /**
     * A null activity returns silently, with no listener call. With a component, setClassName
     * sends the intent straight to that activity; without one, setPackage lets the system pick a
     * matching activity inside the package.
     */
    private static void send(Activity activity, Intent intent, String pkg, String component, PlatformActionListener listener) {
        if (activity == null) {
            return;
        }
        // When the app is missing, the user gets a toast, the listener gets onError with an
        // IllegalStateException naming the package, and the intent is never started.
        if (!ClickUtils.isPackageInstalled(activity, pkg)) {
            ToastUtils.showToast(activity, "请先安装对应的客户端");
            if (listener != null) {
                listener.onError(null, 0, new IllegalStateException(pkg + " not installed"));
            }
            return;
        }
        if (component != null) {
            intent.setClassName(pkg, component);
        } else {
            intent.setPackage(pkg);
        }
        // onComplete means only that the activity was launched, not that the user finished
        // sharing; any launch failure, such as no matching activity, goes to onError instead.
        try {
            activity.startActivity(intent);
            if (listener != null) {
                listener.onComplete(null, 0, new java.util.HashMap<String, Object>());
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(null, 0, e);
            }
        }
    }

    public static class LinkShareUtil {

        /**
         * Empty parts are skipped, and each present part before the URL ends with a newline; trim
         * removes the trailing newline when the URL is missing. Example: title "A", empty content
         * and url "u" give "A\nu".
         */
        private static Intent linkIntent(String title, String content, String url) {
            StringBuilder text = new StringBuilder();
            if (!TextUtils.isEmpty(title)) {
                text.append(title).append('\n');
            }
            if (!TextUtils.isEmpty(content)) {
                text.append(content).append('\n');
            }
            if (!TextUtils.isEmpty(url)) {
                text.append(url);
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // The subject is the raw title, which may be null or empty even when the body has
            // text.
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
            intent.putExtra(Intent.EXTRA_TEXT, text.toString().trim());
            return intent;
        }

        public static void shareLinkToWeixinFriend(Activity activity, String title, String content, String imageUrl, String url, PlatformActionListener listener) {
            send(activity, linkIntent(title, content, url), WECHAT, "com.tencent.mm.ui.tools.ShareImgUI", listener);
        }

        public static void shareLinkToWeixinCircle(Activity activity, String title, String content, String imageUrl, String url, PlatformActionListener listener) {
            // Moments take no plain text from other apps, so the link goes as a chat message
            // the user forwards.
            send(activity, linkIntent(title, content, url), WECHAT, "com.tencent.mm.ui.tools.ShareImgUI", listener);
        }

        public static void shareLinkToQq(Activity activity, String title, String content, String imageUrl, String url, PlatformActionListener listener) {
            send(activity, linkIntent(title, content, url), QQ, null, listener);
        }

        public static void shareLinkToQzone(Activity activity, String title, String content, String imageUrl, String url, PlatformActionListener listener) {
            send(activity, linkIntent(title, content, url), QZONE, null, listener);
        }

        public static void shareLinkToWeibo(Activity activity, String title, String content, String imageUrl, String url, PlatformActionListener listener) {
            send(activity, linkIntent(title, content, url), WEIBO, null, listener);
        }
    }

    public static class ImageShareUtil {

        private static Intent imageIntent(Activity activity, String localPath) {
            // The authority must match a provider declared as the package name plus
            // ".fileprovider". getUriForFile throws IllegalArgumentException for a path outside
            // that provider's configured paths, and it runs before the try block in send.
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(localPath));
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // Without this grant the receiving app could not read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return intent;
        }

        /**
         * A null activity, an empty path and a missing file all fail the same way: a toast, false
         * and no listener call. The check runs before imageIntent, so getUriForFile never gets an
         * absent file.
         */
        private static boolean exists(Activity activity, String localPath) {
            if (activity == null || TextUtils.isEmpty(localPath) || !new File(localPath).exists()) {
                ToastUtils.showToast(activity, "图片不存在");
                return false;
            }
            return true;
        }

        public static void shareImageToWeixinFriend(Activity activity, String localPath, PlatformActionListener listener) {
            if (exists(activity, localPath)) {
                send(activity, imageIntent(activity, localPath), WECHAT, "com.tencent.mm.ui.tools.ShareImgUI", listener);
            }
        }

        public static void shareImageToWeixinCircle(Activity activity, String localPath, PlatformActionListener listener) {
            if (exists(activity, localPath)) {
                // Unlike the friend share, this one addresses the timeline activity directly.
                send(activity, imageIntent(activity, localPath), WECHAT, "com.tencent.mm.ui.tools.ShareToTimeLineUI", listener);
            }
        }

        public static void shareImageToQq(Activity activity, String localPath, PlatformActionListener listener) {
            if (exists(activity, localPath)) {
                send(activity, imageIntent(activity, localPath), QQ, null, listener);
            }
        }

        public static void shareImageToQzone(Activity activity, String localPath, PlatformActionListener listener) {
            if (exists(activity, localPath)) {
                send(activity, imageIntent(activity, localPath), QZONE, null, listener);
            }
        }

        public static void shareImageToWeibo(Activity activity, String localPath, PlatformActionListener listener) {
            if (exists(activity, localPath)) {
                send(activity, imageIntent(activity, localPath), WEIBO, null, listener);
            }
        }
    }
}
