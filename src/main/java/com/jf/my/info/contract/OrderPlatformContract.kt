/*
 * Pairs a view that receives one combined ResponseData.ConcurrencyBean or an error code with a
 * presenter that loads the order page configuration from a fragment.
 */
package com.jf.my.info.contract

import com.jf.my.mvp.base.base.BasePresenter
import com.jf.my.mvp.base.base.BaseView
import com.jf.my.pojo.ResponseData
import com.trello.rxlifecycle3.components.support.RxFragment

class OrderPlatformContract {
    interface View :BaseView{
        fun getMyOrderConfigSuccessful(datas: ResponseData.ConcurrencyBean)
        fun getMyOrderConfigError(errCode:String?)
    }
    interface Present :BasePresenter{
        //获取我的订单页面的配置数据
        fun loadConfig(rxFragment: RxFragment)
    }
}
