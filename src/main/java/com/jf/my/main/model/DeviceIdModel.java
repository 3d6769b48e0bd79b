/*
 * Keeps one lazily created DeviceIdModel that holds the oaid value read from SPUtils storage in
 * memory once it is non-empty.
 */
package com.jf.my.main.model;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;

public class DeviceIdModel {

    static DeviceIdModel instance;

    public static DeviceIdModel getInstance() {
        if (instance == null) {
            instance = new DeviceIdModel();
        }
        return instance;
    }

    String oaid;

    /**
     * Returns the held oaid if non-empty; otherwise it rereads storage, so an empty stored value
     * means every call reads again, and any exception yields "".
     */
    public String getOaid(Context mContext) {
        try {
            if (!TextUtils.isEmpty(oaid)) {
                return oaid;
            }
            oaid = SPUtils.getInstance().getString("miyuan_KEY_OAID", "");
            return oaid == null ? "" : oaid;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


}
