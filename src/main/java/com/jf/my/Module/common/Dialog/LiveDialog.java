/*
 * Shows a dialog for one live-room info object, with a caption built from the user's nick and a
 * rounded cover image. `onCreate` inflates the layout and calls `refreshViews` once. `setLiveInfo`
 * calls it again for any non-null update. Taps on the close and confirm views go to an optional
 * `DialogClickListener`, and each click is then reported to the Sensors analytics helper. Neither
 * button dismisses the dialog, so dismissing is left to the listener.
 */
package com.jf.my.Module.common.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jf.my.R;
import com.jf.my.pojo.TbLiveInfo;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.LogUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LiveDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private ImageView coverImage;
    private TextView roomText;
    private TbLiveInfo liveInfo;
    private DialogClickListener clickListener;


    /**
     * `liveInfo` must not be null by the time `onCreate` runs, because `refreshViews` reads it
     * without a check.
     */
    public LiveDialog(Context context, TbLiveInfo liveInfo) {
        super(context, R.style.BlurDialog);
        this.context = context;
        this.liveInfo = liveInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live);
        setCanceledOnTouchOutside(false);
        refreshViews();
    }

    /**
     * A null argument is ignored and the previous info stays on screen. Call this only after the
     * dialog is created, because `refreshViews` looks up its views in the content view.
     */
    public void setLiveInfo(TbLiveInfo liveInfo) {
        if (liveInfo != null) {
            this.liveInfo = liveInfo;
            refreshViews();
        }
    }

    /**
     * Looking up views and setting click listeners again on each refresh does no harm, since
     * `setOnClickListener` replaces the earlier listener rather than adding one.
     */
    private void refreshViews() {
        coverImage = findViewById(R.id.iv_img);
        roomText = findViewById(R.id.tv_room);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);

        roomText.setText(context.getResources().getString(R.string.home_dialog_live, liveInfo.getUserNick()));
        String imageUrl = liveInfo.getCover16x9Url();
        // Protocol-relative cover URLs get an explicit scheme
        if (!TextUtils.isEmpty(imageUrl) && !imageUrl.contains("http:") && !imageUrl.contains("https:")) {
            imageUrl = "http:" + imageUrl;
        }
        LogUtil.log("test", "imageUrl: " + imageUrl);
        LoadImgUtils.loadRoundCornerImg(context, coverImage, imageUrl, R.drawable.live_dialog_bg, 12, false, false, true, true);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                if (clickListener != null) {
                    clickListener.onCancelClick(v);
                }
                break;
            case R.id.btn_confirm:
                if (clickListener != null) {
                    clickListener.onConfirmClick(v);
                }
                break;
        }
        // Runs for every click, whether or not a listener is set.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setClickListener(DialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Callbacks for the two buttons, each passed the view that was tapped.
     */
    public interface DialogClickListener {
        void onConfirmClick(View v);

        void onCancelClick(View v);
    }

}
