/*
 * Shows a tabbed, paged list of goods where each tab is one category, taken from the list passed
 * in through the fragment arguments. initData reads that list, sets up the list adapter and its
 * refresh and load-more callbacks, and builds the tabs. When a remote config switch reads "1", it
 * also asks the presenter for each category's item-source filter list. Every load goes through
 * getData: a refresh goes through setGraphicLiveTabData, which resets to page 1 for the current
 * tab, while load-more asks for mPage. The presenter answers through the contract callbacks, and
 * page views, clicks and exposures are reported through SensorsDataUtil with a page id built from
 * the tab position.
 */
package com.jf.my.main.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.jf.my.Module.common.View.BaseCustomTabEntity
import com.jf.my.Module.common.View.CommonRecyclerView
import com.jf.my.R
import com.jf.my.main.contract.GraphicLiveListContract
import com.jf.my.main.presenter.GraphicLiveListPresenter
import com.jf.my.main.ui.adapter.GraphicLiveAdapter
import com.jf.my.main.ui.adapter.GraphicLiveItemSourceAdapter
import com.jf.my.mvp.base.base.BaseView
import com.jf.my.mvp.base.frame.MvpFragment
import com.jf.my.network.observer.DataObserver
import com.jf.my.pojo.MessageEvent
import com.jf.my.pojo.ShopGoodInfo
import com.jf.my.pojo.SystemConfigBean
import com.jf.my.pojo.event.LogoutEvent
import com.jf.my.pojo.live.GraphicLiveItemSourceBean
import com.jf.my.utils.CollegeCategoryItemDecoration
import com.jf.my.utils.ConfigHelper
import com.jf.my.utils.DensityUtil
import com.jf.my.utils.FragmentPageUtil
import com.jf.my.utils.LogUtil
import com.jf.my.utils.LoginUtil
import com.jf.my.utils.SensorsDataUtil
import com.jf.my.utils.StringUtil
import com.jf.my.view.GridItemDecoration
import com.jf.my.view.bigData.DataBigRecyclerViewScrollListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class GraphicLiveListFragment : MvpFragment<GraphicLiveListPresenter>(),
    GraphicLiveListContract.View {

    /**
     * Category id of the selected tab, set in setGraphicLiveTabData. It is used for list requests,
     * to match incoming item-source replies, and is passed to the detail page.
     */
    private var categoryId = 0
    /**
     * Built once, on the first successful list load, and attached to the list's RecyclerView.
     */
    var dataBigRecyclerViewScrollListener: DataBigRecyclerViewScrollListener<*>? = null

    /**
     * 适配器
     */
    private lateinit var mAdapter: GraphicLiveAdapter
    private lateinit var mItemSourceAdapter: GraphicLiveItemSourceAdapter

    /**
     * Index of the selected tab in mGraphicLiveArr; 0 at start, so the first refresh loads the
     * first tab. Page ids are "1100_" + (mPosition + 1), e.g. position 0 gives "1100_1".
     */
    private var mPosition = 0

    var mGraphicLiveArr = ArrayList<BaseCustomTabEntity>()
    /**
     * Next page to request: reset to 1 on every refresh and advanced only after a successful load,
     * so 1 means the next reply replaces the list instead of appending.
     */
    private var mPage = 1

    /**
     * Returned by the scroll listener as the model id for every item, whatever its index.
     */
    private var mModeId = "1102"
    /**
     * Item-source filter data per category id, filled by selectItemSourceListSuccessful, so
     * switching tabs reuses it without a new request; a category with no entry hides the filter
     * row.
     */
    private val itemSourceListMap = HashMap<Int, GraphicLiveItemSourceAdapter.ItemSourceData>()


    companion object {
        // Stores the tab list under "configTItle", the same key initData reads back, so the two
        // must stay in step.
        @JvmStatic
        fun start(activity: Activity?, list: ArrayList<BaseCustomTabEntity>) {
            val bundle = Bundle()
            // 将标题传递
            bundle.putSerializable(
                "configTItle",
                list
            )
            FragmentPageUtil.openFragmentPage(
                activity,
                GraphicLiveListFragment::class.java.name,
                bundle
            )
        }
    }

    override fun getViewLayout(): Int {
        return R.layout.fragment_graphic_live
    }

    override fun getBaseView(): BaseView {
        return this
    }

    override fun initView(view: View?) {
        requireView().findViewById<ImageView>(R.id.tv_back).setOnClickListener {
            // 返回
            activity?.finish()
        }

        val collegeCategoryItemDecoration =
            CollegeCategoryItemDecoration(0, DensityUtil.dp2px(activity, 12f.toFloat()), 0, 0)
        requireView().findViewById<CommonRecyclerView>(R.id.listview).recyclerView.addItemDecoration(
            collegeCategoryItemDecoration
        )

        // Selecting a tab reloads that tab from page 1 and then reports a page view for it;
        // reselecting the current tab does nothing.
        requireView().findViewById<CommonTabLayout>(R.id.tablayout)
            .setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(i: Int) {
                    setGraphicLiveTabData(i)
                    pageView()
                }

                override fun onTabReselect(i: Int) {}
            })

        mItemSourceAdapter = GraphicLiveItemSourceAdapter()
        requireView().findViewById<RecyclerView>(R.id.rv_item_source).adapter = mItemSourceAdapter
        // Filter sources are laid out four per row.
        requireView().findViewById<RecyclerView>(R.id.rv_item_source).layoutManager =
            GridLayoutManager(context, 4)
        requireView().findViewById<RecyclerView>(R.id.rv_item_source)
            .addItemDecoration(
                GridItemDecoration.Builder(context)
                    .setSpacingRes(R.dimen.dp_9) //分割线两边间距(分割线长度Px值)
                    .setDividerSizeRes(R.dimen.dp_7) //分割线厚度Px值
                    .setColorRes(R.color.transparent) //分割线颜色
                    .setIncludeEdge(false)
                    .build()
            )
        // Picking a filter source reloads the current tab from page 1 with the new selection. The
        // model id is "1101" + (selected index + 1), e.g. index 0 gives "11011".
        mItemSourceAdapter.setOnItemSourceSelectListener {
            getData(true)

            // 神策事件
            SensorsDataUtil.getInstance().clickView(
                SensorsDataUtil.BigData()
                    .setElement_name(it?.itemSourceName)
                    .setModel("1101" + (mItemSourceAdapter.getSelectedPosition() + 1).toString())
                    .setPageId("1100_" + (mPosition + 1).toString())
            )
        }

    }

    override fun initData() {
        // Registered here and unregistered in onDestroy, so login and logout events act on this
        // fragment in between.
        EventBus.getDefault().register(this)

        // Expects the tab list stored by start under the same key.
        mGraphicLiveArr = arguments?.getSerializable("configTItle") as java.util.ArrayList<BaseCustomTabEntity>

        // The adapter starts empty and must exist before getData runs, since both refresh and
        // load-more use it.
        mAdapter = GraphicLiveAdapter(activity, ArrayList())
        requireView().findViewById<CommonRecyclerView>(R.id.listview).setLayoutManager(
            LinearLayoutManager(activity))
        requireView().findViewById<CommonRecyclerView>(R.id.listview).setAdapter(
            mAdapter,
            object : CommonRecyclerView.RefreshAndLoadMoreListener {
                override fun refresh() {
                    LogUtil.d("GraphicLiveListFragment", "onRefresh")
                    getData(true)
                }

                override fun loadMore() {
                    LogUtil.d("GraphicLiveListFragment", "onLoadMoreRequested")
                    getData(false)
                }
            })

        // A click opens the detail page only when LoginUtil.checkIsLogin returns true, passing the
        // current tab's categoryId.
        mAdapter.setOnItemClickListener(
            object : GraphicLiveAdapter.OnItemClickListener {
                override fun onItemClick(info: ShopGoodInfo?, position: Int) {
                    if (LoginUtil.checkIsLogin(activity)) {
                        GraphicLiveDetailFragment.start(activity, info, categoryId)
                    }
                }
            })

        // With one tab the indicator is given the white color, otherwise color_FFD800.
        if (mGraphicLiveArr != null && mGraphicLiveArr.isNotEmpty()) {
            if (mGraphicLiveArr.size == 1) {
                val mTabLayout = requireView().findViewById<CommonTabLayout>(R.id.tablayout)
                mTabLayout?.setIndicatorColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.white
                    )
                )
            } else {
                val mTabLayout = requireView().findViewById<CommonTabLayout>(R.id.tablayout)
                mTabLayout?.setIndicatorColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.color_FFD800
                    )
                )
            }

            setGraphicLiveCategoryConfig()

            // Only when the first config entry's sysValue is "1" is a filter list requested for
            // every category. Replies may arrive in any order and are keyed by category in
            // selectItemSourceListSuccessful.
            ConfigHelper.getInstance()
                .requestConfig(this, "graphic.live.item.source.type.switch")
                .subscribe(object : DataObserver<List<SystemConfigBean>>() {
                    override fun onSuccess(data: List<SystemConfigBean>) {
                        if (data.isNotEmpty()) {
                            if (data[0].sysValue == "1") {
                                for (entity: BaseCustomTabEntity in mGraphicLiveArr) {
                                    mPresenter.selectItemSourceList(this@GraphicLiveListFragment, entity.id)
                                }
                            }
                        }
                    }
                })

        }

        // The first load takes the refresh path, so it loads tab mPosition (0) from page 1.
        getData(true)
    }

    /**
     * On refresh, load-more is disabled until a successful reply re-enables it, and the current
     * tab is reloaded from page 1. Otherwise mPage is requested with page size 10 and the selected
     * filter source.
     */
    private fun getData(isRefresh: Boolean) {
        LogUtil.d("GraphicLiveListFragment", "getData  " + isRefresh)
        if (isRefresh) {
            mAdapter.setEnableLoadMore(false)
            setGraphicLiveTabData(mPosition)
        } else {
            // 底部数据的加载
            mPresenter.getGraphicLiveList(
                this,
                mPage,
                categoryId,
                10,
                mItemSourceAdapter.getSelectedItemSource()
            )
        }
    }

    /**
     * 图文直播的列表加载
     */
    override fun getGraphicLiveListSuccessful(datas: List<ShopGoodInfo>) {
        // Turns load-more back on after a refresh turned it off, and shows the list in place of
        // the empty view.
        mAdapter.setEnableLoadMore(true)
        requireView().findViewById<LinearLayout>(R.id.dateNullView).visibility = View.GONE
        requireView().findViewById<CommonRecyclerView>(R.id.listview).visibility = View.VISIBLE
        // Page 1 replaces the rows; any later page appends to them.
        if (mPage == 1) {
            mAdapter.replaceData(datas)
        } else {
            mAdapter.addData(datas)
        }
        // A short page means there are no more pages: 7 items calls loadMoreEnd, while exactly 10
        // leaves load-more open for another request.
        if (datas.size < 10) {
            mAdapter.loadMoreEnd()
        } else {
            mAdapter.loadMoreComplete()
        }
        // The page advances only on success, so a failed load-more asks for the same page again.
        mPage++

        setRecyclerViewScrollListener(
            requireView().findViewById<CommonRecyclerView>(R.id.listview).recyclerView
        )
    }

    /**
     * A failed first page shows the empty view. A failed later page ends load-more only when
     * StringUtil.isEmptyDataCode accepts errCode; otherwise the load-more state is left as it is.
     */
    override fun getGraphicLiveListError(errCode: String?) {
        if (mPage == 1) {
            mAdapter.loadMoreEnd()
            requireView().findViewById<LinearLayout>(R.id.dateNullView).visibility = View.VISIBLE
            requireView().findViewById<CommonRecyclerView>(R.id.listview).visibility = View.GONE
        } else if (StringUtil.isEmptyDataCode(errCode)) {
            mAdapter.loadMoreEnd()
        }
    }

    /**
     * 加载图文直播的分类标签
     */
    fun setGraphicLiveCategoryConfig() {
        // Copies the tabs into a CustomTabEntity list for setTabData. An empty list leaves the tab
        // layout without data.
        val mList = ArrayList<CustomTabEntity>()
        for (entity: BaseCustomTabEntity in mGraphicLiveArr) {
            mList.add(entity)
        }
        if (mList.size == 0) {
            return
        }
        requireView().findViewById<CommonTabLayout>(R.id.tablayout).setTabData(mList)
    }

    /**
     * 设置图文直播的列表
     */
    private fun setGraphicLiveTabData(position: Int) {
        LogUtil.d("GraphicLiveListFragment", "setGraphicLiveTabData  " + position)
        // Does nothing when there are no tabs. position indexes mGraphicLiveArr directly, so it
        // must be within the list.
        if (null != mGraphicLiveArr && mGraphicLiveArr.isNotEmpty()) {
            mPage = 1
            mPosition = position
            // 这边的position 接收到的是所点击的下标
            val entity: BaseCustomTabEntity = mGraphicLiveArr[position]
            // categoryId must be set before the cache lookup and the request below, because both
            // read it.
            categoryId = entity.id
            mAdapter.setViewAdText(entity.subTitle)
            // Applies the cached filter for this category, or null when none has arrived yet,
            // which hides the filter row.
            setItemSourceListData(itemSourceListMap[categoryId])
            mPresenter.getGraphicLiveList(
                this,
                mPage,
                categoryId,
                10,
                mItemSourceAdapter.getSelectedItemSource()
            )
        }
    }

    private fun pageView() {
        // The bounds check keeps the reporting from indexing outside the tab list.
        if (mGraphicLiveArr.size > mPosition && mPosition >= 0) {
            val tabEntity: BaseCustomTabEntity = mGraphicLiveArr[mPosition]
            SensorsDataUtil.getInstance().pageView(
                SensorsDataUtil.BigData()
                    .setElement_name(tabEntity.title)
                    .setPageId("1100_" + (mPosition + 1).toString())
            )
        }
    }

    private fun pageLeave() {
        if (mGraphicLiveArr.size > mPosition && mPosition >= 0) {
            val tabEntity: BaseCustomTabEntity = mGraphicLiveArr[mPosition]
            SensorsDataUtil.getInstance().pageLeave(
                SensorsDataUtil.BigData()
                    .setElement_name(tabEntity.title)
                    .setPageId("1100_" + (mPosition + 1).toString())
            )
        }
    }

    override fun onFinally() {
        // Ends the pull-to-refresh indicator when the presenter calls onFinally.
        requireView().findViewById<CommonRecyclerView>(R.id.listview).refreshLayout.finishRefresh()
    }

    override fun selectItemSourceListSuccessful(data: List<GraphicLiveItemSourceBean>, categoryId: Int) {
        val itemSourceData = GraphicLiveItemSourceAdapter.ItemSourceData(data)
        // Every reply is cached, but it is shown only if its category is still the selected one,
        // so a late reply for another tab does not replace the visible filters.
        itemSourceListMap[categoryId] = itemSourceData

        if (this.categoryId == categoryId) {
            setItemSourceListData(itemSourceData)
        }
    }

    /**
     * Hands the data to the filter adapter, then decides whether the filter grid or the divider
     * line is shown.
     */
    private fun setItemSourceListData(itemSourceData: GraphicLiveItemSourceAdapter.ItemSourceData?) {
        mItemSourceAdapter.setItemSourceData(itemSourceData)

        itemSourceData?.list?.let { data ->
            if (data.size >= 3) {
                requireView().findViewById<View>(R.id.view_line).visibility = View.INVISIBLE
                requireView().findViewById<RecyclerView>(R.id.rv_item_source).visibility =
                    View.VISIBLE

                data.forEachIndexed { index, bean ->
                    SensorsDataUtil.getInstance().exposureView(
                        SensorsDataUtil.BigData()
                            .setElement_name(bean.itemSourceName)
                            .setModel("1101" + (index + 1).toString())
                            .setPageId("1100_" + (mPosition + 1).toString())
                    )
                }
            } else {
                requireView().findViewById<View>(R.id.view_line).visibility =
                    View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.rv_item_source).visibility =
                    View.GONE
            }

        } ?: apply {
            // Runs only when the data or its list is null: the grid is hidden and the line shown.
            requireView().findViewById<View>(R.id.view_line).visibility =
                View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rv_item_source).visibility =
                View.GONE
        }
    }

    @Subscribe
    fun onEventMainThread(event: MessageEvent) {
        val action: String? = event.action
        when (action) {
            "LOGINA_SUCCEED" -> {
                getData(true)
            }
        }
    }

    @Subscribe
    fun onEventMainThread(event: LogoutEvent?) {
        // On logout the visible rows are redrawn from the same data, without a new request.
        mAdapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun setRecyclerViewScrollListener(recyclerView: RecyclerView?) {
        // A null RecyclerView is skipped. Later calls find the listener already set and do
        // nothing, so it is never added twice.
        recyclerView ?: return

        if (dataBigRecyclerViewScrollListener == null) {
            dataBigRecyclerViewScrollListener =
                object : DataBigRecyclerViewScrollListener<ShopGoodInfo>(this@GraphicLiveListFragment.hashCode()) {

                    // Reads the adapter's current rows and the current mPosition at call time, so
                    // it tracks later appends and tab changes.
                    override fun getData(): MutableList<ShopGoodInfo> {
                        return mAdapter.data
                    }

                    override fun getModelId(index: Int): String {
                        return mModeId
                    }

                    override fun getPageId(): String {
                        return "1100_" + (mPosition + 1).toString()
                    }

                }.apply {
                    recyclerView.addOnScrollListener(this)
                }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reports a page view for the current tab each time the fragment resumes.
        pageView()
    }

    override fun onPause() {
        super.onPause()
        // Reports a page leave for the current tab each time the fragment pauses, pairing with the
        // page view in onResume.
        pageLeave()
    }
}
