/*
 * Password login screen for a phone number passed in by the caller. Callers open it through start,
 * which puts the phone and area code into the arguments Bundle. initData reads those arguments
 * back, and initView wires the views and clicks. Tapping next checks the password and the privacy
 * consent, then hands the login to the presenter. The presenter reports back through loginSucceed
 * or loginError. On success the login activities and the one-key auth page are closed. An
 * invite-code error opens LoginEditInviteFragment, carrying the same phone, area and password.
 */
package com.jf.my.login.ui

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.AbsoluteSizeSpan
import android.view.View

import androidx.core.content.ContextCompat

import cn.jiguang.verifysdk.api.JVerificationInterface

import com.jf.my.Activity.ModifyPasswordActivity
import com.jf.my.R
import com.jf.my.login.contract.LoginPasswordContract
import com.jf.my.login.presenter.LoginPasswordPresenter
import com.jf.my.mvp.base.base.BaseView
import com.jf.my.mvp.base.frame.MvpFragment
import com.jf.my.pojo.AreaCodeBean
import com.jf.my.pojo.WeixinInfo
import com.jf.my.utils.ClickUtils
import com.jf.my.utils.FragmentLauncher
import com.jf.my.utils.SelectorUtil
import com.jf.my.utils.SensorsDataUtil
import com.jf.my.utils.ToastUtils
import com.jf.my.utils.ViewUtils
import com.jf.my.utils.activity.ActivityStack
import com.jf.my.utils.netWork.NetworkUtil
import com.jf.my.view.LoginPrivacyPolicyDialog

import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

// Views of fragment_login_password, looked up in the fragment's view under their layout ids.
private val LoginPasswordFragment.iv_show_pw: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_show_pw)!!
/**
 * Each access runs findViewById again. It throws if the fragment has no view yet (requireView) or
 * if the id is missing from the layout (!!).
 */
private val LoginPasswordFragment.tv_next: TextView get() = requireView().findViewById<TextView>(R.id.tv_next)!!
private val LoginPasswordFragment.tv_find_password: TextView get() = requireView().findViewById<TextView>(R.id.tv_find_password)!!
private val LoginPasswordFragment.iv_back: View get() = requireView().findViewById<View>(R.id.iv_back)!!
private val LoginPasswordFragment.et_password: EditText get() = requireView().findViewById<EditText>(R.id.et_password)!!
private val LoginPasswordFragment.tv_register_protocol: TextView get() = requireView().findViewById<TextView>(R.id.tv_register_protocol)!!
private val LoginPasswordFragment.cb_privacy_policy: CheckBox get() = requireView().findViewById<CheckBox>(R.id.cb_privacy_policy)!!

/**
 * 密码登录,注册
 */
class LoginPasswordFragment : MvpFragment<LoginPasswordPresenter>(), View.OnClickListener, LoginPasswordContract.View {

    companion object {
        /**
         * Only "phone" and "country" are set here. For a fragment started this way, initData finds
         * no IS_REGISTER or OAUTH_WX, so it reads false and null for them.
         */
        fun start(activity: Activity?, phone: String?, area: AreaCodeBean?) {
            val data = Bundle().apply {
                putString("phone", phone)
                putSerializable("country", area)
            }
            FragmentLauncher.start(activity, LoginPasswordFragment::class.java.name, data)
        }
    }

    private var isOpenEye = false//是否点开了密码眼睛
    private var mPhone: String? = null
    private var mAreaCode: AreaCodeBean? = null
    private var mWeixinInfo: WeixinInfo? = null
    private var isRegister: Boolean? = false

