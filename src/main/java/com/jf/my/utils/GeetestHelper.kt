/*
 * Wraps the two-step Geetest captcha around sending a verification code. startVerify shows loading
 * and posts the user id, encrypted phone and type to the first endpoint. If the reply has
 * serverStatus 0, it short-circuits with SKIP_MARKER; otherwise the reply becomes the JSON that
 * startGeetestFlow hands to a freshly built GT3ConfigBean. The listener sends the dialog's result
 * through verifyCaptcha, whose second request drives the success or failure dialog, and the SDK's
 * onSuccess finally gives the result to the caller. serverStatus and geetestConfig live on this
 * singleton, so a later flow overwrites both.
 */
package com.jf.my.utils

import android.content.Context
import com.geetest.sdk.GT3ConfigBean
import com.geetest.sdk.GT3ErrorBean
import com.geetest.sdk.GT3GeetestUtils
import com.geetest.sdk.GT3Listener
import com.jf.my.Module.common.dialog.LoadingHelper
import com.jf.my.network.ResponseFunctions
import com.jf.my.network.RetrofitManager
import com.jf.my.pojo.GeetestApiOneBean
import com.jf.my.pojo.RequestGeetestApiOneBean
import com.jf.my.pojo.UserInfo
import com.jf.my.user.UserSession
import com.jf.my.utils.action.MyAction
import com.jf.my.utils.encrypt.CryptoUtil
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject

/**
 * 针对发送验证码场景，对极验验证码进行封装。
 *
 */
object GeetestHelper {
    /**
     * Value for startVerify's pattern, copied straight into GT3ConfigBean.pattern.
     */
    @JvmField
    val PATTERN_POPUP = 1

    @JvmField
    val PATTERN_BIND = 2
    /**
     * api接口一返回的serverStatus状态码, 为1是正常，为0则表示极验宕机，进入备用模式
     */
    internal var serverStatus = 0
    @JvmField
    var MAX_RETRY = 3
    /**
     * Sent to the caller's action instead of a captcha result when the first request reports
     * serverStatus 0, so the caller can carry on without a captcha.
     */
    @JvmField
    var SKIP_MARKER = "skip_gt3"
    private var TAG = "GT3Util"
    @JvmStatic
    fun createGeetestUtils(context: Context): GT3GeetestUtils {
        return GT3GeetestUtils(context)
    }

    /**
     * 验证码销毁
     */
    @JvmStatic
    fun release(instance: GT3GeetestUtils?) {
        // Destroys the SDK instance and detaches the listener from the shared config, even when
        // that config was built by a later flow than instance.
        instance?.destory()
        geetestConfig?.setListener(null)
    }

    /**
     * 改变验证码布局
     */
    @JvmStatic
    fun changeLayout(instance: GT3GeetestUtils?) {
        instance?.changeDialogLayout()
    }

    /**
     * Replaced on each startGeetestFlow run; onButtonClick reads it to pass in the first-step
     * JSON, and release reads it to drop the listener.
     */
    private var geetestConfig:GT3ConfigBean? = null
    /**
     * GT3 初始化验证码配置
     *
     * @param context  上下文
     * @param pattern  验证模式，1：弹框  2：bind
     * @param action  结果返回 onResult(String s)  成功：验证结果  极验宕机：skip_gt3
     * @param type  类型
     * @param phone 手机号
     */
    @JvmStatic
    @JvmOverloads
     fun startVerify(
        context: Context,
        pattern: Int,
        action: MyAction.One<String>,
        utils: GT3GeetestUtils?,
        type: Int? = null,
        phone: String? = null,
        showLoading: Boolean = true
    ) {
        // The loading shown here is dismissed as soon as the first reply arrives, whatever that
        // reply contains.
        if (showLoading) {
            LoadingHelper.showLoading(context, "请求中...")
        }
        requestChallenge(
            type,
            phone,
            object : MyAction.One<GeetestApiOneBean?>() { override fun onResult(bean: GeetestApiOneBean?) {
            LoadingHelper.dismissLoading()
            // A null bean means the first request returned no data: the loading is gone, but
            // action is never called.
            if (bean != null) {
                try {
                    serverStatus = bean.serverStatus
                    LogUtil.d(TAG, "mServerStatus=$serverStatus")
                    // Example: serverStatus 0 returns SKIP_MARKER at once and starts no captcha
                    // UI, while 1 continues into the SDK flow.
                    if (serverStatus == 0) {
                        action?.onResult(SKIP_MARKER)
                    } else {
                        //组装一个json串
                        val json = JSONObject()
                        // These four keys form the first-step data that the SDK receives through
                        // setApi1Json when the user presses the button.
                        json.put("serverStatus", bean.serverStatus)
                        json.put("success", bean.success)
                        json.put("challenge", bean.challenge)
                        json.put("gt", bean.gt)
                        startGeetestFlow(pattern, action, utils, json)
                    }
                } catch (e: JSONException) {
                    // On a JSONException the flow stops here without calling action.
                    e.printStackTrace()
                }
            }
        } }
        )

    }

