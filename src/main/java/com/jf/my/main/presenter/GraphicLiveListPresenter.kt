/*
 * Builds the goods-page and item-source requests, sends them through the shared common service and
 * hands each result to the attached view. Both calls switch threads with the shared scheduler
 * transformer and bind to the given fragment's lifecycle, so a response that arrives after that
 * binding ends is not delivered. Only the page request forwards errors and a finish callback; the
 * source-list request overrides neither.
 */
package com.jf.my.main.presenter

import com.jf.my.home.model.HomeRecommendChildApi
import com.jf.my.main.contract.GraphicLiveListContract
import com.jf.my.mvp.base.frame.BasePresenter2
import com.jf.my.network.ResponseFunctions
import com.jf.my.network.RxHttp
import com.jf.my.network.observer.DataObserver
import com.jf.my.pojo.ShopGoodInfo
import com.jf.my.pojo.live.GraphicLiveItemSourceBean
import com.jf.my.pojo.request.RequestGraphicLiveBean
import com.jf.my.utils.LogUtil
import com.trello.rxlifecycle3.components.support.RxFragment

/**
 * 作用:直播商品列表
 */
class GraphicLiveListPresenter : BasePresenter2<HomeRecommendChildApi, GraphicLiveListContract.View>(),GraphicLiveListContract.Present{
    override fun getGraphicLiveList(rxFragment: RxFragment, page: Int, categoryId: Int, rows: Int, itemSource: Int) {
        LogUtil.d("GraphicLiveListFragment","getGraphicLiveList")
        val data = RequestGraphicLiveBean().apply {
            this.page = page
            this.rows = rows
            this.categoryId = categoryId
            this.itemSource = itemSource
        }
        RxHttp.getInstance().commonService
                .pageGraphicLive(data)
                .compose(ResponseFunctions.applySchedulers())
                .compose(rxFragment.bindToLifecycle())
                .doFinally { this@GraphicLiveListPresenter.getV().onFinally() }
                .subscribe(object :DataObserver<Any>(){
                    override fun onSuccess(data: Any) {
                        // The payload arrives untyped, and this unchecked cast accepts it as a
                        // list of goods without checking the element type.
                        handleData(data as List<ShopGoodInfo>)
                    }

                    private fun handleData(data: List<ShopGoodInfo>){
                        this@GraphicLiveListPresenter.getV().getGraphicLiveListSuccessful(data)
                    }

                    override fun onError(errCode: String?, errorMsg: String?) {
                        // The base handling runs first, and then only the error code reaches the
                        // view; errorMsg is not passed on.
                        super.onError(errCode, errorMsg)
                        this@GraphicLiveListPresenter.getV().getGraphicLiveListError(errCode)
                    }
                })
    }

    override fun selectItemSourceList(rxFragment: RxFragment, categoryId: Int) {
        RxHttp.getInstance()
            .commonService
            .selectItemSourceList(mapOf("categoryId" to categoryId))
            .compose(ResponseFunctions.applySchedulers())
            .compose(rxFragment.bindToLifecycle())
            .subscribe(object : DataObserver<Any>() {
                override fun onSuccess(data: Any) {
                    handleData(data as List<GraphicLiveItemSourceBean>)
                }

                private fun handleData(data: List<GraphicLiveItemSourceBean>) {
                    // categoryId is captured from this call, so overlapping requests each report
                    // the category they asked for.
                    this@GraphicLiveListPresenter.getV().selectItemSourceListSuccessful(data, categoryId)
                }

            })
    }

}
