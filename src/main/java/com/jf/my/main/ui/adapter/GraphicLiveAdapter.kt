/*
 * Binds each goods entry into a list row: picture, source icon, viewer count, title, description,
 * commission, coupon or bonus label, subsidy text, discounted price, struck-through original price
 * and sales count. The coupon area branches on itemSource. Source "3" uses its own coupon and
 * welfare views, and every other source uses a shared bonus label. The subsidy text prefers a
 * non-empty subsidiesPrice, then for source "5" a value parsed from extendJson. The ad text and
 * the divider flag apply to the whole adapter and are read on every bind, so changing them affects
 * rows bound afterwards, not rows already on screen.
 */
package com.jf.my.main.ui.adapter

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jf.my.R
import com.jf.my.adapter.base.BaseMultViewHolder
import com.jf.my.pojo.ShopGoodInfo
import com.jf.my.pojo.UserInfo
import com.jf.my.user.UserLocalData
import com.jf.my.utils.GoodsTextBinder
import com.jf.my.utils.GoodsUtil
import com.jf.my.utils.LoadImgUtils
import com.jf.my.utils.PriceUtils
import com.jf.my.utils.StringUtils2

/**
 * 作用:直播商品列表
 */
class GraphicLiveAdapter(context: Context?, data: List<ShopGoodInfo>?): BaseQuickAdapter<ShopGoodInfo, BaseMultViewHolder>(R.layout.item_graphic_live,data) {

    /**
     * Set through setOnItemClickListener; while it is null, tapping a row does nothing.
     */
    private var onItemClickListener: OnItemClickListener? = null
    private var lineViewHidden: Boolean = false
    /**
     * Shared by all rows; a null or empty value hides tv_viewad_yg.
     */
    private var viewAdText:String? = ""

    init {
        // mContext is filled from the constructor argument, and the binding code below reads it,
        // including direct getString calls.
        mContext = context
    }

    override fun convert(holder: BaseMultViewHolder?, item: ShopGoodInfo?) {
        bindItem(holder,item)
    }

