/*
 * Requests one Android runtime permission through RxPermissions and reacts to the result for an
 * Activity. requestStoragePermission is a shorthand that routes WRITE_EXTERNAL_STORAGE into
 * requestPermission. On a grant it logs the event, prepares the storage directory and runs the
 * optional callback. Otherwise it picks a Chinese explanation for storage, camera or calendar
 * permissions and shows a dialog that can send the user to the app settings; other permissions get
 * no dialog.
 */
package com.jf.my.utils.permission;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.jf.my.utils.ClickUtils;
import com.jf.my.utils.action.MyAction;
import com.jf.my.utils.CacheUtils;
import com.jf.my.utils.fire.FireLogger;
import com.jf.my.view.RequestPermissionExplainDialog;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class PermissionRequester {
    public static void requestStoragePermission(Activity activity, MyAction.Void callback) {
        requestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, callback);
    }

    /**
     * @param permission 系统权限  Manifest.permission 类查看， 默认的都可以
     * @param callback   权限授予后的回调
     */
    public static void requestPermission(Activity activity, String permission, MyAction.Void callback) {
        // Each call wraps the given activity in a new RxPermissions; requestEach emits a
        // Permission result for the single name passed in.
        new RxPermissions(activity).requestEach(permission)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            FireLogger.logEvent("requestOne", "permission state  == granted");
                            // This runs on any grant, not only storage; for example, granting
                            // CAMERA also calls initStorageDir.
                            CacheUtils.initStorageDir();
                            // The callback may be null, in which case a grant only logs and
                            // initialises storage.
                            if (callback != null) {
                                callback.onResult();
                            }
                            return;
                        } else {
                            //未授权时弹窗说明用途，引导去设置中开启。
                            FireLogger.logEvent("requestOne", "permission state  == goSetting");
                            String content = null;
                            // A switch on a String compares with equals; READ_CALENDAR and
                            // WRITE_CALENDAR share one text, and an unlisted name such as
                            // ACCESS_FINE_LOCATION leaves content null.
                            switch (permission.name) {
                                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                                    content = "权限用于访问相册，保存或上传图片等，不开启无法使用该服务哦";
                                    break;
                                case Manifest.permission.CAMERA:
                                    content = "权限用于扫描二维码、拍摄图片或视频，不开启无法使用该服务哦";
                                    break;
                                case Manifest.permission.WRITE_CALENDAR:
                                case Manifest.permission.READ_CALENDAR:
                                    content = "权限用于活动提醒，不开启无法使用该服务哦";
                                    break;
                            }
                            // isEmpty is true for null, so an unlisted permission ends here with
                            // only the log event and no dialog.
                            if (!TextUtils.isEmpty(content)) {
                                new RequestPermissionExplainDialog(activity, content, "取消", "去开启")
                                        .setCallBack(new RequestPermissionExplainDialog.OnCallBack() {
                                            @Override
                                            public void onNegative(Dialog dialog) {
                                                // Dismissing first closes the dialog before
                                                // openAppSettings sends the user to the app's system
                                                // settings page.
                                                dialog.dismiss();
                                                ClickUtils.openAppSettings(activity);
                                            }
                                        })
                                        .show();
                            }
                        }
                    }
                });
    }

}
