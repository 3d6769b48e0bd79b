/*
 * Fourth step of the search-coupon guide, with skip and try buttons. Skip writes the same per-user
 * key as the first step and fires cancel before closeDialog. Try only fires confirm and dismisses.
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

class GuideSearchCouponFourthDialog(
    context: Context
) : BaseDialog(context, R.style.BlurDialog) {
    override fun initView() {
        // Same status bar offset as the first step's skip button: 13dp plus the bar height.
        findViewById<TextView>(R.id.tv_skip).apply {
            val lp = layoutParams as ConstraintLayout.LayoutParams
            lp.topMargin = DisplayUtils.dpToPx(mContext, 13f) + StatusBarUtil2.getStatusBarHeight(mContext)
            layoutParams = lp
        }

        findViewById<TextView>(R.id.tv_skip).setOnClickListener {
            SharedPrefsUtils.saveValue(
                mContext,
                "miyuan_isShowGuideWithSearchCoupon${UserLocalData.getUser().id}",
                true
            )
            mOnCancelListener?.onCancel()
            closeDialog()
        }
        // Try leaves the seen flag unset.
        findViewById<TextView>(R.id.tv_try).setOnClickListener {
            mOnConfirmListener?.onConfirm()
            dismiss()
        }
    }

    override fun isCancelable() = false

    override fun isDimBehind() = true

    override fun initData() {
    }

    override fun getViewLayout() = R.layout.view_guide_search_coupon_fourth_component
}
