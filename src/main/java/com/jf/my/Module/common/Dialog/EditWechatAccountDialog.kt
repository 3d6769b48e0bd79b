/*
 * Dialog that asks for a WeChat account and saves it through the common service. initView picks
 * the subtitle by type, wires the confirm and skip buttons and stretches the window. Confirm
 * closes at once when the field is empty; otherwise it posts the value and, when the response
 * succeeds or has null data, notifies the listener, updates the loaded user, posts a refresh event
 * and closes.
 */
package com.jf.my.Module.common.Dialog

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import com.jf.my.R
import com.jf.my.network.RxHttp
import com.jf.my.network.ResponseFunctions
import com.jf.my.network.observer.DataObserver
import com.jf.my.pojo.MessageEvent
import com.jf.my.pojo.request.RequestWechatCodeBean
import com.jf.my.user.UserLocalData
import com.jf.my.utils.DisplayUtils
import com.jf.my.utils.ToastUtils
import com.jf.my.view.ClearEditText
import org.greenrobot.eventbus.EventBus

/*
 * @Description 业务context弹窗：编辑微信号
 */
class EditWechatAccountDialog(context: Context, private val type: Int) :
    BaseDialog(context, R.style.EditWechatAccountDialog) {
    companion object {
        const val TYPE_FILL_WECHAT = 0 //填微信号
        @JvmField
        var TYPE_COMPLETE_INFO = 1 //补全信息
    }


    override fun initView() {
        // A type other than these two leaves the subtitle as the layout defines it.
        if (type == TYPE_FILL_WECHAT) {
            findViewById<TextView>(R.id.tv_sub_title).text = "请填写正确的微信号方便您的直属上下级联系您"
        } else if (type == TYPE_COMPLETE_INFO) {
            findViewById<TextView>(R.id.tv_sub_title).text = "请先填写微信号补全信息再进行提现"
        }

        findViewById<TextView>(R.id.tv_confirm)?.setOnClickListener { submitWechatAccount() }
        // Skip fires the confirm listener too, just as submitting an empty field does.
        findViewById<TextView>(R.id.tv_skip)?.setOnClickListener {
            mOnConfirmListener?.onConfirm()
            dismiss()
        }
        findViewById<ClearEditText>(R.id.et_wechat_account).setPadding(
            DisplayUtils.dpToPx(mContext, 15F), 0, DisplayUtils.dpToPx(mContext, 12F), 0
        )
       adjustWindow()
    }

    /**
     * Width and height become MATCH_PARENT and onWindowAttributesChanged applies the edited params
     * to the window.
     */
    private fun adjustWindow() {
        val mWindow = window!!
        val mLayoutParams: WindowManager.LayoutParams = mWindow.attributes
        mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        mLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        mWindow.setGravity(Gravity.CENTER)
        onWindowAttributesChanged(mLayoutParams)
    }

    private fun submitWechatAccount() {
        val wechatAccount = findViewById<ClearEditText>(R.id.et_wechat_account).text.toString()
        // An empty field is not an error: the dialog behaves exactly as if skip were pressed.
        if (TextUtils.isEmpty(wechatAccount)) {
            mOnConfirmListener?.onConfirm()
            dismiss()
            return
        }
        val bean = RequestWechatCodeBean()
        bean.wxNumber = wechatAccount
        // doFinally(DoFinallyAction) hides the loading indicator once the request terminates or is
        // disposed.
        RxHttp.getInstance().commonService
            .saveWechatInfo(bean)
            .compose(ResponseFunctions.applySchedulers())
            .doFinally(DoFinallyAction)
            .subscribe(object : DataObserver<String>() {
                override fun onSuccess(result: String) {
                    handleResult(result)
                }

                // A response without data is handled as a success, with an empty result.
                override fun onDataNull() {
                    handleResult("")
                }

                fun handleResult(result: String) {
                    mOnConfirmListener?.onConfirm()
                    val user = UserLocalData.loadUserInfo(mContext)
                    // Only the user object returned here gets the new number; this method doesn't
                    // save it back.
                    user?.let {
                        it.wxNumber = wechatAccount
                    }
                    // Subscribers match on this exact event string.
                    EventBus.getDefault().post(MessageEvent("mainpage_mycenter_refresh_data"))
                    ToastUtils.showToast(mContext, "修改成功")
                    dismiss()
                }
            })
    }

    /**
     * Outside touches don't close it, so confirm and skip are the exits wired here.
     */
    override fun isCancelableOnTouchOutside(): Boolean = false

    override fun initData() {

    }

    override fun getViewLayout(): Int {
        return R.layout.dialog_edit_wechat_account
    }

}