    override fun initView(view: View?) {
        iv_show_pw.setOnClickListener(this)
        tv_next.setOnClickListener(this)
        tv_find_password.setOnClickListener(this)
        iv_back.setOnClickListener(this)
        //密码显示缺省
        et_password.transformationMethod = PasswordTransformationMethod.getInstance()
        //禁用emoji
        et_password.filters = arrayOf(ClickUtils.emojiFilter())
        et_password.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Enables next only for non-blank input, so "   " keeps the button disabled. The click
            // handler repeats this check, since the disabled state depends on this watcher having
            // fired.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                tv_next.isEnabled = s.toString().trim().isNotEmpty()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        ViewUtils.setLinkText(activity, tv_register_protocol, "登录代表您已详细阅读，理解并同意", "《示例用户协议》", "《个人信息保护政策》", "和", true, false)
        // The 17dp size span covers the whole hint and applies only to it, so the hint can be
        // sized apart from the typed text.
        val spannedHint = SpannableString(getString(R.string.please_input_password))
        val absoluteSizeSpan = AbsoluteSizeSpan(17, true)//true表示单位是dp
        spannedHint.setSpan(absoluteSizeSpan, 0, spannedHint.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        et_password.hint = spannedHint
        //下一步
        SelectorUtil.setTextColor(ContextCompat.getColor(activity!!, R.color.color_999999), ContextCompat.getColor(activity!!, R.color.color_333333), tv_next)
    }

    override fun initData() {
        // getString with a default gives "" when the key is missing, but the safe call gives null
        // when there are no arguments at all.
        mPhone = arguments?.getString("phone", "")
        isRegister = arguments?.getBoolean("IS_REGISTER")
        mWeixinInfo = arguments?.getSerializable("OAUTH_WX") as? WeixinInfo
        mAreaCode = arguments?.getSerializable("country") as? AreaCodeBean
        // Keeps digits only, so "138 0013-8000" becomes "13800138000". The filtered number is what
        // login, password recovery and invite-code screens receive.
        mPhone = ClickUtils.keepDigits(mPhone)//过滤号码所有非数字字符
    }

    override fun getViewLayout(): Int {
        return R.layout.fragment_login_password
    }

    override fun getBaseView(): BaseView {
        return this
    }

    /**
     * A single handler serves all four clickable views, dispatched by view id.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> activity?.finish()
            R.id.iv_show_pw -> { //切换是否显示密码
                if (!isOpenEye) {
                    iv_show_pw.setImageResource(R.drawable.icon_login_pw_visiable)
                    isOpenEye = true
                    et_password.transformationMethod = HideReturnsTransformationMethod.getInstance()//显示密码
                } else {
                    iv_show_pw.setImageResource(R.drawable.icon_login_pw_invisiable)
                    isOpenEye = false
                    et_password.transformationMethod = PasswordTransformationMethod.getInstance()//密码显示缺省
                }
                // Swapping the transformation method can move the cursor. This puts it back at the
                // end, but only when the trimmed text is non-empty.
                if (!TextUtils.isEmpty(et_password.text.toString().trim())) {
                    et_password.setSelection(et_password.text!!.length)
                }
            }
            R.id.tv_find_password -> ModifyPasswordActivity.start(activity, 2, mPhone, mAreaCode) //找回密码
            R.id.tv_next -> { //下一步，提交密码登录
                // A repeat tap reported by ClickUtils.isFastClick(1000) is dropped, so one burst
                // of taps doesn't start several logins.
                if (ClickUtils.isFastClick(1000)) {
                    return
                }
                val password = et_password.text.toString()
                // Leading and trailing spaces are removed. The trimmed value is both the one
                // checked for emptiness and the one sent to the presenter.
                val password_trim = password.trim()
                if (TextUtils.isEmpty(password_trim)) {
                    ToastUtils.showToast(activity, getString(R.string.please_input_password))
                    return
                }
                // Without the consent checkbox, login waits for the dialog. The keyboard is hidden
                // so the bottom dialog is visible, and the return stops the direct login call
                // below.
                if (!cb_privacy_policy.isChecked) {
                    ToastUtils.hideKeyboard(activity, et_password)
                    val bottomDialog = LoginPrivacyPolicyDialog(activity)
                    bottomDialog.setOnSureListener(object : LoginPrivacyPolicyDialog.OnSureListener {
                        override fun onSure() {
                            // this@LoginPasswordFragment is needed because a bare this inside the
                            // anonymous listener would refer to the listener. The trimmed password
                            // captured before the dialog opened is reused.
                            mPresenter.login(this@LoginPasswordFragment, mPhone, password_trim, mAreaCode?.areaCode)
                        }
                    }).show()
                    return
                }
                mPresenter.login(this, mPhone, password_trim, mAreaCode?.areaCode)
            }
        }
    }

    /**
     * An empty contract callback: nothing on this screen requests a verification code.
     */
    override fun sendCodeSuccess(data: String?) {

    }

    override fun sendCodeFail(code: String?) {

    }

    /**
     * Closes every LoginSinglePaneActivity and the one-key login auth activity, so that going back
     * doesn't return to a login page.
     */
    override fun loginSucceed(data: String?) {
        ToastUtils.showSuccessToast(activity, getString(R.string.login_success))
        //账号登录成功，移除一键登录界面以及登录界面(全屏模式)
        ActivityStack.getInstance().finishAllOfClass(LoginSinglePaneActivity::class.java)
        JVerificationInterface.dismissLoginAuthActivity()

        SensorsDataUtil.getInstance().trackEvent(SensorsDataUtil
                .createEvent().setPageId("206"))
    }

    /**
     * Only invite-code errors are handled here, and other codes cause no action in this view. The
     * password is read from the field again, not taken from the value sent with the request.
     */
    override fun loginError(code: String?) {
        if (NetworkUtil.needsInviteCode(code)) {
            LoginEditInviteFragment.start(activity, mPhone, mWeixinInfo, mAreaCode, et_password.text.toString().trim())
        }
    }

    override fun phoneIsLogout(logout: Boolean, isLogout: Boolean) {

    }
}
