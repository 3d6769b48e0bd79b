/*
 * Binds each ImageInfo to a row that shows its picture as a circular image, falling back to a
 * default head drawable, with its desc as the text.
 */
package com.jf.my.home.adpater

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jf.my.R
import com.jf.my.pojo.ImageInfo
import com.jf.my.utils.LoadImgUtils

class HomeUpgradeAdapter(context: Context?, data: List<ImageInfo?>?) :
    BaseQuickAdapter<ImageInfo?, BaseViewHolder?>(R.layout.item_home_commissioner_upgrade, data) {

    protected fun bindUpgradeItem(holder: BaseViewHolder?, imageInfo: ImageInfo?) {
        val imgHead: ImageView? = holder?.getView(R.id.img)
        LoadImgUtils.loadCircleImage(mContext, imgHead, imageInfo?.picture, R.drawable.circle_default_head)
        // Text is set only for a non-null desc, so a recycled row whose new item has none keeps
        // its earlier text.
        if (null != imageInfo?.desc && holder != null) {
            holder.setText(R.id.tv_text, imageInfo?.desc)
        }
    }

    override fun convert(holder: BaseViewHolder?, item: ImageInfo?) {
        bindUpgradeItem(holder, item)
    }
}
