/*
 * Shows exactly three images side by side, each sharing the width equally, and clickable to
 * navigate and report an analytics click. setData validates the list, derives the height ratio
 * from the first image and rebuilds the children. onMeasure then forces the height from the
 * measured width and that ratio.
 */
package com.jf.my.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.jf.my.pojo.ImageInfo;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.SensorsDataUtil;
import com.jf.my.utils.activity.ActivityStack;
import com.jf.my.utils.navigation.ImageJumpUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class HomeBigSaleFloorListView extends LinearLayout {
    // Ratio * 3 Width = height
    private float DEFAULT_RATIO = 0.15466666f;

    private List<ImageInfo> imageInfos;
    /**
     * Height is width times ratio; with the default and a 1080 px width, 1080 * 0.15466666 gives
     * 167 px after truncation.
     */
    private float ratio = DEFAULT_RATIO;

    public HomeBigSaleFloorListView(Context context) {
        super(context);
    }

    public HomeBigSaleFloorListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeBigSaleFloorListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (width * ratio);
        // Both dimensions are forced EXACTLY, so any height from the parent or the layout file is
        // ignored.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public void setData(List<ImageInfo> imageInfos) {
        removeAllViews();
        // Any list that is null or not exactly three items hides the view and clears the stored
        // data; the old children are already removed.
        if (imageInfos == null || imageInfos.size() != 3) {
            setVisibility(GONE);
            this.imageInfos = null;
            return;
        }

        this.imageInfos = imageInfos;
        ImageInfo info = imageInfos.get(0);
        if (info.getWidth() > 0 && info.getHeight() > 0) {
            // One image's height over three images' width; a 375 x 174 first image gives 174 /
            // 1125 = 0.15466..., matching the default. A missing or zero size falls back to the
            // default.
            ratio = info.getHeight() / (info.getWidth() * 3.0f);
        } else {
            ratio = DEFAULT_RATIO;
        }
        setVisibility(VISIBLE);
        for (int i = 0; i < imageInfos.size(); i++) {
            addImageItem(imageInfos.get(i), i);
        }
    }

    private void addImageItem(ImageInfo imageInfo, int position) {
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Equal weight makes the three images share the row's space evenly; FIT_XY then stretches
        // each picture to fill its slot.
        linearParams.weight = 1;
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        this.addView(imageView, linearParams);
        LoadImgUtils.loadImage(getContext(), imageView, imageInfo.getPicture());

        imageView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                Activity topActivity = ActivityStack.getInstance().getTopActivity();
                // Navigation is skipped when no activity is on the stack, but the click is still
                // reported.
                if (topActivity != null) {
                    ImageJumpUtils.jumpToImage(topActivity, imageInfo);
                }
                SensorsDataUtil.getInstance().reportClick(new SensorsDataUtil
                        .BigData()
                        .setImageInfo(imageInfo)
                        .setElement_name(imageInfo.getTitle())
                        .setModel("241")
                        .setPosition(String.valueOf(position + 1))
                        .setPageId("100_1")
                );
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public List<ImageInfo> getData() {
        return imageInfos;
    }
}
