/*
 * First step of the circle guide overlay, shown non-cancelable over a dimmed background. Skip
 * marks the circle guide as seen for the current user in shared preferences, fires the cancel
 * listener and closes. Tapping the highlighted image only fires confirm, so the caller can open
 * the next step.
 */
package com.jf.my.Module.common.Dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jf.my.R
import com.jf.my.user.UserLocalData
import com.jf.my.utils.DisplayUtils
import com.jf.my.utils.SharedPrefsUtils
import com.jf.my.utils.StatusBarUtil2

/**
 * @Description 圈子引导 第一步
 */
class GuideCircleFirstDialog(context: Context) :
    BaseDialog(context, R.style.BlurDialog) {
    override fun initView() {
        findViewById<TextView>(R.id.tv_skip).apply {
            val lp = layoutParams as ConstraintLayout.LayoutParams
            // Top margin is 13dp plus the status bar height; at density 2 that is 26px, and with a
            // 48px bar it gives 74px.
            lp.topMargin = DisplayUtils.dpToPx(mContext, 13f) + StatusBarUtil2.getStatusBarHeight(mContext)
            layoutParams = lp
        }

        findViewById<TextView>(R.id.tv_skip).setOnClickListener {
            // The key includes the user id, so the flag is kept per account.
            SharedPrefsUtils.saveValue(
                mContext,
                "miyuan_isShowGuideWithCircle${UserLocalData.getUser().id}",
                true
            )
            mOnCancelListener?.onCancel()
            // Skip closes through closeDialog, whereas the confirm path uses dismiss.
            closeDialog()
        }

        findViewById<ImageView>(R.id.iv_search_coupon).setOnClickListener {
            mOnConfirmListener?.onConfirm()
            dismiss()
        }
    }

    override fun isCancelable() = false

    override fun isDimBehind() = true

    override fun initData() {
    }

    override fun getViewLayout() = R.layout.view_guide_circle_first_component
}
