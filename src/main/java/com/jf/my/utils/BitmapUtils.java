/*
 * Subscribes to LoadImgUtils.loadBitmap with the application context and maps its two outcomes
 * onto one callback: the bitmap on success, and the no-argument onResult on error.
 */
package com.jf.my.utils;

import android.graphics.Bitmap;

import com.jf.my.App;
import com.jf.my.network.CallBackObserver;
import com.jf.my.utils.action.MyAction;

/**
 * Loads an image as a bitmap; the callback runs on the main thread, with no value on failure.
 */
public class BitmapUtils {

    public static void loadBitmap(String url, final MyAction.OnResult<Bitmap> callback) {
        LoadImgUtils.loadBitmap(App.getAppContext(), url).subscribe(new CallBackObserver<Bitmap>() {
            @Override
            public void onNext(Bitmap bitmap) {
                callback.onResult(bitmap);
            }

            @Override
            public void onError(Throwable e) {
                // The callback must treat this empty call as a failure.
                callback.onResult();
            }
        });
    }
}
