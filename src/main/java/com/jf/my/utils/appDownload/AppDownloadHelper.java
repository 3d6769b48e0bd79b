/*
 * Offers and performs an app update. toUpdateAppBean pairs a fresh UpdateAppBean with the server's
 * upgrade info in a weak map, and showUpdateDialog looks that info up to fill the title and
 * message. The dialog's confirm button runs startUpdate, which downloads the package to a fixed
 * file and, once the download completes, opens the system installer through a FileProvider URI.
 * The bean's constraint flag decides whether the dialog can be dismissed.
 */
package com.jf.my.utils.appDownload;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.jf.my.pojo.AppUpgradeInfo;
import com.jf.my.utils.DownloadHelper;
import com.jf.my.utils.LogUtil;
import com.jf.my.utils.ToastUtils;
import com.jf.my.utils.appDownload.update_app.UpdateAppBean;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;

import java.io.File;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The app update: the dialog that offers it (without a "later" button when the update is
 * constrained) and the download and install of the new package.
 */
public class AppDownloadHelper {

    /**
     * UpdateAppBean keeps the default equals, so lookups go by identity: showUpdateDialog must get
     * the very instance toUpdateAppBean returned. The weak keys let an entry go once its bean is
     * no longer referenced.
     */
    private static final Map<UpdateAppBean, AppUpgradeInfo> infos = new WeakHashMap<>();

    public static UpdateAppBean toUpdateAppBean(AppUpgradeInfo info) {
        // The new bean's constraint flag stays false until the caller sets it.
        UpdateAppBean bean = new UpdateAppBean();
        if (info != null) {
            infos.put(bean, info);
        }
        return bean;
    }

    public static void showUpdateDialog(final Activity activity, final String downloadUrl, final UpdateAppBean bean,
                                        DialogInterface.OnDismissListener dismissListener) {
        if (activity == null || activity.isFinishing() || bean == null) {
            return;
        }
        AppUpgradeInfo info = infos.get(bean);
        // Without upgrade info or popup text a fixed default message is shown. The title carries
        // the edition only when one is given.
        String message = info == null || TextUtils.isEmpty(info.getPopUpsContent()) ? "发现新版本，是否立即更新？" : info.getPopUpsContent();
        // A constrained update cannot be cancelled with the back key and gets no negative button,
        // which leaves the confirm button as the only way out.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本" + (info == null || TextUtils.isEmpty(info.getEdition()) ? "" : " " + info.getEdition()))
                .setMessage(message)
                .setCancelable(!bean.isConstraint())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startUpdate(activity, downloadUrl, bean);
                    }
                });
        if (!bean.isConstraint()) {
            builder.setNegativeButton("以后再说", null);
        }
        AlertDialog dialog = builder.create();
        // Touches outside never close the dialog, whether the update is constrained or not.
        dialog.setCanceledOnTouchOutside(false);
        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }
        dialog.show();
    }

    /**
     * Downloads the package into the app's download folder and opens the installer.
     */
    public static void startUpdate(final Activity activity, String downloadUrl, UpdateAppBean bean) {
        if (activity == null || TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        // Falls back to internal app storage when the external files directory is unavailable.
        File dir = activity.getExternalFilesDir("download");
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        // The file name is fixed, so each download overwrites the previous package.
        final File apk = new File(dir, "update.apk");
        ToastUtils.showToast(activity, "正在下载新版本…");
        DownloadHelper.getInstance().download(downloadUrl, apk.getAbsolutePath(), new FileDownloadSampleListener() {
            @Override
            protected void completed(BaseDownloadTask task) {
                install(activity, apk);
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                LogUtil.log("AppDownloadHelper", "download failed: " + e);
                ToastUtils.showToast(activity, "下载失败，请稍后重试");
            }
        });
    }

    private static void install(Activity activity, File apk) {
        try {
            // The authority must match a FileProvider declared with the package name plus
            // ".fileprovider". getUriForFile throws for a file outside that provider's configured
            // paths, which ends in the catch below.
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // The read grant lets the installer open the content URI, and NEW_TASK starts it as a
            // task of its own.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
