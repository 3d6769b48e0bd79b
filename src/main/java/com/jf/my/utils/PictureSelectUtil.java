package com.jf.my.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * Lets the user pick pictures; the result comes back to the activity with request code 188
 * (read by MyPictureSelector.obtainMultipleResult).
 */
public class PictureSelectUtil {
    public static final int REQUEST_CODE = 188;

    public static void selectPictures(Activity activity, int maxCount) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        intent.putExtra("max_count", maxCount);
        activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_CODE);
    }
}
