/*
 * Tells the user of a login error and, unless it is dismissed first, moves to the password login
 * page after a three-second countdown. The confirm button and the countdown both end in
 * jumpToLogin, which opens that page with the held weixinInfo and then dismisses the dialog.
 * Dismissal disposes the countdown subscription. The context must be an RxAppCompatActivity, since
 * it is cast to one for lifecycle binding and navigation.
 */
package com.jf.my.Module.common.Dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.jf.my.R
import com.jf.my.network.ResponseFunctions
import com.jf.my.pojo.WeixinInfo
import com.jf.my.utils.LoginUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class LoginErrorDialog(context: Context, weixinInfo: WeixinInfo?) :
    BaseDialog(context, R.style.dialog) {
    override fun getViewLayout(): Int {
        return R.layout.dialog_login_error
    }

    var weixinInfo: WeixinInfo? = null
    private var disposable: Disposable? = null

    init {
        this.weixinInfo = weixinInfo
    }

    override fun initView() {
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View) {
                jumpToLogin()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
        // Disposing here stops the timer from calling jumpToLogin after the button or the user has
        // already closed the dialog.
        setOnDismissListener(DialogInterface.OnDismissListener { di ->
            if (disposable != null && !disposable!!.isDisposed) {
                disposable!!.dispose()
            }
        })
        startCountdown(weixinInfo)
    }

    override fun initData() {}

    override fun isCancelable(): Boolean {
        return true
    }

    // Counts down from 3 seconds, then switches to the password login page.
    fun startCountdown(weixinInfo: WeixinInfo?) {
        this.weixinInfo = weixinInfo
        // Ticks 0 to 3 arrive at 0s, 1s, 2s and 3s, and take(4) ends the stream after the fourth
        // tick.
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS).take(4)
            .compose((mContext as RxAppCompatActivity).bindToLifecycle())
            .compose(ResponseFunctions.applySchedulers())
            .subscribe(Consumer {
                // Example: tick 0 gives 3 and tick 2 gives 1, and both update the text; tick 3
                // gives 0 and jumps to the login page.
                val seconds = (3 - it.toInt())
                if (seconds > 0) {
                    findViewById<TextView>(R.id.tv_content).text =
                        String.format("%d秒后自动切换密码登录页面", seconds)
                } else {
                    jumpToLogin()
                }
            })
    }

    fun jumpToLogin() {
        LoginUtils.startLoginPage(mContext as RxAppCompatActivity, false, weixinInfo)
        dismiss()
    }

    override fun isFullScreen(): Boolean {
        return false
    }
}
