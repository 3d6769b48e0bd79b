/*
 * A process-wide singleton built from the application context, so it keeps no activity alive. The
 * base directory is chosen once, at first use.
 */
package com.velnovia.miyuan.cache;

import android.content.Context;

import java.io.File;

/**
 * The app's disk cache directory for media (the preloaded goods videos of VideoCacheManager),
 * under the app's external cache, or its internal cache when no external storage is mounted.
 */
public class DiskCacheHelper {

    private static final String DIR_NAME = "media-cache";

    private static volatile DiskCacheHelper instance;

    private final File cacheDir;

    private DiskCacheHelper(Context context) {
        File base = context.getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is not available, so the internal
        // cache is used instead.
        if (base == null) {
            base = context.getCacheDir();
        }
        cacheDir = new File(base, DIR_NAME);
    }

    public static DiskCacheHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DiskCacheHelper.class) {
                if (instance == null) {
                    instance = new DiskCacheHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * The cache directory, created when missing.
     */
    public File getCacheDir() {
        // Checked on every call because the system can clear cache directories while the app runs.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }
}
