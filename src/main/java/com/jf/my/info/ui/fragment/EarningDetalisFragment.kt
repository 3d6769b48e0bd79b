/*
 * Shows a per-channel earnings breakdown in a list under a notice the user can dismiss. initView
 * builds the toolbar, restores the notice state from shared preferences and attaches an empty
 * adapter. initData reads the channel code and asks the presenter for incomes, which arrive in
 * setCpsUserIncomeSucceed and replace the rows. On each row, tapping the count, estimate or settle
 * amount swaps it with a hide text.
 */
package com.jf.my.info.ui.fragment

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jf.my.R
import com.jf.my.adapter.base.BaseMultViewHolder
import com.jf.my.info.contract.EarningsDetailContract
import com.jf.my.info.presenter.EarningsDetailPresenter
import com.jf.my.mvp.base.base.BaseView
import com.jf.my.mvp.base.frame.MvpFragment
import com.jf.my.pojo.EarningDayIncomeBean
import com.jf.my.pojo.EarningDayIncomeItmeBean
import com.jf.my.pojo.EarningExplainBean
import com.jf.my.utils.GoodsTextBinder
import com.jf.my.utils.SharedPrefsUtils
import com.jf.my.view.ToolbarHelper

/**
 * 收益明细
 */
class EarningDetalisFragment : MvpFragment<EarningsDetailPresenter>(), EarningsDetailContract.View {

    private var mChannelCode: String = ""
    internal var mExplainData: EarningExplainBean ?= null
    private var mAdapter: EarningDetailAdapter ?= null

    override fun getViewLayout(): Int = R.layout.fragment_earning_detalis

    override fun initView(view: View) {
        this.let { ToolbarHelper(it).setDefaultBack().setTitle(getString(R.string.info_earning_channel_explain)) }

        requireView().findViewById<ImageButton>(R.id.ib_order_privacy_close).setOnClickListener {
            requireView().findViewById<ConstraintLayout>(R.id.cl_setting_order_privacy).visibility = View.GONE
            SharedPrefsUtils.saveValue(activity,"miyuan_INFO_EARNINGS_DATEALIS_TLTLE","1")
        }
        // Reads the flag the close button writes; only an empty value shows the notice, and any
        // stored text keeps it hidden.
        val isHide = SharedPrefsUtils.getValue(activity,"miyuan_INFO_EARNINGS_DATEALIS_TLTLE","") as String
        requireView().findViewById<ConstraintLayout>(R.id.cl_setting_order_privacy).visibility = if (isHide.isNullOrEmpty()) { View.VISIBLE } else { View.GONE }
        // activity!! requires the fragment to be attached when initView runs.
        requireView().findViewById<RecyclerView>(R.id.mListView).layoutManager = LinearLayoutManager(activity!!)
        mAdapter = EarningDetailAdapter(null)
        requireView().findViewById<RecyclerView>(R.id.mListView).adapter = mAdapter
    }

    override fun initData() {
        // Missing arguments or key leave the code as an empty string, which is passed to the
        // presenter unchanged.
        arguments?.let { mChannelCode = it.getString("EARNING_CHANNEL_CODE","") }
        mPresenter.loadDayIncomeByDate(this,mChannelCode)
    }

    override fun getBaseView(): BaseView = this

    override fun showFinally() {
        
    }

    override fun setEarningstDaySucceed(data: EarningDayIncomeBean?) {

    }

    override fun setCpsUserIncomeSucceed(data: MutableList<EarningDayIncomeItmeBean>?) {
        // mAdapter!! throws if the result arrives before initView has created the adapter;
        // setNewData replaces all rows.
        mAdapter!!.setNewData(data)
    }

    /**
     * Declared inner so rows can use the fragment's activity and getString.
     */
    inner class EarningDetailAdapter(data: List<EarningDayIncomeItmeBean>?)
        : BaseQuickAdapter<EarningDayIncomeItmeBean,BaseMultViewHolder>(R.layout.info_item_earning_detail,data){

        override fun convert(helper: BaseMultViewHolder, item: EarningDayIncomeItmeBean?) {
            convertItem(helper,item)
        }

        protected fun convertItem(helper: BaseMultViewHolder, item: EarningDayIncomeItmeBean?) {
            // A null item returns early and leaves the recycled row's views as they were.
            item?:return
            val countView = helper.getView<TextView>(R.id.tv_count)
            val estimateView = helper.getView<TextView>(R.id.tv_estimate)
            val settleView = helper.getView<TextView>(R.id.tv_settle)

            GoodsTextBinder.bindPriceTextColor(activity,countView,item.count, R.color.color_48C482)
            GoodsTextBinder.bindCouponText(activity,estimateView,item.estimate, R.color.color_DEA461)
            GoodsTextBinder.bindCouponText(activity,settleView,item.settle, R.color.color_DEA461)

            helper.getView<TextView>(R.id.tv_channel)?.text = item.channelName
            // Types 1 to 4 each pick their own label resource, for example type 2 gives
            // info_earning_yesterday, while any other type leaves the date empty.
            var dateText = ""
            if (item.type == 1) { dateText = getString(R.string.info_earning_day) }
            else if (item.type == 2) { dateText = getString(R.string.info_earning_yesterday) }
            else if (item.type == 3) { dateText = getString(R.string.info_earning_month) }
            else if (item.type == 4) { dateText = getString(R.string.info_earning_last_month) }
            helper.getView<TextView>(R.id.tv_date)?.text = dateText

            // If the text equals the hide string, item.count is rebound; otherwise the hide string
            // is shown. Both branches use color_333333, so after the first tap the count no longer
            // has its initial colour.
            helper.getView<LinearLayout>(R.id.ll_count).setOnClickListener {
                val text1 = countView?.text
                val text2 = getString(R.string.info_earning_channel_hide)
                if (text2 == text1) {
                    GoodsTextBinder.bindPriceTextColor(activity,countView,item.count, R.color.color_333333)
                } else {
                    GoodsTextBinder.bindPriceTextColor(activity,countView,text2, R.color.color_333333)
                }
            }
            helper.getView<LinearLayout>(R.id.ll_estimate).setOnClickListener {
                toggleHideText(estimateView,item.estimate)
            }
            helper.getView<LinearLayout>(R.id.ll_settle).setOnClickListener {
                toggleHideText(settleView,item.settle)
            }
        }

        //在隐藏文案与实际金额之间切换
        private fun toggleHideText(view: TextView?, text: String?) {
            // Hidden state is detected only by text equality. Restoring uses bindCouponText, as
            // the initial binding does, while hiding uses bindPriceTextColor.
            val text1 = view?.text
            val text2 = getString(R.string.info_earning_channel_hide)
            if (text2 == text1) {
                GoodsTextBinder.bindCouponText(activity,view,text, R.color.color_333333)
            } else {
                GoodsTextBinder.bindPriceTextColor(activity,view,text2, R.color.color_333333)
            }
        }
    }

}