    private fun bindItem(holder: BaseMultViewHolder?, goods: ShopGoodInfo?) {
        holder?.itemView?.setOnClickListener {
            // adapterPosition is read when the tap happens, not at bind time, so it reflects moves
            // made since binding. The goods passed is the one captured when the row was bound.
            onItemClickListener?.onItemClick(goods, holder.adapterPosition)
        }
        holder?.setImageResource(R.id.iv_order_type, GoodsUtil.getItemSourceIcon(goods))
        LoadImgUtils.loadImage(mContext, holder?.getView<ImageView>(R.id.pic), goods?.itemPicture, R.drawable.goods_vertical_placeholder)
        // The count is turned into text before formatting, e.g. viewNum 1200 goes to formatCount
        // as "1200", and the 人观看 suffix is added after it.
        holder?.setText(R.id.tv_view_num,String.format("%s人观看", PriceUtils.formatCount(goods?.viewNum?.toString())))
        holder?.setText(R.id.tv_title,goods?.itemTitle)
        holder?.setText(R.id.tv_desc,goods?.itemDesc)
        GoodsTextBinder.setCommissionText(mContext, holder?.getView(R.id.tv_commission), goods?.commission)
        // Each branch sets the visibility of both tv_vip_shop_coupon and tv_coupon, because rows
        // are recycled and would otherwise keep a previous item's labels. setGone(id, true) shows
        // a view and false removes it from layout.
        if ("3" == goods?.itemSource) {
            //唯品会商品
            if (!StringUtils2.isEmpty(goods.couponPrice)) {
                //有优惠券
                holder?.setGone(R.id.tv_vip_shop_coupon, true)
                holder?.setText(R.id.tv_vip_shop_coupon, StringUtils2.formatCouponPrice(mContext, goods.couponPrice))
            } else {
                //无优惠券
                holder?.setGone(R.id.tv_vip_shop_coupon, false)
            }

            // ext is formatted as a price into vipshop_coupon_price. Hiding uses setVisible, which
            // keeps the label's space in the layout.
            if (!StringUtils2.isEmpty(goods.ext)) {
                //有福利
                holder?.setVisible(R.id.tv_coupon, true)
                holder?.setBackgroundRes(R.id.tv_coupon, R.drawable.goode_itme_coupon_vip_shop_bg)
                holder?.setText(R.id.tv_coupon, mContext.getString(R.string.vipshop_coupon_price, PriceUtils.formatPrice(goods.ext)))
            } else {
                //无福利
                holder?.setVisible(R.id.tv_coupon, false)
            }

        } else {
            //其他商品来源
            holder?.setGone(R.id.tv_vip_shop_coupon, false)
            // Runs only when both holder and goods are present. The label gets whether the goods
            // is a PddLiJin item, along with its coupon price.
            if (holder != null && goods != null) {
                GoodsTextBinder.bindBonusLabel(mContext, holder.getView(R.id.tv_coupon), GoodsUtil.isPddLiJinGoods(goods), goods.couponPrice)
            }
        }
        // A non-empty subsidiesPrice wins for any source. Only without it does source "5" try
        // extendJson. Otherwise the subsidy view is hidden and cleared.
        if (!StringUtils2.isEmpty(goods?.subsidiesPrice)) {
            //有补贴
            holder?.setVisible(R.id.tv_subsidies_price, true)
            val user: UserInfo = UserLocalData.getUser(mContext)
            // The stored user is read on every bind, and the subsidy is scaled by that user's
            // calculationRate before it is shown.
            val calPrice = PriceUtils.calculatePrice(user.calculationRate, goods?.subsidiesPrice)
            holder?.setText(R.id.tv_subsidies_price, mContext.getString(R.string.subsidiesPrice, calPrice))
            holder?.setBackgroundRes(R.id.tv_subsidies_price, R.drawable.bg_fc3a65_1dpline_ffffffbg_round_3dp)
        } else if ("5" == goods?.itemSource) {
            //拼多多商品
            val extendJson = GoodsUtil.parseExtendJson(goods?.extendJson)
            // Needs both a parsed object and a non-empty pddSubsidiesPrice; a null parse result
            // takes the hiding path.
            if (extendJson != null && !StringUtils2.isEmpty(extendJson.pddSubsidiesPrice)) {
                //有pdd补贴价
                holder!!.setText(R.id.tv_subsidies_price, mContext.getString(R.string.pdd_subsidies_price, extendJson.pddSubsidiesPrice))
                        .setVisible(R.id.tv_subsidies_price, true)
            } else {
                //无pdd补贴价
                holder!!.setVisible(R.id.tv_subsidies_price, false)
                        .setText(R.id.tv_subsidies_price, "")
            }
        } else {
            //无补贴
            holder?.setVisible(R.id.tv_subsidies_price, false)
            // Hiding and clearing the text together keeps a recycled row from carrying stale
            // subsidy text.
            holder?.setText(R.id.tv_subsidies_price, "")
        }
        GoodsTextBinder.bindVoucherPrice(mContext, holder?.getView(R.id.tv_voucher_price), goods?.itemVoucherPrice, goods?.itemSource)

        // Assigning flags replaces all existing paint flags with strike-through alone.
        holder?.getView<TextView>(R.id.tv_price)?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        // Shows the original price, e.g. itemPrice "99" becomes ¥99.
        holder?.getView<TextView>(R.id.tv_price)?.text = String.format("¥%s", goods?.itemPrice)
        holder?.setText(R.id.tv_sales, String.format("%s人已买", PriceUtils.formatCount(goods?.saleMonth)))

        val lineView = holder?.getView<View>(R.id.lineView)
        val tvViewAdYg = holder?.getView<TextView>(R.id.tv_viewad_yg)
        if(TextUtils.isEmpty(viewAdText)){
            tvViewAdYg?.visibility = View.GONE
        }else{
            tvViewAdYg?.visibility = View.VISIBLE
            tvViewAdYg?.text = viewAdText
        }
        // Both states are set explicitly on every bind, so recycled rows follow the current
        // setting.
        if (lineViewHidden){
            lineView?.visibility = View.GONE
        }else{
            lineView?.visibility = View.VISIBLE
        }
    }

    interface OnItemClickListener {
        fun onItemClick(item: ShopGoodInfo?, position: Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * Rows already bound keep their divider state until they are bound again.
     */
    fun setLineViewHidden(hidden: Boolean) {
        this.lineViewHidden = hidden
    }

    fun setViewAdText(text:String?){
        viewAdText = text
    }
}
