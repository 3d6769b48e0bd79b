/*
 * Shows and hides a network error banner inside an activity's own decor view rather than in a
 * separate window. The banner is inflated with a click that opens the airplane-mode settings
 * screen, then tagged with a fixed id. The add path uses that id to skip duplicates and the remove
 * path uses it to find the view again. Both public entries cast the context to Activity, so
 * callers must pass one.
 */
package com.jf.my.utils.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.jf.my.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class NetErrorWindow {

    private static final String TAG = "WindowUtils";


    /**
     * 添加网络错误提示视图
     */
    public static void addNetErrorView(Context context) {
        View netView = createNetErrorView(context);
        // This id is the marker hasNetErrorView and findNetErrorView search for; without it, a
        // second add would stack another banner.
        netView.setId(R.id.view_not_work_link_error);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.format = PixelFormat.TRANSLUCENT;//窗口透明

        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        ViewGroup viewGroup = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        if (viewGroup != null && !hasNetErrorView(viewGroup)) {
            viewGroup.addView(netView, params);
        }
    }

    /**
     * Only direct children of the decor view are checked, so a banner nested deeper is not seen.
     */
    private static boolean hasNetErrorView(ViewGroup viewGroup) {
        boolean flag = false;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt.getId() == R.id.view_not_work_link_error) {
                flag = true;
            }
        }
        return flag;
    }

    private static View findNetErrorView(ViewGroup viewGroup) {
        // If several children carry the id, the last one found wins, and only that one is removed
        // per call.
        View result = null;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt.getId() == R.id.view_not_work_link_error) {
                result = childAt;
            }
        }
        return result;
    }

    /**
     * 移除网络错误提示视图
     */
    public static void removeNetErrorView(Context context) {
        ViewGroup viewGroup = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        boolean attached = hasNetErrorView(viewGroup);
        if (viewGroup != null && attached) {
            View netErrorView = findNetErrorView(viewGroup);
            if (netErrorView != null) {
                viewGroup.removeView(netErrorView);
            }
        }
    }

    /**
     * 加载网络错误提示布局
     *
     * @return 返回提示布局
     */
    public static View createNetErrorView(final Context context) {
        // With a null parent, the layout's root layout attributes are not applied; the size comes
        // from the wrap-content params set in addNetErrorView.
        View netErrorView = LayoutInflater.from(context).inflate(R.layout.view_net_work, null);
        netErrorView.findViewById(R.id.rl_net).setOnClickListener(new View.OnClickListener() {

            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
                context.startActivity(intent);
                // Reports the click to the analytics helper after starting the settings screen.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return netErrorView;
    }

}
