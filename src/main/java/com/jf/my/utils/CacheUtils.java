/*
 * Makes the picture, cache and download folders from StoragePaths, creating any missing parent
 * folders too.
 */
package com.jf.my.utils;

import com.jf.my.constants.StoragePaths;

import java.io.File;

/**
 * Creates the app's folders on external storage once storage permission is granted.
 */
public class CacheUtils {

    public static void initStorageDir() {
        for (String path : new String[]{StoragePaths.picturePath, StoragePaths.cachePath, StoragePaths.downloadPath}) {
            File dir = new File(path);
            // A folder that cannot be made is only logged, and the loop goes on to the next one.
            if (!dir.exists() && !dir.mkdirs()) {
                LogUtil.log("CacheUtils", "cannot create " + path);
            }
        }
    }
}
