package com.jf.my.info.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jf.my.R
import com.jf.my.pojo.ResponseData.OrderConfigBean
import com.jf.my.view.FixRecyclerView

class OrderPlatformAdapter(context: Context?, data: List<OrderConfigBean?>?) :
    BaseQuickAdapter<OrderConfigBean?, BaseViewHolder?>(R.layout.item_order_platform, data) {
    init {
        mContext = context
    }

    /**
     * Each row holds a nested list whose adapter is built from the bean bound to the row.
     */
    protected fun bindPlatformModule(holder: BaseViewHolder?, orderConfigBean: OrderConfigBean?) {
        holder?.setText(R.id.tv_module_title, orderConfigBean?.categoryTitle)
        val recyclerView: FixRecyclerView? = holder?.getView(R.id.recycler_view)
        // When a view is reused, the inner adapter is rebuilt with the bound bean's list, so a
        // row rebound to a different bean shows that bean's items.
        if (recyclerView?.adapter == null) {
            recyclerView?.adapter = OrderPlatformItemAdapter(mContext, orderConfigBean?.vo)
        } else {
            recyclerView.adapter = OrderPlatformItemAdapter(mContext, orderConfigBean?.vo)
        }
    }

    override fun convert(holder: BaseViewHolder?, item: OrderConfigBean?) {
        bindPlatformModule(holder, item)
    }
}
