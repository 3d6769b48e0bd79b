/*
 * Binds compact home-list goods rows with picture, source icon, title, a price label and an
 * optional shared ad text. The price label is a SpannableString whose two-character prefix is
 * drawn at 12sp and the rest at 16sp, and itemSource chooses the prefix. Taps pass the goods
 * together with the row's adapter position at the moment of the tap.
 */
package com.jf.my.main.ui.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jf.my.R
import com.jf.my.adapter.base.BaseMultViewHolder
import com.jf.my.pojo.ShopGoodInfo
import com.jf.my.utils.DisplayUtils
import com.jf.my.utils.GoodsUtil
import com.jf.my.utils.LoadImgUtils

class HomeGraphicLiveAdapter(context: Context?, data: List<ShopGoodInfo>?) :
    BaseQuickAdapter<ShopGoodInfo, BaseMultViewHolder>(R.layout.home_item_graphic_live, data) {

    private var onItemClickListener: OnItemClickListener? = null
    private var viewAdText:String? = ""

    init {
        mContext = context
    }

    override fun convert(holder: BaseMultViewHolder?, item: ShopGoodInfo?) {
        bindItem(holder, item)
    }

    private fun bindItem(holder: BaseMultViewHolder?, goods: ShopGoodInfo?) {
        holder?.itemView?.setOnClickListener {
            onItemClickListener?.onItemClick(goods, holder.adapterPosition)
        }
        holder?.setImageResource(R.id.iv_order_type, GoodsUtil.getItemSourceIcon(goods))

        LoadImgUtils.loadImage(mContext, holder?.getView<ImageView>(R.id.pic), goods?.itemPicture, R.drawable.goods_vertical_placeholder)
        holder?.setText(R.id.tv_title, goods?.itemTitle)

        val msg:SpannableString

        // Source "3" gets the 折后 prefix and every other source gets 券后. Both prefixes are two
        // characters long, which the span ranges below rely on.
        if("3" == goods?.itemSource){
            msg = SpannableString(String.format("折后¥%s",goods.itemVoucherPrice))
        }else{
            msg = SpannableString(String.format("券后¥%s",goods?.itemVoucherPrice))
        }
        // The prefix spans offsets 0 to 2 and the rest spans 2 to the end. For example, 券后¥19.9
        // has length 7, so ¥19.9 covers offsets 2 to 7 at 16sp.
        msg.setSpan(AbsoluteSizeSpan(DisplayUtils.spToPx(mContext,12f)),0,2,Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        msg.setSpan(AbsoluteSizeSpan(DisplayUtils.spToPx(mContext,16f)),2,msg.length,Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        holder?.setText(R.id.tv_voucher_price,msg)
        val tvViewAdYg = holder?.getView<TextView>(R.id.tv_viewad_yg)
        // Null or empty ad text hides the view. The text is applied on every bind because the
        // setter does not refresh rows already bound.
        if(TextUtils.isEmpty(viewAdText)){
            tvViewAdYg?.visibility = View.GONE
        }else{
            tvViewAdYg?.visibility = View.VISIBLE
            tvViewAdYg?.text = viewAdText
        }


    }

    interface OnItemClickListener {
        fun onItemClick(item: ShopGoodInfo?, position: Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    fun setViewAdText(text:String?){
        viewAdText = text
    }
}
