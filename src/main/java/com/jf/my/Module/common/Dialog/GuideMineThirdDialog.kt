/*
 * Shows a guide step with only a try button. Its click saves the per-user flag under the key that
 * the other two steps write on skip, then calls the optional confirm listener and dismisses.
 */
package com.jf.my.Module.common.Dialog

import android.content.Context
import android.widget.TextView

import com.jf.my.R
import com.jf.my.user.UserLocalData
import com.jf.my.utils.SharedPrefsUtils

class GuideMineThirdDialog(context: Context) : BaseDialog(context, R.style.BlurDialog) {
    override fun isCancelableOnTouchOutside(): Boolean {
        return false
    }

    override fun isCancelable(): Boolean {
        return true
    }

    override fun getViewLayout(): Int {
        return R.layout.view_guide_mine_third_component
    }

    override fun initView() {
        findViewById<TextView>(R.id.tv_try).setOnClickListener {
            // Saving here means that finishing through try also marks the guide as seen for this
            // user.
            SharedPrefsUtils.saveValue(mContext, "miyuan_isShowGuideWithMine" + UserLocalData.getUser().id, true)
            mOnConfirmListener?.onConfirm()
            dismiss()
        }
    }

    override fun initData() {
    }
}
