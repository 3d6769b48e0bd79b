/*
 * Second step of the circle guide: its one button marks the per-user circle-guide flag as seen,
 * notifies confirm and dismisses. It shares the preference key with the first step's skip, so
 * either path records the same flag.
 */
package com.jf.my.Module.common.Dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jf.my.R
import com.jf.my.user.UserLocalData
import com.jf.my.utils.SharedPrefsUtils
import com.jf.my.utils.StatusBarUtil2

/**
 * @Description  圈子引导 第二步
 */
class GuideCircleSecondDialog(
    context: Context
) : BaseDialog(context, R.style.BlurDialog) {
    override fun initView() {
        findViewById<ImageView>(R.id.iv_search_coupon).apply {
            val lp = layoutParams as ConstraintLayout.LayoutParams
            // Only the status bar height offsets the image here, without the extra 13dp the other
            // guide steps add.
            lp.topMargin = StatusBarUtil2.getStatusBarHeight(mContext)
            layoutParams = lp
        }

        findViewById<TextView>(R.id.tv_try).setOnClickListener {
            SharedPrefsUtils.saveValue(
                mContext,
                "miyuan_isShowGuideWithCircle${UserLocalData.getUser().id}",
                true
            )
            mOnConfirmListener?.onConfirm()
            dismiss()
        }
    }

    /**
     * Not cancelable, so the try button is the only exit wired here.
     */
    override fun isCancelable() = false

    override fun isDimBehind() = true

    override fun initData() {
    }

    override fun getViewLayout() = R.layout.view_guide_circle_second_component
}
