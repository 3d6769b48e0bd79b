/*
 * Tells the user that a link was copied or an image saved, then offers to open the chat app to
 * share it. The type given at construction sets the hint text and picks which cache flag the
 * do-not-remind tick writes. The tick is saved only when the user taps open and the app is
 * installed. Outside taps close this dialog.
 */
package com.jf.my.Module.common.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jf.my.App;
import com.jf.my.R;
import com.jf.my.utils.ClickUtils;
import com.jf.my.utils.ShareUtils;
import com.jf.my.utils.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class WechatShareGuideDialog extends Dialog {
    /**
     * Any other type value leaves the layout's default hint text and writes no cache flag.
     */
    public static final int TYPE_URL = 0;// 链接
    public static final int TYPE_IMAGE = 1;// 图片

    private Context context;
    // 是否已经选择不在提醒
    private boolean checked;
    private int type;
    private TextView hintText;
    private TextView openWechatText;
    private ImageView checkIcon;


    public WechatShareGuideDialog(Context context, int type) {
        super(context, R.style.dialog);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wechat_share_guide);
        setCanceledOnTouchOutside(true);
        initViews();
    }

    private void initViews() {
        hintText = findViewById(R.id.tv_hint);
        openWechatText = findViewById(R.id.tv_open_wechat);
        checkIcon = findViewById(R.id.iv_check);
        if (type == TYPE_URL) {
            hintText.setText("下载链接已复制");
        } else if (type == TYPE_IMAGE) {
            hintText.setText("图片已保存到相册");

        }
        checkIcon.setOnClickListener(view -> {
            // The flag starts false, so the first tap shows the checked radio icon.
            checked = !checked;
            int iconRes = checked ? R.drawable.circle_icon_radio_checked : R.drawable.circle_icon_radio_unchecked;
            checkIcon.setImageResource(iconRes);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        openWechatText.setOnClickListener(view -> {
            // If the chat app is not installed, a toast is shown and the dialog stays open without
            // saving the tick.
            if (!ClickUtils.isWechatInstalled(context)) {
                ToastUtils.showToast(context, "请先安装微信客户端");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            if (checked) {
                if (type == TYPE_URL) {
                    // Stores "1" as a string under a key chosen by type, so the link and image
                    // reminders are turned off independently.
                    App.getCache().put("miyuan_IS_CLOSE_OPEN_WECHAT_SHARE_URL_GUIDE",
                            String.valueOf(1));
                } else if (type == TYPE_IMAGE) {
                    App.getCache().put("miyuan_IS_CLOSE_OPEN_WECHAT_SHARE_IMAGE_GUIDE",
                            String.valueOf(1));
                }
            }
            // Opens the chat app before dismissing; the dialog closes only on this path.
            ShareUtils.openWechat(context);
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });


    }
}
