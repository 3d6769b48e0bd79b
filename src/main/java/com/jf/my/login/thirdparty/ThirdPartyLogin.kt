/*
 * Runs a WeChat login through ShareSDK and then the app's backend. login records the activity and
 * result callback, removes the stored WeChat account and starts authorization. The SDK listener
 * methods only forward user-info results, as messages posted through UIHandler to handleMessage. A
 * found or completed authorization goes to requestWeixinInfo, which turns the platform data into a
 * WeixinInfo, and submitWeixinLogin then logs in with it and reports through the callback. The
 * three nullable fields are state that login must fill before either request method does anything.
 */
package com.jf.my.login.thirdparty

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.wechat.friends.Wechat
import com.alibaba.fastjson.JSON
import com.jf.my.Module.common.Activity.BaseActivity
import com.jf.my.Module.common.dialog.LoadingHelper
import com.jf.my.R
import com.jf.my.login.model.LoginModel
import com.jf.my.network.CallBackObserver
import com.jf.my.network.observer.DataObserver
import com.jf.my.pojo.UserInfo
import com.jf.my.pojo.WeixinInfo
import com.jf.my.utils.AppLog
import com.jf.my.utils.JsonUtil
import com.jf.my.utils.LoginUtils
import com.jf.my.utils.ToastUtils
import com.jf.my.utils.action.MyAction
import com.jf.my.utils.netWork.NetworkUtil
import com.mob.tools.utils.UIHandler
import com.trello.rxlifecycle3.android.ActivityEvent

class ThirdPartyLogin : Handler.Callback, PlatformActionListener {

    private var activity: BaseActivity? = null

    /**
     * Receives onResult(null) after the user is saved, onResult(weixinInfo) on a network error, or
     * the no-argument onResult() on other backend errors.
     */
    private var resultCallback: MyAction.OnResult<WeixinInfo>? = null
    private var loginModel: LoginModel? = null

    fun login(activity: BaseActivity?, myAction: MyAction.OnResult<WeixinInfo>) {
        LoadingHelper.showLoading(activity, "")
        this.activity = activity
        resultCallback = myAction
        loginModel = LoginModel()
        val weChat = Wechat()
        // removeAccount(true) runs before authenticate, so the isAuthValid check sees the platform
        // after its stored account is removed.
        weChat.removeAccount(true)
        authenticate(weChat)
    }

    private fun authenticate(platform: Platform) {
        // With a valid authorization and a non-empty stored user id, the SDK round trip is skipped
        // and MSG_USERID_FOUND is posted so the backend request still goes through handleMessage.
        if (platform.isAuthValid) {
            val db = platform.db
            val userId = db.userId
            if (!TextUtils.isEmpty(userId)) {
                val msg = Message()
                msg.what = MSG_USERID_FOUND
                msg.obj = platform
                UIHandler.sendMessage(msg, this)
                return
            }
        }
        //设置回调，获取调用获取授权方法的平台的各项用户信息
        platform.setPlatformActionListener(this)
        platform.SSOSetting(true)
        //获取用户信息
        platform.showUser(null)
    }

