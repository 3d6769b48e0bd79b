/*
 * Returns a device id that stays the same across launches: a stored id is used first, otherwise
 * the system ANDROID_ID or a new random id is stored and reused.
 */
package com.jf.my.utils.fire;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.jf.my.utils.AppConstants;
import com.jf.my.utils.SharedPrefsUtils;

import java.util.UUID;

/**
 * The device id sent in the "deviceId" request header: the system's ANDROID_ID, else a random id
 * made once; both are kept under "miyuan_DEVICE_ID".
 */
public class DeviceIDUtils {
    private static final String KEY = "miyuan_DEVICE_ID";

    @SuppressLint("HardwareIds")
    public static String fetchDeviceId(Context context) {
        // The default "" means a missing entry and an empty one both fall through to making an id.
        String id = (String) SharedPrefsUtils.getValue(context, KEY, "");
        if (TextUtils.isEmpty(id)) {
            try {
                id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                // A failing lookup counts as no ANDROID_ID, so the random id is used instead.
                id = null;
            }
            if (TextUtils.isEmpty(id)) {
                // This gives 32 hex characters: the UUID's 36-character form without its four
                // hyphens.
                id = UUID.randomUUID().toString().replace("-", "");
            }
            SharedPrefsUtils.saveValue(context, KEY, id);
        }
        // The id is published on every call, including when the stored id was found.
        AppConstants.AppConfig.deviceId = id;
        return id;
    }
}
