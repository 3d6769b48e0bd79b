/*
 * Shows another guide step with the same skip and try behaviour. Skip saves the per-user flag
 * under the same key as GuideMineFirstDialog, reports cancel and closes with cancelDialog. Try
 * only reports confirm and calls dismiss, leaving the flag unset so the guide can continue.
 */
package com.jf.my.Module.common.Dialog

import android.content.Context
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.jf.my.R
import com.jf.my.user.UserLocalData
import com.jf.my.utils.DisplayUtils
import com.jf.my.utils.SharedPrefsUtils
import com.jf.my.utils.StatusBarUtil2

class GuideMineSecondDialog(context: Context) : BaseDialog(context, R.style.BlurDialog) {
    override fun isCancelableOnTouchOutside(): Boolean {
        return false
    }

    override fun isCancelable(): Boolean {
        return true
    }

    override fun getViewLayout(): Int {
        return R.layout.view_guide_mine_second_component
    }

    override fun initView() {
        val skipText = findViewById<TextView>(R.id.tv_skip)
        // Throws ClassCastException unless tv_skip's parent is a ConstraintLayout.
        val params: ConstraintLayout.LayoutParams = skipText.layoutParams as ConstraintLayout.LayoutParams
        // Keep the skip button below the status bar
        params.topMargin = DisplayUtils.dpToPx(mContext, 13f) + StatusBarUtil2.getStatusBarHeight(mContext)
        // Mutating the params alone does not trigger a relayout; setting them again does. For
        // example, 39 px from dpToPx plus a 72 px status bar gives a 111 px top margin.
        findViewById<TextView>(R.id.tv_skip).layoutParams = params
        findViewById<TextView>(R.id.tv_skip).setOnClickListener {
            // The flag is written before the listener runs, so a listener that reads it sees true.
            SharedPrefsUtils.saveValue(mContext, "miyuan_isShowGuideWithMine" + UserLocalData.getUser().id, true)
            mOnCancelListener?.onCancel()
            cancelDialog()
        }

        findViewById<TextView>(R.id.tv_try).setOnClickListener {
            mOnConfirmListener?.onConfirm()
            dismiss()
        }
    }

    override fun initData() {
    }
}