    /**
     * Found and complete messages carry the Platform in obj and lead to requestWeixinInfo; cancel
     * and error only hide the loading indicator, error also showing a toast, and neither calls the
     * result callback.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            MSG_USERID_FOUND -> {
                AppLog.logWithTag("ThirdLogin:", "userid_found")
                requestWeixinInfo(msg.obj as Platform)
            }
            MSG_AUTH_COMPLETE ->{
                AppLog.logWithTag("ThirdLogin:", "MSG_AUTH_COMPLETE")
                requestWeixinInfo(msg.obj as Platform)
            }
            MSG_AUTH_CANCEL -> {
                LoadingHelper.dismissLoading()
                AppLog.logWithTag("ThirdLogin:", "MSG_AUTH_CANCEL")
            }
            MSG_AUTH_ERROR -> {
                LoadingHelper.dismissLoading()
                ToastUtils.showMessage(activity,"获取微信息失败")
                AppLog.logWithTag("ThirdLogin:", "MSG_AUTH_ERROR")
            }
            else -> {
            }
        }
        return false
    }

    //登录失败回调
    override fun onError(platform: Platform, i: Int, throwable: Throwable) {
        // Only failures of the user-info action are forwarded; the stack trace is printed for
        // every action.
        if (i == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this)
        }
        throwable.printStackTrace()
    }

    //登录成功回调
    override fun onComplete(platform: Platform, i: Int, hashMap: HashMap<String, Any>) {
        // Only the user-info action triggers the backend step; the user name, id and icon are
        // logged for every action.
        if (i == Platform.ACTION_USER_INFOR) {
            val message = Message()
            message.what = MSG_AUTH_COMPLETE
            message.obj = platform
            UIHandler.sendMessage(message, this)
        }
        AppLog.logWithTag("ThirdLogin:", platform.db.userName)
        AppLog.logWithTag("ThirdLogin:", platform.db.userId)
        AppLog.logWithTag("ThirdLogin:", platform.db.userIcon)
    }

    //登录取消回调
    override fun onCancel(platform: Platform, i: Int) {
        if (i == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this)
        }
    }

    /**
     * 获取微信用户信息
     */
    fun requestWeixinInfo(platform: Platform) {
        // Returns quietly unless login has set the model, callback and activity.
        val loginModel = loginModel ?: return
        val resultCallback = resultCallback ?: return
        val activity = activity ?: return
        LoadingHelper.showLoading(activity, "")
        loginModel.loginByPlatform(activity, platform)
                .subscribe(object : CallBackObserver<String>() {
                    override fun onNext(baseResponse: String?) {
                        super.onNext(baseResponse)
                        // The raw response string is parsed with fastjson into WeixinInfo; a null
                        // result is dropped at the start of submitWeixinLogin.
                        val weixinInfo = JSON.parseObject(baseResponse, WeixinInfo::class.java)
                        submitWeixinLogin(weixinInfo)
                    }
                    override fun onError(e: Throwable) {
                        this@ThirdPartyLogin.activity?.let {
                            ToastUtils.showToast(it, it.getString(R.string.login_error))
                            LoadingHelper.dismissLoading()
                        }
                    }
                })
    }

    /**
     * 微信登录
     */
    fun submitWeixinLogin(weixinInfo: WeixinInfo?) {
        if (weixinInfo == null) {
            return
        }
        val model = loginModel ?: return
        val activity = activity ?: return
        if (resultCallback == null) {
            return
        }
        // The request is composed with the activity's dismissOtherDialogs transformer, bound to
        // ActivityEvent.DESTROY.
        model.loginByWeixin(weixinInfo)
                .compose(activity.dismissOtherDialogs(ActivityEvent.DESTROY))
                .subscribe(object : DataObserver<UserInfo>() {

                    override fun onSuccess(data: UserInfo?) {
                        handleUserInfo(data)
                    }

                    override fun onError(errCode: String?, errorMsg: String?) {
                        super.onError(errCode, errorMsg)
                        LoadingHelper.dismissLoading()
                        // A network error hands the WeixinInfo back after a toast, while any other
                        // error calls the no-argument onResult, so the caller can tell the two
                        // apart.
                        if (NetworkUtil.isNetworkError(errCode)) {
                            ToastUtils.showToast(this@ThirdPartyLogin.activity, errorMsg)
                            resultCallback?.onResult(weixinInfo)
                        } else {
                            resultCallback?.onResult()
                        }
                    }

                    private fun handleUserInfo(userInfo: UserInfo?) {
                        LoadingHelper.dismissLoading()
                        // If the user serializes to an empty JSON string nothing is saved and the
                        // callback is not called; otherwise the user is stored and onResult(null)
                        // signals success.
                        if (TextUtils.isEmpty(JsonUtil.toJson(userInfo))) {
                            return
                        }
                        LoginUtils.saveUserInfo(userInfo, this@ThirdPartyLogin.activity)
                        resultCallback?.onResult(null)
                    }
                })
    }

    companion object {
        /**
         * Codes carried in Message.what from the SDK callbacks to handleMessage.
         */
        private const val MSG_USERID_FOUND = 1    //已授权过
        private const val MSG_AUTH_START = 2
        private const val MSG_AUTH_CANCEL = 3
        private const val MSG_AUTH_ERROR = 4
        private const val MSG_AUTH_COMPLETE = 5
    }

}
