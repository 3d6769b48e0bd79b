/*
 * Relays the reply to GeetestHelper's first Geetest request to one callback. A success bean is
 * passed straight through, while a no-data reply first resets GeetestHelper.serverStatus to 0 and
 * then delivers null. With no callback set, both cases are dropped.
 */
package com.jf.my.utils

import com.jf.my.network.observer.DataObserver
import com.jf.my.pojo.GeetestApiOneBean
import com.jf.my.utils.action.MyAction

class GeetestApiOneObserver : DataObserver<GeetestApiOneBean> {
    private var action: MyAction.One<GeetestApiOneBean?>? = null

    constructor(action: MyAction.One<GeetestApiOneBean?>?) {
        this.action = action
    }

    override fun onSuccess(bean: GeetestApiOneBean) {
        handleBean(bean)
    }

    protected fun handleBean(beant:GeetestApiOneBean){
        if (null != action) {
            action?.onResult(beant)
        }
    }
    override fun onDataNull() {
        super.onDataNull()
        GeetestHelper.serverStatus = 0
        if (null != action) {
            action!!.onResult(null)
        }
    }
}
