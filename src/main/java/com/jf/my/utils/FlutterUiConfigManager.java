/*
 * Maps Flutter page tags to locally cached UI bundle files and keeps those files in step with a
 * server config list. Configs are loaded from shared preferences when the instance is built,
 * replaced by fetchConfigs, saved back, and then any missing bundles are downloaded into a
 * flutterUI directory under the app files dir. After each save and after each finished download,
 * getPagePathMap is sent to Flutter on the event_channel_flutter_ui channel, so a page sees a path
 * once its file exists. File names come only from the bundle URL, which is what ties lookups and
 * downloads together.
 */
package com.jf.my.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.idlefish.flutterboost.FlutterBoost;
import com.jf.my.App;
import com.jf.my.network.RetrofitManager;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.observer.DataObserver;
import com.jf.my.pojo.FlutterUIConfigInfo;
import com.jf.my.utils.encrypt.CryptoUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.annotation.Nonnull;

public class FlutterUiConfigManager {

    /**
     * Null until a stored or fetched list is loaded. fetchConfigs replaces it as a whole rather
     * than merging.
     */
    private List<FlutterUIConfigInfo> configs;

    private static FlutterUiConfigManager instance;

    /**
     * Only tags listed here are reported to Flutter and only their bundles are downloaded. At
     * present it holds one tag.
     */
    private final List<String> pageTags = new Vector<>();

    /**
     * URLs with a download in progress, so repeated missing-file passes never start the same URL
     * twice. Entries are removed when the download completes or fails.
     */
    private final Set<String> downloadingUrls = new HashSet<>();

    private FlutterUiConfigManager() {
        pageTags.add("flutter_common_goods_list_item");
        loadLocalConfigs();
    }

    public static synchronized FlutterUiConfigManager getInstance() {
        if (instance == null) {
            instance = new FlutterUiConfigManager();
        }
        return instance;
    }


    /**
     * Every tracked tag gets an entry. The value is null when no config has a cached file for that
     * tag, for example before its first download finishes.
     */
    public Map<String, String> getPagePathMap() {
        Map<String, String> pagePathMap = new HashMap<>();
        if (pageTags != null) {
            for (int i = 0; i < pageTags.size(); i++) {
                String tag = pageTags.get(i);
                String path = getFilePathByTag(tag);
                pagePathMap.put(tag, path);
            }
        }
        return pagePathMap;
    }

    /**
     * The first config with a matching tag, a non-empty URL and an existing file wins. A matching
     * config whose file is absent is skipped and the search goes on.
     */
    private String getFilePathByTag(String tag) {
        String filePath = null;
        if (configs != null) {
            for (int i = 0; i < configs.size(); i++) {
                FlutterUIConfigInfo item = configs.get(i);
                if (item != null
                        && TextUtils.equals(item.getPageTag(), tag)
                        && !TextUtils.isEmpty(item.getCodeUrl())) {
                    File file = findCachedFile(item.getCodeUrl());
                    if (file != null) {
                        filePath = file.getAbsolutePath();
                        break;
                    }
                }
            }
        }
        return filePath;
    }


