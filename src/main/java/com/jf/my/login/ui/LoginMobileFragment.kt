/*
 * Collects a phone number and area code, enables the next button only when the number passes the
 * length checks, and asks the presenter to send a verify code, the Weixin variant when mWeixinInfo
 * is present. Presenter callbacks drive what happens next: sendCodeSuccess opens the verify-code
 * screen, sendCodeFail may first show an image verification dialog and resend, and loginError
 * picks among a confirm dialog, a Geetest check followed by a loading request, the password screen
 * or just dismissing loading. areaCode, mAreaCode and phoneLength are shared state, and
 * phoneLength must be recomputed after areaCode changes because getPhoneLength reads it. The
 * Geetest helper is created in initData, re-laid out on configuration changes and released in
 * onDestroy.
 */
package com.jf.my.login.ui

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.geetest.sdk.GT3GeetestUtils
import com.velnovia.miyuan.style.dialog.BaseDialog
import com.velnovia.miyuan.style.dialog.ConfirmDialog
import com.jf.my.Module.common.Dialog.ImageVerifyCodeDialog
import com.jf.my.Module.common.dialog.LoadingHelper
import com.jf.my.R
import com.jf.my.login.contract.InputVerifyCodeContract
import com.jf.my.login.presenter.LoginMobilePresenter
import com.jf.my.main.ui.fragment.BaseLoginFragment
import com.jf.my.mvp.base.base.BaseView
import com.jf.my.pojo.AreaCodeBean
import com.jf.my.pojo.UserInfo
import com.jf.my.pojo.WeixinInfo
import com.jf.my.utils.SensorsDataUtil
import com.jf.my.utils.action.MyAction
import com.jf.my.utils.GeetestHelper
import com.jf.my.utils.LoginUtils
import com.jf.my.utils.FragmentLauncher
import com.jf.my.utils.SelectorUtil
import com.jf.my.utils.StringUtils2
import com.jf.my.utils.ToastUtils
import com.jf.my.utils.ClickUtils
import com.jf.my.utils.AreaCodeUtils
import com.jf.my.utils.netWork.NetworkUtil
import com.jf.my.view.FormatMobileEditText

//输入手机号界面
class LoginMobileFragment : BaseLoginFragment<LoginMobilePresenter>(), View.OnClickListener, InputVerifyCodeContract.View {
    /**
     * Nullable because it is read through arguments?.getBoolean, so every use compares with ==
     * true or != true and treats null as the verify-code mode.
     */
    private var isPasswordLogin: Boolean? = false
    private var mWeixinInfo: WeixinInfo? = null
    private var mGT3GeetestUtils: GT3GeetestUtils? = null

    private var areaCode: String? = null
    private var isRegister: Boolean = false
    private var mAreaCode: AreaCodeBean? = null
    /**
     * Character limit for the displayed number; it starts at 13, is replaced by getPhoneLength in
     * initData and after an area code is picked, and serves as the bound in checkMobile and the
     * LengthFilter limit.
     */
    private var phoneLength = 13

    companion object {
        @JvmStatic
        fun start(activity: Activity?, isPasswordLogin: Boolean, weixinInfo: WeixinInfo?, phoneStr: String, areaCodeBean: AreaCodeBean?) {
            val bundle = Bundle()
            bundle.putBoolean("isPasswordLogin", isPasswordLogin)
            if (!TextUtils.isEmpty(phoneStr)) {
                bundle.putString("phone", phoneStr)
            }
            if (null != weixinInfo) {
                bundle.putSerializable("OAUTH_WX", weixinInfo)
            }
            bundle.putSerializable("areaCode", areaCodeBean)
            FragmentLauncher.launch(activity, LoginMobileFragment::class.java.name, bundle)
        }

        @JvmStatic
        fun start(activity: Activity?, isPasswordLogin: Boolean, weixinInfo: WeixinInfo?, phoneStr: String) {
            start(activity, isPasswordLogin, weixinInfo, phoneStr, null)
        }

    }

    override fun getViewLayout(): Int {
        return R.layout.fragment_login_mobile
    }

