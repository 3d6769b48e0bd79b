/*
 * Shows a prompt asking the user to turn on notifications, in one of two variants chosen by
 * `openPushType`. Type 1 uses a plain layout and its open button goes to the system notification
 * settings through `ClickUtils`. Any other type uses a second layout with an animated asset image
 * and opens `SettingActivity` instead. Each time `onCreate` runs, it saves the current time in the
 * app cache and reports an exposure event. Both buttons report a click and dismiss the dialog.
 */
package com.jf.my.Module.common.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.jf.my.Activity.SettingActivity;
import com.jf.my.App;
import com.jf.my.R;
import com.jf.my.utils.ClickUtils;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.SensorsDataUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class OpenPushDialog extends Dialog {

    private final Activity activity;
    /**
     * Only the value 1 is checked. It is read in `onCreate`, `initViews` and the open click, so
     * every other value takes the in-app settings path.
     */
    private int openPushType;

    public OpenPushDialog(Activity context,int openPushType) {
        super(context, R.style.dialog);
        this.activity = context;
        this.openPushType = openPushType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (openPushType == 1) {
            setContentView(R.layout.dialog_open_push);
        }else {
            setContentView(R.layout.dialog_open_push_my_setting);
        }
        // Only touches outside the dialog are blocked here. Cancelability is left unchanged, so
        // the back key can still close it.
        setCanceledOnTouchOutside(false);
        initViews();
        // Stored as epoch milliseconds turned into a decimal string by the `""` concatenation, and
        // overwritten on each `onCreate`.
        App.getCache().put("miyuan_SHOW_OPEN_PUSH_DIALOG_TIME", "" + System.currentTimeMillis());
        /**
         * 大数据埋点
         */
        SensorsDataUtil.getInstance().trackExposure(new SensorsDataUtil.BigData().setModel("114_7").setElement_name("开启消息通知弹窗"));
    }

    private void initViews() {
        // The asset gif is only loaded for the non-1 layout, which is the one looked up for
        // `iv_gif` here.
        if (openPushType != 1) {
            LoadImgUtils.loadImage(activity,"file:///android_asset/open_my_notification.gif",(ImageView) findViewById(R.id.iv_gif));
        }
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                SensorsDataUtil.getInstance().trackClick(new SensorsDataUtil.BigData().setModel("114_7").setElement_name("关闭"));
                OpenPushDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        findViewById(R.id.tv_to_open).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                SensorsDataUtil.getInstance().trackClick(new SensorsDataUtil.BigData().setModel("114_7").setElement_name("打开"));
                // Dismisses before navigating, so the dialog is closed whichever destination is
                // opened.
                OpenPushDialog.this.dismiss();
                if (openPushType == 1) {
                    ClickUtils.openNotificationSettings(activity);
                }else {
                    Intent intent = new Intent(activity, SettingActivity.class);
                    activity.startActivity(intent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }
}
