/*
 * Shows one activity image in a popup that taps outside don't close. initView takes the first
 * image of the list, loads its picture, and wires the picture and the close button. Each button
 * sends a click event with pageId, tells the callback which of the two ended the popup, and
 * dismisses it. The picture then also opens its target.
 */
package com.jf.my.main.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.jf.my.Module.common.Dialog.BaseDialog;
import com.jf.my.R;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.SensorsDataUtil;
import com.jf.my.utils.navigation.ImageJumpUtils;

import java.util.List;

/**
 * The activity popup (red package) of the home screen or a Flutter page: the first image's
 * picture; a tap on it opens the image's target, the close button only closes. The callback tells
 * which of the two ended it (true: the picture was opened).
 */
public class HomeRedPackageDialog extends BaseDialog {

    private final Activity activity;
    private final List<ImageInfo> images;
    /**
     * Page id sent with every click event; it is null when the two-argument constructor is used.
     */
    private final String pageId;
    private OnCallBack callBack;

    public HomeRedPackageDialog(Activity activity, List<ImageInfo> images) {
        this(activity, images, null);
    }

    public HomeRedPackageDialog(Activity activity, List<ImageInfo> images, String pageId) {
        super(activity, R.style.dialog);
        this.activity = activity;
        this.images = images;
        this.pageId = pageId;
    }

    public void setOnCallBack(OnCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.dialog_home_red_package;
    }

    /**
     * Taps outside don't close it, so the two buttons are the ways that report to the callback.
     */
    @Override
    protected boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    protected void initView() {
        // Only the first image is used; an empty list throws here, so callers must pass at least
        // one.
        final ImageInfo imageInfo = images.get(0);
        ImageView picture = findViewById(R.id.iv_red_package);
        LoadImgUtils.loadImage(getContext(), picture, imageInfo.getPicture());
        picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                track(imageInfo, "点击图片");
                if (callBack != null) {
                    callBack.onCallBack(true);
                }
                // The popup is dismissed before the jump, so it is already closing when the target
                // opens from the same activity.
                dismiss();
                ImageJumpUtils.jump(activity, imageInfo);
            }
        });
        findViewById(R.id.iv_red_package_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                track(imageInfo, "关闭");
                if (callBack != null) {
                    callBack.onCallBack(false);
                }
                dismiss();
            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * element names the pressed control, one value for the picture and one for the close button,
     * and is sent with pageId and the image.
     */
    private void track(ImageInfo imageInfo, String element) {
        SensorsDataUtil.getInstance().trackClick(new SensorsDataUtil.BigData()
                .setPageId(pageId)
                .setImageInfo(imageInfo)
                .setElement_name(element));
    }

    public interface OnCallBack {
        void onCallBack(boolean opened);
    }
}