    override fun initView(rootView: View?) {
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_area_code).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_next).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.password_login).setOnClickListener(this)
        requireView().findViewById<FormatMobileEditText>(R.id.et_phone).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Re-runs checkMobile on every edit, so tv_next is enabled exactly while the current
            // text passes the length rules.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                requireView().findViewById<TextView>(R.id.tv_next).isEnabled = checkMobile()
            }

        })

        requireView().findViewById<FormatMobileEditText>(R.id.et_phone).setOnFocusChangeListener(PhoneFocusListener())
        // The hint gets its own 17dp size through AbsoluteSizeSpan with dip set to true,
        // independent of the typed text size.
        val inputText = SpannableString(getString(R.string.please_input_mobile))
        (inputText.setSpan(AbsoluteSizeSpan(17, true), 0, inputText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE))
        requireView().findViewById<FormatMobileEditText>(R.id.et_phone).setHint(inputText)
        SelectorUtil.setTextColor(ContextCompat.getColor(activity!!, R.color.color_999999), ContextCompat.getColor(activity!!, R.color.color_333333), requireView().findViewById<TextView>(R.id.tv_next))

    }

    override fun initData() {
        mGT3GeetestUtils = GeetestHelper.createGeetestUtils(activity!!)
        isPasswordLogin = arguments?.getBoolean("isPasswordLogin", false)
        val phone: String? = arguments?.getString("phone", "")
        mWeixinInfo = arguments?.getSerializable("OAUTH_WX") as? WeixinInfo
        mAreaCode = arguments?.getSerializable("areaCode") as AreaCodeBean?
        requireView().findViewById<TextView>(R.id.password_login).setText(if (isPasswordLogin == true) R.string.input_verifycode_login else R.string.password_login)
        requireView().findViewById<TextView>(R.id.password_login).visibility = if (mWeixinInfo == null) View.VISIBLE else View.INVISIBLE
        requireView().findViewById<TextView>(R.id.tv_next).setText(if (isPasswordLogin == true) R.string.next_step else R.string.get_verify_code)


        // The default must be filled in before areaCode and phoneLength are derived, since both
        // read mAreaCode.
        if (null == mAreaCode) {
            mAreaCode = AreaCodeUtils.getDefaultAreaCode()
        }
        areaCode = mAreaCode?.areaCode
        requireView().findViewById<TextView>(R.id.tv_area_code).text = String.format("+%s", areaCode)
        phoneLength = getPhoneLength()
        // Set after phoneLength is computed so the text watcher checks the prefilled number
        // against the right limit.
        if (!TextUtils.isEmpty(phone)) {
            requireView().findViewById<FormatMobileEditText>(R.id.et_phone).setText(phone)
        }


    }


    override fun getBaseView(): BaseView {
        return this
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                activity?.finish()
            }

            R.id.password_login -> {
                // In verify-code mode this opens a new instance in password mode that carries the
                // typed phone and area code; in password mode it finishes the host activity
                // instead.
                if (isPasswordLogin != true)
                    start(activity, true, mWeixinInfo, requireView().findViewById<FormatMobileEditText>(R.id.et_phone).text.toString(), mAreaCode)
                else {
                    activity?.finish()
                }
                SensorsDataUtil.getInstance().track(SensorsDataUtil.BigData()
                        .setPosition("1")
                        .setModel("204")
                        .setElement_name("密码登录")
                        .setPageId(getSendBigDataPageId()))
            }

            R.id.tv_next -> {
                // Taps within 1000 ms of the previous one are ignored, so one press cannot send
                // two code requests.
                if (ClickUtils.isFastClick(1000)) {
                    return
                }
                if (!checkMobile()) {
                    ToastUtils.show(activity, getString(R.string.please_input_mobile))
                }
                if (null == mWeixinInfo) {
                    // Spaces are stripped from the displayed text before it is sent; the second
                    // argument 1 is passed the same way by every code request in this class.
                    mPresenter.requestVerifyCode(this, ClickUtils.removeSpaces(requireView().findViewById<FormatMobileEditText>(R.id.et_phone).text.toString()), 1, areaCode)
                } else {
                    mPresenter.requestWeixinVerifyCode(this, ClickUtils.removeSpaces(requireView().findViewById<FormatMobileEditText>(R.id.et_phone).text.toString()), 1, areaCode, mWeixinInfo)
                }
                SensorsDataUtil.getInstance().track(SensorsDataUtil.BigData()
                        .setPosition("2")
                        .setModel("204")
                        .setElement_name("获取验证码")
                        .setPageId(getSendBigDataPageId()))
            }
            R.id.tv_area_code -> {
                AreaCodeActivity.start(activity)
            }
        }
    }


    /**
     * Runs the Geetest check with up to MAX_RETRY attempts and, once it reports a result, requests
     * the code with a loading indicator; isShowLoading is forwarded to GeetestHelper.startVerify.
     */
    private fun sendVerifyCode(isShowLoading: Boolean = true) {
        GeetestHelper.startVerify(activity!!, GeetestHelper.MAX_RETRY, object : MyAction.One<String>() {
            override fun onResult(message: String?) {
                // Disabled while the request is in flight; sendCodeSuccess and sendCodeFail both
                // enable it again.
                requireView().findViewById<TextView>(R.id.tv_next).isEnabled = false
                // When the helper reports SKIP_MARKER, the last argument to
                // requestVerifyCodeWithLoading is false; for any other result it is true.
                if (TextUtils.equals(GeetestHelper.SKIP_MARKER, message)) {
                    mPresenter.requestVerifyCodeWithLoading(this@LoginMobileFragment, ClickUtils.removeSpaces(requireView().findViewById<FormatMobileEditText>(R.id.et_phone).text.toString()), 1, mAreaCode?.areaCode, false)
                } else
                    mPresenter.requestVerifyCodeWithLoading(this@LoginMobileFragment, ClickUtils.removeSpaces(requireView().findViewById<FormatMobileEditText>(R.id.et_phone).text.toString()), 1, mAreaCode?.areaCode, true)
            }

        }, mGT3GeetestUtils, 1, ClickUtils.removeSpaces(requireView().findViewById<FormatMobileEditText>(R.id.et_phone).text.toString()), isShowLoading)
    }


    override fun goToRegister() {
    }


    override fun showData(msg: String?) {
    }

    override fun showFailureMessage(errorMsg: String?) {
    }

    override fun showFinally() {
    }

    override fun showRegisterData(userInfo: UserInfo?) {
    }

    override fun showRegisterFailure(errCode: String?) {
    }

    override fun showRegisterFinally() {
    }


    /**
     * Nested rather than inner, so it cannot call getSendBigDataPageId and repeats the same page
     * id "207" itself; it tracks only when the field gains focus.
     */
    private class PhoneFocusListener : View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, inputPhone: Boolean) {
            if (inputPhone) {
                SensorsDataUtil.getInstance().track(SensorsDataUtil.BigData()
                        .setModel("204")
                        .setElement_name("输入手机号")
                        .setPageId("207"))


            }
        }
    }


    /**
     * Because && binds tighter than ||, a "86" number must have exactly phoneLength characters,
     * while any other code only rejects text longer than phoneLength; every number also needs at
     * least 7 characters. Example: "86" with phoneLength 13 accepts "138 0013 8000" (13 chars),
     * and another code with limit 14 accepts "1234567" but rejects "123456".
     */
    fun checkMobile(): Boolean {
        val phone: String = if (requireView().findViewById<FormatMobileEditText>(R.id.et_phone).text.toString().trim().isEmpty()) {
            ""
        } else {
            requireView().findViewById<FormatMobileEditText>(R.id.et_phone).text.toString().trim()
        }
        if (TextUtils.isEmpty(phone)) {
            return false
        } else if ("86" == areaCode && phone.length < phoneLength || phone.length > phoneLength) {
            return false
        }
        return phone.length>=7
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with request code 1000 that carry a "country" AreaCodeBean change the area
        // code; anything else leaves the current selection.
        if (1000 == requestCode && data != null) {
            val areaCode = data.getSerializableExtra("country") as AreaCodeBean?
            if (areaCode != null) {
                mAreaCode = areaCode
                if (!TextUtils.isEmpty(areaCode.areaCode)) {
                    this@LoginMobileFragment.areaCode = areaCode.areaCode
                    phoneLength = getPhoneLength()
                    requireView().findViewById<TextView>(R.id.tv_area_code).setText("+" + areaCode.areaCode)
                    // Setting the text to itself makes the text watcher run, so tv_next is
                    // re-evaluated under the new phoneLength.
                    requireView().findViewById<FormatMobileEditText>(R.id.et_phone).setText(requireView().findViewById<FormatMobileEditText>(R.id.et_phone).text)
                    requireView().findViewById<FormatMobileEditText>(R.id.et_phone).setSelection(requireView().findViewById<FormatMobileEditText>(R.id.et_phone).text.toString().length)
                    // Caps further typing at the new phoneLength.
                    requireView().findViewById<FormatMobileEditText>(R.id.et_phone).setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(phoneLength)))

                }
            }

        }
    }

    /**
     * Only for "86" does the bean's phoneLength count, plus 2 because checkMobile measures the
     * displayed text, which other methods strip of spaces before sending. Example: bean length 11
     * gives 13, and a missing bean also gives 11 + 2 = 13. Any other code gets 14.
     */
    fun getPhoneLength(): Int {
        var length = 14
        if ("86" == areaCode) {
            var size = 11
            if (mAreaCode != null) {
                size = mAreaCode!!.phoneLength
            }
            length = size + 2
        }
        return length
    }

    override fun sendCodeSuccess(data: String?) {
        requireView().findViewById<TextView>(R.id.tv_next).isEnabled = true
        // Passes the trimmed displayed text, spaces included, together with the current area code
        // and mWeixinInfo.
        LoginOrRegisterVerifyCodeFragment.srart(activity, 1, requireView().findViewById<FormatMobileEditText>(R.id.et_phone).text.toString().trim(), "", mWeixinInfo, mAreaCode, isRegister)
    }

    override fun sendCodeFail(code: String?) {
        requireView().findViewById<TextView>(R.id.tv_next).isEnabled = true
        // For codes that need image verification, a dialog built for the stripped mobile number
        // resends the code through the presenter once it reports success.
        if (NetworkUtil.isNeedImageVerify(code)) {
            val mobile = ClickUtils.removeSpaces(requireView().findViewById<FormatMobileEditText>(R.id.et_phone).text.toString())
            val dialog = ImageVerifyCodeDialog(activity, mobile, 1)
            dialog.setOnSuccessListener(object : ImageVerifyCodeDialog.OnSuccessListener {
                override fun onSuccess2() {
                    mPresenter.resendVerifyCode(this@LoginMobileFragment, ClickUtils.removeSpaces(requireView().findViewById<FormatMobileEditText>(R.id.et_phone).text.toString()), 1, mAreaCode?.areaCode)
                    return
                }
            })
            dialog.show()
        } else if (NetworkUtil.isSendSuccess(code)) {
            sendCodeSuccess("")
        }
    }

    /**
     * Branches on the server code: registered and unknown codes just dismiss loading, the Weixin
     * bind case hands off to LoginUtils, and the other cases depend on isPasswordLogin.
     */
    override fun loginError(code: String?) {
        if (NetworkUtil.isPhoneRegistered(code)) {
            LoadingHelper.dismissLoading()
        } else if (NetworkUtil.isPhoneNotRegistered(code)) {
            // In password mode an unregistered number first asks for confirmation and only then
            // runs the Geetest check with loading shown; in verify-code mode it goes straight to
            // the check with loading off.
            if (isPasswordLogin == true) {
                LoadingHelper.dismissLoading()
                val loginPrompt = ConfirmDialog(activity!!, activity!!.getString(R.string.hint), activity!!.getString(R.string.login_phone_registered), activity!!.getString(R.string.cancel), activity!!.getString(R.string.login_to_registrar))
                loginPrompt.setOnConfirmListener(object : BaseDialog.OnConfirmListener {
                    override fun onConfirm() {
                        sendVerifyCode()
                    }
                })
                loginPrompt.show()
            } else {
                sendVerifyCode(false)
            }
        } else if (NetworkUtil.isWeixinBindRequired(code)) {
            LoadingHelper.dismissLoading()
            LoginUtils.handleWeixinLogin(activity, mWeixinInfo, ClickUtils.removeSpaces(requireView().findViewById<FormatMobileEditText>(R.id.et_phone).text.toString()))
        } else if (StringUtils2.isCodeInvalid(code)) {
            // In verify-code mode this goes to the Geetest check without loading; in password mode
            // it dismisses loading and opens the password screen with the trimmed number and area
            // code.
            if (isPasswordLogin != true) {
                sendVerifyCode(false)
            } else {
                LoadingHelper.dismissLoading()
                LoginPasswordFragment.start(activity, requireView().findViewById<FormatMobileEditText>(R.id.et_phone).text.toString().trim(), mAreaCode)
            }
        } else {
            LoadingHelper.dismissLoading()
        }
    }

    override fun phoneIsLogout(isLogout: Boolean, isRegister: Boolean) {
    }

    override fun loginSucceed(token: String?) {
    }

    override fun getSendBigDataPageId(): String? {
        return "207"
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Lets the Geetest helper adjust its layout after rotation or other configuration changes.
        GeetestHelper.changeLayout(mGT3GeetestUtils)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the Geetest helper created in initData.
        GeetestHelper.release(mGT3GeetestUtils)
    }
}