    // 启动验证码
    @JvmStatic
    @JvmOverloads
    private fun startGeetestFlow(
        pattern: Int,
        action: MyAction.One<String>?,
        utils: GT3GeetestUtils?,
        json: JSONObject?
    ) {
        // Take the status from this flow's first-step data so a stale one from an earlier run is
        // never reused; verifyCaptcha sends whatever value is current.
        serverStatus = json?.optInt("serverStatus", 0) ?: 0

        // A new config is built per flow, so settings and the listener closure, which holds this
        // call's action, utils and json, are not carried over from an earlier run.
        geetestConfig = GT3ConfigBean()

        //设置验证模式
        geetestConfig?.pattern = pattern

        //设置点击灰比区域是否可以关闭验证码
        geetestConfig?.isCanceledOnTouchOutside = false

        //设置语言，如果为null则使用系统默认语言
        geetestConfig?.lang = null

        //设置加载webview超时时间，单位毫秒，默认10000，仅且webview加载静态文件超时，不包括之前的http请求
        geetestConfig?.timeout = 10000

        //设置webview加载超时时间，单位毫秒，默认10000
        geetestConfig?.webviewTimeout = 10000
        geetestConfig?.listener = (object : GT3Listener() {
            /**
             * 验证码加载完成
             * @param duration 加载时间和版本等信息，为json格式
             */
            override fun onDialogReady(duration: String?) {
                LogUtil.d(TAG, "GT3BaseListener-->onDialogReady-->$duration")
                // Clears any loading still visible from an earlier step once the dialog is ready.
                LoadingHelper.dismissLoading()
            }

            /**
             * 验证码的唤起状态
             * @param code
             */
            override fun onReceiveCaptchaCode(code: Int) {
                LogUtil.d(TAG, "GT3BaseListener-->onReceiveCaptchaCode-->$code")
            }

            /**
             * 验证结果
             * @param result
             */
            override fun onDialogResult(result: String?) {
                // The dialog's raw result goes to the server for second-step checking; the verdict
                // comes back through GeetestApiTwoObserver, not here.
                LogUtil.d(TAG, "GT3BaseListener-->onDialogResult-->$result")
                // 开启http
                verifyCaptcha(result, utils)
            }

            /**
             * 验证成功回调
             * @param result
             */
            override fun onSuccess(result: String?) {
                LogUtil.d(TAG, "GT3BaseListener-->onSuccess-->$result")
                LoadingHelper.dismissLoading()
                // Once the captcha flow has started, this is the only callback that passes a
                // result to action.
                action?.onResult(result)
            }

            /**
             * 验证码关闭
             * @param code
             */
            override fun onClosed(code: Int) {
                LogUtil.d(TAG, "GT3BaseListener-->onClosed-->$code")
            }

            // 点击验证按钮，传入接口一的数据后开始验证
            override fun onButtonClick() {
                LogUtil.d(TAG, "GT3BaseListener-->onButtonClick-->")
                // The first-step JSON is supplied only at button click, and getGeetest must follow
                // it so the SDK starts with that data.
                geetestConfig?.setApi1Json(json)
                utils?.getGeetest()
            }

            /**
             * 验证异常信息回调
             * @param error
             */
            override fun onFailed(error: GT3ErrorBean?) {
                LogUtil.d(TAG, "GT3BaseListener-->onFailed-->" + error?.toString())
                LoadingHelper.dismissLoading()
            }

            /**
             * 统计信息
             * @param info
             */
            override fun onStatistics(info: String?) {
                LogUtil.d(TAG, "GT3BaseListener-->onStatistics-->$info")
            }
        })

        // init must run before startCustomFlow so the SDK uses this config and listener.
        utils?.init(geetestConfig)
        utils?.startCustomFlow()
    }

    /**
     * Sends the session user's id, the encrypted phone and type to preProcessGeetest; the reply,
     * or null when there is no data, reaches one through GeetestApiOneObserver.
     */
    private fun requestChallenge(
             type:Int?,
             phone:String?,
        one: MyAction.One<GeetestApiOneBean?>,
                                 ) {
        val bean = RequestGeetestApiOneBean()
        val info: UserInfo = UserSession.getCurrentUser()
        bean.userId = info.id
        bean.phone = CryptoUtil.encrypt(phone)
        bean.type = type
        RetrofitManager.getInstance().getCommonServiceC()
            .preProcessGeetest(bean)
            ?.compose(ResponseFunctions.applySchedulers())
            ?.subscribe(GeetestApiOneObserver(one))
    }

    /**
     * Renames the SDK's result keys for the second endpoint and adds the current serverStatus.
     * Example: {geetest_challenge:a, geetest_seccode:b, geetest_validate:c} with serverStatus 1
     * becomes {challenge:a, secCode:b, validate:c, serverStatus:1}, and any missing key is simply
     * left out.
     */
    private fun verifyCaptcha(s: String?, utils: GT3GeetestUtils?) {
        try {
            val jsonObject1 = JSONObject(s)
            val jsonObject2 = JSONObject()
            if (jsonObject1.has("geetest_challenge")) jsonObject2.put("challenge", jsonObject1.get("geetest_challenge"))
            if (jsonObject1.has("geetest_seccode")) jsonObject2.put("secCode", jsonObject1.get("geetest_seccode"))
            if (jsonObject1.has("geetest_validate")) jsonObject2.put("validate", jsonObject1.get("geetest_validate"))
            jsonObject2.put("serverStatus", serverStatus)
            val body: RequestBody = RequestBody.create(
                MediaType.parse("application/json"),
                jsonObject2.toString()
            )
            RetrofitManager.getInstance().getCommonServiceC()
                .validateGeetestApi2(body)
                ?.compose(ResponseFunctions.applySchedulers())
                ?.subscribe(GeetestApiTwoObserver(utils))
        } catch (e: JSONException) {
            // If the result is not valid JSON, no second request is sent, so neither dialog is
            // triggered from here.
            e.printStackTrace()
        }
    }
}
