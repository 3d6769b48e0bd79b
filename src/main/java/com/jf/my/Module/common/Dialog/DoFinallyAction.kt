/*
 * Reusable RxJava Action that hides the shared loading indicator when run.
 */
package com.jf.my.Module.common.Dialog

import com.jf.my.Module.common.dialog.LoadingHelper
import io.reactivex.functions.Action

object DoFinallyAction : Action {
    override fun run() {
        LoadingHelper.dismissLoading()
    }

}
