/*
 * Pairs the view callbacks with the presenter requests for a paged goods list. The presenter
 * fetches one page, or the item-source list for a category, and the view receives the results,
 * error codes and a finish signal.
 */
package com.jf.my.main.contract

import com.jf.my.mvp.base.base.BasePresenter
import com.jf.my.mvp.base.base.BaseView
import com.jf.my.pojo.ShopGoodInfo
import com.jf.my.pojo.live.GraphicLiveItemSourceBean
import com.trello.rxlifecycle3.components.support.RxFragment

/**
 * 作用:直播商品列表
 */
class GraphicLiveListContract {
    interface View : BaseView {
        fun getGraphicLiveListSuccessful(datas: List<ShopGoodInfo>)
        fun getGraphicLiveListError(errCode: String?)
        fun onFinally()
        /**
         * categoryId carries back the category that was requested, so the view can tell which
         * category these sources belong to.
         */
        fun selectItemSourceListSuccessful(data: List<GraphicLiveItemSourceBean>,categoryId:Int)
    }
    interface Present : BasePresenter {
        fun getGraphicLiveList(rxFragment: RxFragment,page:Int,categoryId:Int,rows:Int,itemSource:Int)
        fun selectItemSourceList(rxFragment: RxFragment,categoryId: Int)
    }
}
