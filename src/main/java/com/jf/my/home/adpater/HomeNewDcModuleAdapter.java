/*
 * Shows a grid of ImageInfo picture tiles. Each tile's aspect ratio depends on layoutStyle. A tap
 * jumps through ImageJumpUtils from the top activity on ActivityStack and records a click event
 * with model "143". setItemsWithStyle stores the style before it hands over the data, so the
 * rebind that follows reads the new style.
 */
package com.jf.my.home.adpater;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.my.R;
import com.jf.my.pojo.ImageInfo;
import com.jf.my.utils.LoadImgUtils;
import com.jf.my.utils.SensorsDataUtil;
import com.jf.my.utils.activity.ActivityStack;
import com.jf.my.utils.navigation.ImageJumpUtils;
import com.jf.my.view.AspectRatioImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class HomeNewDcModuleAdapter extends BaseQuickAdapter<ImageInfo, BaseViewHolder> {

    /**
     * 为 1 时图片用宽比例，其余用窄比例
     */
    private int layoutStyle;


    public HomeNewDcModuleAdapter() {
        super(R.layout.item_home_new_dc_module_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageInfo item) {
        bindImageItem(helper, item);
    }

    protected void bindImageItem(final BaseViewHolder holder, final ImageInfo imageInfo) {
        AspectRatioImageView pictureIv = holder.getView(R.id.iv_picture);
        // Style 1 gives the wide ratio of 2.215, so a 443 px wide tile is about 200 px tall. Any
        // other value gives 0.871, which makes the tile slightly taller than wide.
        if (layoutStyle == 1) {
            pictureIv.setAspectRatio(2.215f);
        }else {
            pictureIv.setAspectRatio(0.871f);
        }
        LoadImgUtils.displayImage(mContext, pictureIv, imageInfo.getPicture());
        holder.itemView.setOnClickListener(new View.OnClickListener(){
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                ImageJumpUtils.jump(ActivityStack.getInstance().getTopActivity(), imageInfo);
                SensorsDataUtil.getInstance().trackClick(new SensorsDataUtil.BigData()
                        .setImageInfo(imageInfo)
                        .setPageId("100_1")
                        .setModel("143")
                        .setPosition(String.valueOf(holder.getAdapterPosition()+1))
                        .setElement_name(imageInfo.getTitle())
                );
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public void setItemsWithStyle(@Nullable List<ImageInfo> data, int layoutStyle) {
        // The style must be set first, because setNewData triggers the binds that read
        // layoutStyle.
        this.layoutStyle = layoutStyle;
        super.setNewData(data);
    }
}
