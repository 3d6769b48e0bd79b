/*
 * Turns the reply to GeetestHelper's second-step validation request into the Geetest dialog's
 * final state. A status equal to "success" shows the success dialog, while any other status
 * (TextUtils.equals also treats null as a mismatch) or a network error shows the failed dialog.
 * When no GT3GeetestUtils was given, nothing is shown.
 */
package com.jf.my.utils

import android.text.TextUtils
import com.geetest.sdk.GT3GeetestUtils
import com.jf.my.network.observer.DataObserver
import com.jf.my.pojo.GeetestApiTwoBean

class GeetestApiTwoObserver : DataObserver<GeetestApiTwoBean> {
    private var utils: GT3GeetestUtils? = null

    constructor(utils: GT3GeetestUtils?) {
        this.utils = utils
    }

    override fun onSuccess(bean: GeetestApiTwoBean) {
        handleVerify(bean)
    }
    protected fun handleVerify(beant:GeetestApiTwoBean){
        if (TextUtils.equals(beant.status, "success")) {
            if (null != utils) {
                utils!!.showSuccessDialog()
            }
        } else {
            if (null != utils) {
                utils!!.showFailedDialog()
            }
        }
    }

    override fun onError(errorMsg: String, errCode: String) {
        super.onError(errorMsg, errCode)
        if (null != utils) {
            utils!!.showFailedDialog()
        }
    }
}
