/*
 * Shows a promotional banner described by an MKLInfo, with a close button. Tapping the banner
 * opens the info's target URL in ShowWebActivity and then dismisses the dialog. Every show and
 * every click is reported to analytics with the same model and position, using the target URL as
 * the product title.
 */
package com.jf.my.Module.common.Dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.jf.my.Activity.ShowWebActivity;
import com.jf.my.R;
import com.jf.my.pojo.MKLInfo;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.SensorsDataUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 弹窗
 */
public class MklDialog extends BaseDialog {
    private MKLInfo info;
    private Context context;
    ImageView bannerView, closeView;

    /**
     * The context must be an Activity, because the banner click casts it to one to open the web
     * page.
     */
    public MklDialog(Context context, MKLInfo info) {
        super(context, R.style.BlurDialog);

        this.context = context;
        this.info = info;

    }

    @Override
    protected int getViewLayout() {
        return R.layout.dialog_mkl;
    }

    @Override
    protected void initView() {
        bannerView = (ImageView) findViewById(R.id.iv_banner);
        closeView = (ImageView) findViewById(R.id.iv_close);

        LoadImgUtils.loadImg(context, bannerView, info.getPopupPic());
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The close click is reported before dismissing, while info is still set.
                trackClick("关闭");
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        bannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                trackClick("打开");
                // An empty title is passed, leaving the page title to ShowWebActivity.
                ShowWebActivity.openWithTitle((Activity) context, info.getTargetUrl(), "");
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    protected void initData() {

    }

    public void setInfo(MKLInfo info) {
        if (this.info != null) {
            this.info = info;
            initView();
        }
    }

    /**
     * Used by both buttons; only the element name tells the open and close clicks apart.
     */
    private void trackClick(String elementName) {
        SensorsDataUtil.getInstance().reportClick(new SensorsDataUtil.BigData()
                .setProducttitle(info.getTargetUrl())
                .setPosition("1")
                .setModel("114_6")
                .setElement_name(elementName));
    }

    /**
     * Exposure is reported after super.show(), once per call, so showing the same instance twice
     * reports twice.
     */
    @Override
    public void show() {
        super.show();
        SensorsDataUtil.getInstance().reportExposure(new SensorsDataUtil.BigData()
                .setPosition("1")
                .setElement_name("蜜源口令弹窗")
                .setProducttitle(info.getTargetUrl())
                .setModel("114_6"));
    }


}
