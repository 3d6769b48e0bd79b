/*
 * Checks and requests the overlay permission. Before Android 6.0 (API 23) the permission is
 * granted at install, so hasPermission is always true there and requestPermission does nothing.
 */
package com.jf.my.view.WindowManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Permission to draw over other apps, which the screen-search floating button needs.
 */
public class FloatPermissionUtil {

    public static boolean hasPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /**
     * Opens the system page where the user grants the permission; the result comes back to the
     * activity with the request code.
     */
    public static void requestPermission(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        // The "package:" URI opens this app's own entry on the settings page instead of the list
        // of all apps.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        // If no activity handles the intent, the exception is only printed and the caller receives
        // no result for requestCode.
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
