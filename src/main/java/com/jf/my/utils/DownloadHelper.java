/*
 * Wraps the FileDownloader library behind a lazily created singleton, and getInstance sets the
 * library up with the application context before the first instance exists. download queues one
 * file and starts the queue bound to the caller's listener. downloadAll runs a batch into the
 * picture directory under one shared listener. pauseAll pauses running tasks, and scanMediaFile
 * asks the system media scanner to index a saved file.
 */
package com.jf.my.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.jf.my.App;
import com.jf.my.constants.StoragePaths;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadHelper {

    private static DownloadHelper instance;

    public static DownloadHelper getInstance() {
        if (instance == null) {
            synchronized (DownloadHelper.class) {
                // The second null check inside the lock stops a thread that waited on the lock
                // from running setup again.
                if (instance == null) {
                    FileDownloader.setup(App.getAppContext());
                    instance = new DownloadHelper();
                }
            }
        }
        return instance;
    }

    public void download(String url, String path, FileDownloadListener listener) {
        LogUtil.log("test", "url: " + url + "  savePath: " + path);
        // An empty url or path returns silently, so the listener gets no callback.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path)) {
            return;
        }

        // The task is marked as in-queue so it waits for start; setCallbackProgressTimes caps
        // progress callbacks at 300 for the whole download.
        FileDownloader.getImpl().create(url)
                .setCallbackProgressTimes(300)
                .setListener(listener)
                .setPath(path)
                .asInQueueTask()
                .enqueue();

        // Starts the queued tasks bound to this listener; true runs them one after another rather
        // than in parallel.
        FileDownloader.getImpl().start(listener, true);
    }

    public void downloadAll(final List<String> urls, FileDownloadListener listener) {
        // 校验数据
        if (urls == null || urls.size() == 0) {
            return;
        }

        // 所有下载任务的队列
        FileDownloadQueueSet queue = new FileDownloadQueueSet(listener);

        // 构造任务列表
        List<BaseDownloadTask> tasks = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            // The file is named after the URL's last path segment, suffix included.
            String name = urls.get(i).substring(urls.get(i).lastIndexOf("/") + 1);
            final BaseDownloadTask baseDownloadTask = FileDownloader.getImpl().create(urls.get(i))
                    .setPath(StoragePaths.picturePath + name);
            // Tags are 1-based positions in urls, letting the shared listener tell tasks apart;
            // two URLs ending in the same name write to the same path.
            tasks.add(baseDownloadTask.setTag(Integer.valueOf(i + 1)));
        }

        // Each failed task is retried once before the error reaches the listener; downloadTogether
        // runs the tasks in parallel.
        queue.setAutoRetryTimes(1);
        queue.downloadTogether(tasks);
        queue.start();
    }

    public void scanMediaFile(Context context, String path) {
        // Missing files are skipped; the broadcast lets the gallery pick up the file at this path.
        if (!ImageUtils.fileExists(path)) {
            return;
        }
        Intent i = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(new File(path));
        i.setData(contentUri);
        context.sendBroadcast(i);
    }

    public void pauseAll() {
        try {
            FileDownloader.getImpl().pauseAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
