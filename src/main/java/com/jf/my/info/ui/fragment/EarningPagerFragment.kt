/*
 * Shows one earning type's daily income as a header of totals over a list of per-channel rows.
 * newInstance stores the type in the arguments. initView builds the list, header, adapter and
 * skeleton. lazyInitData reads the type and asks the presenter for the day's income. The presenter
 * then calls setEarningstDaySucceed, which fills the header and rows, and showFinally, which
 * removes the skeleton once. Both calls are passed on to any callback set through
 * setEarningBalanceCallback, and tapping a row opens the detail page for that channel.
 */
package com.jf.my.info.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ethanhua.skeleton.SkeletonScreen
import com.jf.my.Module.common.Fragment.BaseLazyFragment
import com.jf.my.R
import com.jf.my.adapter.base.BaseMultViewHolder
import com.jf.my.info.contract.EarningsDetailContract
import com.jf.my.info.presenter.EarningsDetailPresenter
import com.jf.my.interfaces.EarningBalanceCallback
import com.jf.my.mvp.base.base.BaseView
import com.jf.my.pojo.EarningDayIncomeBean
import com.jf.my.pojo.EarningDayIncomeItmeBean
import com.jf.my.utils.GoodsTextBinder
import com.jf.my.utils.FragmentLauncher
import com.jf.my.utils.LogUtil
import com.jf.my.utils.ViewUtils
import androidx.recyclerview.widget.RecyclerView

// The list of fragment_earning_report, looked up in the fragment's view under its layout id.
private val EarningPagerFragment.mListView: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.mListView)!!

class EarningPagerFragment : BaseLazyFragment<EarningsDetailPresenter>(), EarningsDetailContract.View {

    /**
     * Defaults to 1, but lazyInitData overwrites it from the arguments. If arguments exist without
     * the key, Bundle.getInt gives 0, which replaces the default.
     */
    private var mType = 1
    var mSkeletonScreen: SkeletonScreen? = null
    /**
     * Keeps showFinally from hiding the skeleton a second time when later loads also finish.
     */
    private var mSkeletonIsHide = false
    private var mAdapter: EarningPagerAdapter? = null
    private var tvTotalEstimate: TextView? = null
    private var tvTotalCount: TextView? = null
    private var tvTotalSettle: TextView? = null

    /**
     * Optional listener; while it is null, load results and finish events are simply not
     * forwarded.
     */
    private var mEarningBalanceCallback: EarningBalanceCallback? = null

    fun setEarningBalanceCallback(earningBalanceCallback: EarningBalanceCallback) {
        mEarningBalanceCallback = earningBalanceCallback
        LogUtil.debug("EarningPagerFragment", "mEarningBalanceCallback  $mEarningBalanceCallback  hashCode${this.hashCode()}")
    }

