package com.jf.my.utils;

import android.app.Activity;

import com.jf.my.App;
import com.jf.my.MainActivity;
import com.jf.my.Module.common.Dialog.base.CommonDialogTitleDialog;
import com.jf.my.utils.action.MyAction;
import com.jf.my.utils.activity.ActivityStack;

/**
 * The basic-feature ("tourist") mode, stored as "miyuan_TOURIST6510", limits the app to goods
 * browsing; features outside it ask the user to switch to the standard mode first.
 */
public class PrivacyUtil {

    public static boolean isPrivacyMode() {
        Object value = SharedPrefsUtils.getValue(App.getAppContext(), "miyuan_TOURIST6510", false);
        return value instanceof Boolean && (Boolean) value;
    }

    /**
     * Hands true to the callback when the basic-feature mode blocks the action.
     */
    public static void checkPrivacy(Activity activity, MyAction.One<Boolean> callback) {
        if (callback != null) {
            callback.onResult(isPrivacyMode());
        }
    }

    /**
     * Offers to leave the basic-feature mode; accepting clears it and restarts on the main screen.
     */
    public static void showPrivacyDialog(final Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        CommonDialogTitleDialog dialog = new CommonDialogTitleDialog(activity, "温馨提示",
                "基本功能模式仅支持使用商品列表浏览功能，进入标准模式体验更多功能", "立即体验", "取消");
        dialog.setOnSureListener(new CommonDialogTitleDialog.OnSureListener() {
            @Override
            public void onCancel() {
                // As in the tourist goods list, "立即体验" arrives through onCancel.
                SharedPrefsUtils.saveValue(activity, "miyuan_TOURIST6510", false);
                MainActivity.launch(activity);
                ActivityStack.getInstance().finishTouristActivities();
            }

            @Override
            public void onConfirm() {
            }
        });
        dialog.show();
    }
}
