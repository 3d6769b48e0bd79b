/*
 * Binds each ImageInfo to an item with an icon and a title, and sends a tap on the item to
 * ImageJumpUtils with that entry. This makes the nested list in each OrderPlatformAdapter row
 * clickable.
 */
package com.jf.my.info.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jf.my.R
import com.jf.my.pojo.ImageInfo
import com.jf.my.utils.LoadImgUtils
import com.jf.my.utils.navigation.ImageJumpUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class OrderPlatformItemAdapter(context: Context?, data: List<ImageInfo?>?) :
    BaseQuickAdapter<ImageInfo?, BaseViewHolder?>(R.layout.item_order_platform_item, data) {

    protected fun bindPlatformItem(holder: BaseViewHolder?, imageInfo: ImageInfo?) {
        val ivIcon: ImageView? = holder?.getView(R.id.iv_icon)
        LoadImgUtils.loadImage(mContext, ivIcon, imageInfo?.picture, true)
        holder?.setText(R.id.tv_text, imageInfo?.title)
        // The listener is set again on every bind, so a reused view always opens the item it
        // currently shows.
        holder?.setOnClickListener(R.id.cl_item, object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View) {
                // With as?, a context that is not an Activity passes null instead of throwing.
                ImageJumpUtils.jumpByImage(mContext as? Activity, imageInfo)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
    }

    override fun convert(holder: BaseViewHolder?, item: ImageInfo?) {
        bindPlatformItem(holder, item)
    }
}
