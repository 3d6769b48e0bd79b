/*
 * Loads the my-orders page configuration, optionally together with hot search keywords and user
 * info, and delivers the results to the view as one ResponseData.ConcurrencyBean. A loading dialog
 * is shown first, and doFinally hides it whether the zipped stream completes, fails or is
 * disposed. Each source turns its errors into a response through onErrorReturn, so zip normally
 * emits. Any error that remains goes to IgnoreErrorConsumer, and the view's error callback is
 * never called here.
 */
package com.jf.my.info.presenter

import com.jf.my.Module.common.dialog.LoadingHelper
import com.jf.my.info.contract.OrderPlatformContract
import com.jf.my.info.model.InfoApiService
import com.jf.my.main.model.SearchModel
import com.jf.my.mvp.base.frame.BasePresenter2
import com.jf.my.network.ResponseFunctions
import com.jf.my.pojo.ResponseData
import com.jf.my.user.UserSession
import com.jf.my.utils.ClickUtils
import com.jf.my.utils.LogUtil
import com.jf.my.utils.LoginUtils
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import com.trello.rxlifecycle3.components.support.RxFragment
import io.reactivex.Observable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class OrderPlatformPresenter : BasePresenter2<InfoApiService,OrderPlatformContract.View>(),OrderPlatformContract.Present{

    override fun loadConfig(rxFragment: RxFragment) {
        LoadingHelper.showLoading(rxFragment.activity)

        val startTime = System.currentTimeMillis()
        //接口请求
        val obOrder = mModel.getOrderConfig(rxFragment,40)
            .onErrorReturn (ResponseFunctions.toErrorResponse())
        // Both extra observables are built on every call, but zip subscribes only to those added
        // to requests; the host activity must be an RxAppCompatActivity or the cast throws.
        val obHotKeyword = SearchModel.getInstance().searchHotKeywords((rxFragment.activity)as RxAppCompatActivity,"SYSTEM_NEW_VERSION_RELEASE_TIME")
            .onErrorReturn (ResponseFunctions.toErrorResponse ())
        val obSessionInfo = LoginUtils.getUserInfo(rxFragment.activity as RxAppCompatActivity,false)
            .onErrorReturn (ResponseFunctions.toErrorResponse ())
        val requests:MutableList<Observable<*>> = mutableListOf()
        requests.add(obOrder)
        // List order fixes the zipper's array: index 0 is the order config, followed by keywords
        // and user info only when the code is "6000" and the guide hasn't been shown; otherwise
        // the array has one element.
        if (ClickUtils.getCode(rxFragment.activity) == "6000" && !UserSession.isOrderGuideShown()) {//满足条件时追加热搜和用户信息请求
            requests.add(obHotKeyword)
            requests.add(obSessionInfo)
        }
        Observable.zip(requests, ConcurrencyZipper)
            .doFinally (HideLoadingAction)
            .subscribe({
                getMvpView().getMyOrderConfigSuccessful(it as ResponseData.ConcurrencyBean)
                LogUtil.log(OrderPlatformPresenter::class.java.simpleName,
                    "请求的数据：$it---耗时：${System.currentTimeMillis() - startTime}---observable：${Thread.currentThread().name}")
            },IgnoreErrorConsumer)
    }

    private val IgnoreErrorConsumer:Consumer<in Throwable> = Consumer { }

    private object HideLoadingAction : Action {
        override fun run() {
            LoadingHelper.dismissLoading()
        }
    }

    private object ConcurrencyZipper : Function<Array<Any?>,ResponseData.ConcurrencyBean>{
        override fun apply(`it`: Array<Any?>): ResponseData.ConcurrencyBean  = buildConcurrencyBean(it)

        /**
         * requireNoNulls throws if any zipped element is null, and that error ends in
         * IgnoreErrorConsumer rather than the view.
         */
        private fun buildConcurrencyBean(`it`: Array<Any?>):ResponseData.ConcurrencyBean = ResponseData.ConcurrencyBean(`it`.requireNoNulls())

    }

}
