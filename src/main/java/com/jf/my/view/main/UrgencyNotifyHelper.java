/*
 * Lazily creates one UrgencyNotifyView and asks it to show the notice in the given container. The
 * bar's result, opened or closed, goes to an action that does nothing with it.
 */
package com.jf.my.view.main;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.jf.my.pojo.ImageInfo;
import com.jf.my.utils.action.MyAction;

/**
 * Shows an urgency notice (a system notification banner) in a screen's notice container.
 */
public class UrgencyNotifyHelper {
    private UrgencyNotifyView notifyView;

    public void showUrgencyNotify(Activity activity, RelativeLayout container, ImageInfo imageInfo) {
        // Null input shows nothing.
        if (activity == null || container == null || imageInfo == null) {
            return;
        }
        if (notifyView == null) {
            notifyView = new UrgencyNotifyView();
        }
        notifyView.show(activity, container, imageInfo, new MyAction.One<Integer>() {
            @Override
            public void onResult(Integer value) {
            }
        });
    }
}