    /**
     * An empty stored string leaves configs unchanged. A parse failure is printed and also leaves
     * configs unchanged.
     */
    public void loadLocalConfigs() {
        try {
            String json = (String) SharedPrefsUtils.getValue(App.getAppContext(), "miyuan_FLUTTER_UI_CONFIG", "");
            if (!TextUtils.isEmpty(json)) {
                AppLog.logWithTag("flutterUIConfigs", "local configs =" + json);
                configs = JSONArray.parseArray(json, FlutterUIConfigInfo.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only configs for tracked tags whose file is not on disk are downloaded. Because the file
     * name depends only on the URL, a file that already exists is never fetched again.
     */
    private void downloadMissingConfigs() {
        if (configs != null) {
            for (int i = 0; i < configs.size(); i++) {
                FlutterUIConfigInfo item = configs.get(i);
                if (pageTags.contains(item.getPageTag())
                        && !TextUtils.isEmpty(item.getCodeUrl())) {
                    File file = findCachedFile(item.getCodeUrl());
                    if (file == null) {
                        downloadConfig(item);
                    }
                }
            }
        }
    }

    private void downloadConfig(FlutterUIConfigInfo item) {
        if (item == null || TextUtils.isEmpty(item.getCodeUrl())) {
            return;
        }
        final String url = item.getCodeUrl();
        // A URL that is already downloading is skipped. It is marked as downloading before the
        // directory check below.
        if (downloadingUrls.contains(url)) {
            return;
        }
        downloadingUrls.add(url);
        File cacheDir = getCacheDir();
        if (cacheDir == null) {
            return;
        }
        // Uses the same name that findCachedFile builds, so the finished file is found by later
        // lookups.
        File file = new File(cacheDir, buildFileName(item.getCodeUrl()));
        AppLog.logWithTag("flutterUIConfigs", "file =" + file.getPath());
        DownloadHelper.getInstance().download(item.getCodeUrl(), file.getPath(), new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                try {
                    downloadingUrls.remove(task.getUrl());
                    AppLog.logWithTag("flutterUIConfigs", "load completed file =" + task.getPath());
                    // Pushes the refreshed path map so Flutter can use the new file. Any exception
                    // here is printed, not rethrown.
                    FlutterBoost.instance().channel().sendEvent("event_channel_flutter_ui", getPagePathMap());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                // Removing the URL lets a later pass try the download again.
                downloadingUrls.remove(task.getUrl());
                LoganCrashHandler.logToFile("flutterUIConfigs 下载文件出错" + task.getUrl(), 2);
            }

            @Override
            protected void warn(BaseDownloadTask task) {
            }
        });
    }

    /**
     * Names take the form my_<md5>.fair.bin. If the digest comes back equal to the input, the
     * URL's hashCode is used in its place.
     */
    private String buildFileName(@Nonnull String codeUrl) {
        final String md5Code = CryptoUtil.md5(codeUrl);
        if (TextUtils.equals(md5Code, codeUrl)) {
            return "my_" + codeUrl.hashCode() + ".fair.bin";
        }
        return "my_" + md5Code + ".fair.bin";
    }

    private File findCachedFile(@Nonnull String codeUrl) {
        File cacheDir = getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        File file = new File(cacheDir, buildFileName(codeUrl));
        if (file.exists()) {
            return file;
        }
        return null;
    }

    /**
     * Returns null when the directory cannot be created. Lookups then report no file and downloads
     * stop.
     */
    private File getCacheDir() {
        File cacheDir = new File(App.getAppContext().getFilesDir().getAbsolutePath(), "flutterUI");
        if (!cacheDir.exists()) {
            if (!cacheDir.mkdir()) {
                return null;
            }
        } else {
            if (!cacheDir.isDirectory()) {
                if (!cacheDir.mkdir()) {
                    return null;
                }
            }
        }
        return cacheDir;
    }


    public void fetchConfigs() {
        Map<String, String> postParams = new HashMap<>();
        postParams.put("versionCode", ClickUtils.getVersionCode(App.getAppContext()));
        // The request sends the app version code and an os value fixed to "1".
        postParams.put("os", "1");
        RetrofitManager.getInstance().getCommonServiceE()
                .findFlutterUIConfig(postParams)
                .compose(ResponseFunctions.applySchedulers())
                .subscribe(new DataObserver<List<FlutterUIConfigInfo>>() {
                    @Override
                    protected void onSuccess(List<FlutterUIConfigInfo> data) {
                        updateConfigs(data);
                    }

                    // Replaces the list outright, so a config missing from the new list no longer
                    // maps to a path, even if its file is still on disk.
                    protected void updateConfigs(List<FlutterUIConfigInfo> data) {
                        configs = data;
                        persistConfigs();
                    }

                    @Override
                    protected void onDataListEmpty() {
                        if (configs != null) {
                            configs.clear();
                        }
                        persistConfigs();
                    }

                    // The order matters. The list is saved first, then Flutter gets the map of
                    // files already on disk, and only then are missing files requested. Each
                    // finished download sends the map again.
                    private void persistConfigs() {
                        String json = "";
                        if (configs != null) {
                            json = JSON.toJSONString(configs);
                        }
                        AppLog.logWithTag("flutterUIConfigs", json);
                        LoganCrashHandler.logToFile("flutterUIConfigs =  " + json, 2);
                        SharedPrefsUtils.saveValue(App.getAppContext(), "miyuan_FLUTTER_UI_CONFIG", json);
                        FlutterBoost.instance().channel().sendEvent("event_channel_flutter_ui", getPagePathMap());
                        downloadMissingConfigs();
                    }
                });
    }


}