    companion object {
        fun newInstance(type: Int): EarningPagerFragment {
            val args = Bundle()
            // This key must match the one read in lazyInitData, or the type falls back as
            // described there.
            args.putInt("EARNING_TYPE", type)
            val fragment = EarningPagerFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getViewLayout(): Int {
        return R.layout.fragment_earning_report
    }

    override fun initView(view: View?) {
        LogUtil.debug("EarningPagerFragment", "View  $view")
        // mListView resolves through requireView, so this only works after the fragment's view
        // exists.
        mListView.layoutManager = LinearLayoutManager(activity)
        // The adapter starts with no rows; setNewData fills it once the presenter answers.
        mAdapter = EarningPagerAdapter(null)
        // The header is inflated without a parent; its three total views are kept in fields so
        // setEarningstDaySucceed can fill them later.
        val headView = LayoutInflater.from(activity).inflate(R.layout.view_earning_pager_head, null)
        tvTotalEstimate = headView?.findViewById(R.id.tv_total_estimate)
        tvTotalCount = headView?.findViewById(R.id.tv_total_count)
        tvTotalSettle = headView?.findViewById(R.id.tv_total_settle)
        mAdapter?.setHeaderView(headView)
        // The whole day list arrives in one call, so loading more is marked ended with its footer
        // gone.
        mAdapter?.loadMoreEnd(true)
        mListView.adapter = mAdapter
        // The skeleton stands over the list until showFinally hides it.
        mSkeletonScreen = ViewUtils.showSkeleton(mListView, mAdapter, R.layout.item_skeleton_news)
    }

    override fun lazyInitData(view: View?, savedInstanceState: Bundle?) {
        val arguments = this.arguments
        arguments?.getInt("EARNING_TYPE")?.let {
            mType = it
        }

        getData()
    }

    internal fun getData() {
        LogUtil.debug("EarningPagerFragment", "mEarningBalanceCallback  $mEarningBalanceCallback  hashCode${this.hashCode()}")
        // The result comes back asynchronously through setEarningstDaySucceed and showFinally
        // rather than as a return value.
        mPresenter?.loadDayIncome(this, mType)
    }

    override fun getBaseView(): BaseView {
        return this
    }

    override fun showFinally() {
        LogUtil.debug("test", "showFinally")
        if (!mSkeletonIsHide) {
            mSkeletonScreen?.hide()
            mSkeletonIsHide = true
        }
        // The callback hears every finished load, even after the skeleton is already gone.
        mEarningBalanceCallback?.onLoadFinished()
    }

    override fun setEarningstDaySucceed(data: EarningDayIncomeBean?) {
        GoodsTextBinder.bindPriceTextColor(activity, tvTotalCount, data?.totalCount,R.color.color_48C482)
        GoodsTextBinder.bindCouponText(activity, tvTotalEstimate, data?.totalEstimate, R.color.color_DEA461)
        GoodsTextBinder.bindCouponText(activity, tvTotalSettle, data?.totalSettle, R.color.color_DEA461)
        // Requires initView to have run first. A null incomes list leaves the adapter with no
        // rows, while the header stays visible.
        mAdapter!!.setNewData(data?.incomes)
        LogUtil.debug("EarningPagerFragment", "mEarningBalanceCallback  $mEarningBalanceCallback  hashCode${this.hashCode()}")
        mEarningBalanceCallback?.onIncomeLoaded(data)
    }

    override fun setCpsUserIncomeSucceed(data: MutableList<EarningDayIncomeItmeBean>?) {

    }

    inner class EarningPagerAdapter(data: MutableList<EarningDayIncomeItmeBean>?) : BaseQuickAdapter<EarningDayIncomeItmeBean, BaseViewHolder>(R.layout.info_item_earning_pager, data) {

        public override fun convert(helper: BaseViewHolder, item: EarningDayIncomeItmeBean?) {
            bindItem(helper as BaseMultViewHolder, item)
        }

        protected fun bindItem(holder: BaseMultViewHolder, item: EarningDayIncomeItmeBean?) {
            if (item == null) return
            // The listener is set again on each bind, so a recycled row opens the detail for the
            // item it currently shows.
            holder.itemView?.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("EARNING_CHANNEL_CODE",item.channelCode)
                FragmentLauncher.start(activity,EarningDetalisFragment::class.java.name, bundle)
            }


            val iv_bg = holder.getView<ImageView>(R.id.iv_bg)
            val tvChannelCode = holder.getView<TextView>(R.id.tv_channel_code)
            val tvCount = holder.getView<TextView>(R.id.tv_count)
            val tvEstimate = holder.getView<TextView>(R.id.tv_estimate)
            val tvSettle = holder.getView<TextView>(R.id.tv_settle)
            val tvPadding = holder.getView<TextView>(R.id.tv_padding)

            // layoutPosition counts the header as position 0, so data rows run from 1 to size.
            // With 3 items the rows sit at 1, 2 and 3, and only position 3 shows the padding.
            tvPadding?.visibility = if (holder.layoutPosition == this.data?.size)  View.VISIBLE else View.GONE

            // With the header at 0, the first, third and later odd-numbered data rows get white
            // and the others get the tinted color, giving alternating stripes.
            if (holder.layoutPosition % 2 == 1) {
                iv_bg?.setBackgroundColor(ContextCompat.getColor(activity!!, R.color.white))
            } else {
                iv_bg?.setBackgroundColor(ContextCompat.getColor(activity!!, R.color.color_D8D8D8_17))
            }

            // the last row (after the header) gets the rounded bottom background
            if (holder.layoutPosition == this.data?.size){
                holder.itemView.setBackgroundResource(R.drawable.bg_ffffff_buttom_6dp)
            }else{
                holder.itemView.setBackgroundColor(ContextCompat.getColor(activity!!,R.color.white))
            }

            // The label shows channelName even though the view is named for the channel code;
            // channelCode is used only for navigation.
            tvChannelCode.text = item.channelName
            GoodsTextBinder.bindPriceTextColor(activity, tvCount, item.count, R.color.color_333333)
            GoodsTextBinder.bindCouponText(activity, tvEstimate, item.estimate, R.color.color_333333)
            GoodsTextBinder.bindCouponText(activity, tvSettle, item.settle, R.color.color_333333)
        }
    }
}
