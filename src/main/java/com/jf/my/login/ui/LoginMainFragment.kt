/*
 * Shows the login landing page with a WeChat login button and a one-key login entry, and its
 * companion starts that flow. start shows a LoadingDialog and calls LoginUtils.startOneKeyLogin,
 * opening this fragment when one-key login returns without data, when the dialog's callback fires,
 * or when setup throws. On the page, a WeChat tap must pass a throttle, an installed-app check and
 * a privacy dialog before the presenter requests the login. wxLoginFlag lets onResume hide the
 * loading indicator afterwards, and presenter results arrive through loginSucceed and loginError.
 */
package com.jf.my.login.ui

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jf.my.Module.common.dialog.LoadingHelper
import com.jf.my.R
import com.jf.my.login.contract.LoginMainContract
import com.jf.my.login.presenter.LoginPresenter2
import com.jf.my.login.ui.loading.LoadingDialog
import com.jf.my.main.ui.fragment.BaseLoginFragment
import com.jf.my.mvp.base.base.BaseView
import com.jf.my.utils.ClickUtils
import com.jf.my.utils.DisplayUtils
import com.jf.my.utils.FragmentLauncher
import com.jf.my.utils.LoginUtils
import com.jf.my.utils.SensorsDataUtil
import com.jf.my.utils.ToastUtils
import com.jf.my.utils.action.MyAction
import com.jf.my.utils.activity.ActivityStack
import com.jf.my.utils.cache.ClickThrottle
import com.jf.my.utils.netWork.NetworkUtil
import com.jf.my.view.LoginPrivacyPolicyDialog
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class LoginMainFragment : BaseLoginFragment<LoginPresenter2>(),
    View.OnClickListener, LoginMainContract.View {

    /**
     * Set when the WeChat request is sent and cleared in onResume, so the loading indicator is
     * dismissed once per attempt.
     */
    private var wxLoginFlag = false

    override fun getViewLayout(): Int {
        return R.layout.activity_login_main
    }

    override fun initView(view: View?) {

        requireView().findViewById<ConstraintLayout>(R.id.cl_wechat_login).setOnClickListener(this)
        requireView().findViewById<View>(R.id.tv_jiguang_login).setOnClickListener(this)
        requireView().findViewById<View>(R.id.iv_back).setOnClickListener(this)
        val imageView = requireView().findViewById<ImageView>(R.id.iv_background)
        val imagetLayoutParams = imageView.layoutParams
        val screenWidth = DisplayUtils.getScreenWidth(activity)
        imagetLayoutParams.width = screenWidth
        // The height keeps a 471:413 ratio to the width; on a 1080 px wide screen, 1080 * 471 /
        // 413 = 1231.67, truncated to 1231.
        imagetLayoutParams.height = (screenWidth * 471.0f / 413).toInt()
        requireView().findViewById<ImageView>(R.id.iv_background).layoutParams = imagetLayoutParams
    }

    override fun initData() {

    }


    override fun goToRegister() {

    }


    @SensorsDataInstrumented
    override fun onClick(clickView: View) {
        when (clickView.id) {
            R.id.iv_back -> activity?.finish()
            R.id.tv_jiguang_login -> LoginUtils.openLoginPage(activity, false, null)
            R.id.cl_wechat_login -> startWechatLogin()
            else -> {
            }
        }
        // Every click is reported to Sensors Data after dispatch, including clicks on ids not
        // handled above.
        SensorsDataAutoTrackHelper.trackViewOnClick(clickView)
    }

    private fun startWechatLogin() {
        // Taps for which the throttle check returns true are dropped before any dialog is shown.
        if (ClickThrottle.getInstance().checkInterval(2, 1000)) {
            return
        }
        if (!ClickUtils.isWechatInstalled(activity)) {
            ToastUtils.showToast(activity, getString(R.string.please_install_wechat_app))
            return
        }
        context?.let {
            // The login request and both tracking calls run only from the dialog's onSure
            // callback.
            LoginPrivacyPolicyDialog(it).setOnSureListener(object : LoginPrivacyPolicyDialog.OnSureListener {
                override fun onSure() {
                    wxLoginFlag = true
                    SensorsDataUtil.getInstance().track("ViewClick", "微信登录")
                    mPresenter.requestWechatLogin(this@LoginMainFragment)
                    SensorsDataUtil.getInstance()
                            .trackBigData(SensorsDataUtil.BigData().setPosition("1").setModel("204").setElement_name("微信登录").setPageId("205"))
                }
            }).show()
        }
    }

    override fun onResume() {
        super.onResume()
        // The fragment resumes after the WeChat attempt; the flag makes sure the loading indicator
        // is dismissed then and not on every later resume.
        if (wxLoginFlag) {
            wxLoginFlag = false
            LoadingHelper.dismissLoading()
        }
    }

    override fun getBaseView(): BaseView {
        return this
    }

    override fun loginSucceed(successMsg: String?) {
        ToastUtils.showToast(activity, getString(R.string.login_success))
        // Closes all LoginSinglePaneActivity instances in the activity stack after the success
        // toast.
        ActivityStack.getInstance().finishAllOfClass(LoginSinglePaneActivity::class.java)
    }

    override fun loginError(errCode: String?) {
        // Only network errors are shown, using the message held by the presenter; other codes are
        // ignored here.
        if (NetworkUtil.isNetworkError(errCode)) {
            LoginUtils.showLoginError(activity, mPresenter.loginError)
        }
    }

    override fun sendCodeSuccess(successMsg: String?) {

    }

    override fun sendCodeFail(errCode: String?) {

    }

    override fun phoneIsLogout(result: Boolean, isLogout: Boolean) {}

    override fun getSendBigDataPageId(): String? {
        // Matches the page id sent with the WeChat click tracking in startWechatLogin.
        return "205"
    }

    companion object {
        /**
         * 关闭一键登录弹窗
         */
        @JvmStatic
        fun dismissDialog(dialog: LoadingDialog?) {
            // Accepts null, so callers can pass the dialog before it is assigned.
            if (dialog != null && dialog.isShowing) {
                dialog.dismiss()
            }
        }

        /**
         * 启动一键登录
         */
        @JvmStatic
        fun start(activity: Activity) {
            // Declared before the try so the listener objects and the catch block can reach it; it
            // stays null if the LoadingDialog constructor throws.
            var dialog: LoadingDialog? = null
            if (ClickThrottle.getInstance().checkInterval(1, 500)) {
                return
            }
            try {
                dialog = LoadingDialog(activity, object : MyAction.One<String?>() {
                    override fun onResult(data: String?) {
                        // This callback sets LoginUtils.loginFlag and switches to the main login
                        // page.
                        LoginUtils.loginFlag = true
                        try {
                            dismissDialog(dialog)
                            startLoginMain(activity)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
                dialog.show()
                // onResult with data only closes the dialog, while the no-argument onResult opens
                // the main login page first.
                LoginUtils.startOneKeyLogin(activity, object : MyAction.OnResult<String?>() {
                    override fun onResult(data: String?) {
                        dismissDialog(dialog)
                    }

                    override fun onResult() {
                        startLoginMain(activity)
                        dismissDialog(dialog)
                    }
                })
            } catch (ex: Exception) {
                // Any exception while setting up one-key login falls back to the main login page.
                startLoginMain(activity)
                dismissDialog(dialog)
            }
        }

        /**
         * 启动login主页面
         */
        @JvmStatic
        private fun startLoginMain(activity: Activity) {
            val bundle = Bundle()
            // Passes openFragment_isSysBar as true to the launched fragment.
            bundle.putBoolean("openFragment_isSysBar", true)
            FragmentLauncher.openFragment(activity, LoginMainFragment::class.java.name, bundle)
        }

    }
}
