/*
 * Builds storage paths once, when the class loads. Picture, cache and download paths all resolve
 * to the same folder under the external storage root. For example, a root of /storage/emulated/0
 * yields /storage/emulated/0/MIYUAN5/.
 */
package com.jf.my.constants;

import android.os.Environment;

/**
 * 描述：存储路径相关
 *
 */

public class StoragePaths {
    /**
     * sd卡目录
     */
    public static String externalRootPath = Environment.getExternalStorageDirectory().getPath();

    public static String folderName = "MIYUAN5/";

    public static String qrFilePrefix = "goodqr_";

    /**
     * The fields are not final, so changing folderName later does not update this already computed
     * path.
     */
    public static String picturePath = externalRootPath + "/" + folderName;

    public static String cachePath = externalRootPath + "/" + folderName;

    public static String downloadPath = externalRootPath + "/" + folderName;
}
