/*
 * Keeps a map from URL to its pending Future, guarded by this object's lock, and one worker thread
 * that runs preload for each task in turn. preload streams at most PRELOAD_BYTES into a temporary
 * file. It renames that file to the cache file only when not interrupted, and always drops the URL
 * from the map when done, so a failed URL can be added again later.
 */
package com.velnovia.miyuan.cache;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Preloads the start of videos that are about to be shown: the first PRELOAD_BYTES of each URL
 * are fetched in the background into DiskCacheHelper's directory, one file per URL. A task is
 * keyed by its URL, so adding a URL twice runs one task, and removing it cancels the task.
 */
public class VideoCacheManager {

    /**
     * How much of each video is fetched ahead: 512 KB.
     */
    static final int PRELOAD_BYTES = 512 * 1024;

    private static volatile VideoCacheManager instance;

    private final File cacheDir;

    /**
     * One thread, so preloads never compete with each other and run in submission order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Read and written only under this object's lock: the public methods are synchronized, and
     * preload takes the lock to remove its entry.
     */
    private final Map<String, Future<?>> tasks = new HashMap<>();

    private VideoCacheManager(Context context) {
        cacheDir = DiskCacheHelper.getInstance(context).getCacheDir();
    }

    public static VideoCacheManager getInstance(Context context) {
        if (instance == null) {
            synchronized (VideoCacheManager.class) {
                if (instance == null) {
                    instance = new VideoCacheManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Starts preloading url, shown at position in its list; tasks run one at a time in the order
     * they are added. Does nothing for an empty url, one already added, or one already cached.
     */
    public synchronized void addPreloadTask(final String url, int position) {
        if (TextUtils.isEmpty(url) || tasks.containsKey(url)) {
            return;
        }
        final File target = getCacheFile(url);
        // A finished file means this URL was already preloaded; partial downloads only ever exist
        // under the .tmp name.
        if (target.exists()) {
            return;
        }
        tasks.put(url, executor.submit(new Runnable() {
            @Override
            public void run() {
                preload(url, target);
            }
        }));
    }

    /**
     * Cancels the preload of url, if it is still waiting or running.
     */
    public synchronized void removePreloadTask(String url) {
        Future<?> task = tasks.remove(url);
        if (task != null) {
            // true interrupts the worker if the task is running; preload's loop sees the flag and
            // skips the rename.
            task.cancel(true);
        }
    }

    /**
     * The file that holds the preloaded start of url.
     */
    public File getCacheFile(String url) {
        // The name comes from the URL's hash in hex and its length; e.g. a 40-character URL whose
        // hashCode is 255 maps to ff_40.part.
        return new File(cacheDir, Integer.toHexString(url.hashCode()) + "_" + url.length() + ".part");
    }

    private void preload(String url, File target) {
        File temp = new File(target.getPath() + ".tmp");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Asks for bytes 0-524287; the read loop caps the total as well, so a server that
            // ignores Range still yields at most 512 KB.
            connection.setRequestProperty("Range", "bytes=0-" + (PRELOAD_BYTES - 1));
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int total = 0;
                int read;
                while (total < PRELOAD_BYTES && !Thread.currentThread().isInterrupted()
                        && (read = in.read(buffer, 0, Math.min(buffer.length, PRELOAD_BYTES - total))) != -1) {
                    out.write(buffer, 0, read);
                    total += read;
                }
            }
            if (!Thread.currentThread().isInterrupted()) {
                // Renaming last means the .part file only appears once it is complete, up to the
                // limit or to the end of a shorter video.
                temp.renameTo(target);
            }
        } catch (Exception e) {
            // A failed preload only means the video starts from the network.
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            // After a rename no temp file is left; after a failure or cancel this removes the
            // partial one.
            temp.delete();
            synchronized (this) {
                tasks.remove(url);
            }
        }
    }
}
