/*
 * First step of the search-coupon guide. Skip saves the per-user search-coupon flag, fires the
 * cancel listener and closes through closeDialog. Tapping the highlighted image fires confirm and
 * dismisses without saving, leaving the caller to open the next step.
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

class GuideSearchCouponFirstDialog(context: Context) :
    BaseDialog(context, R.style.BlurDialog) {
    override fun initView() {
        findViewById<TextView>(R.id.tv_skip).apply {
            val lp = layoutParams as ConstraintLayout.LayoutParams
            // Places skip 13dp below the status bar height so it sits clear of the status bar.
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

        // No flag is written on this path.
        findViewById<ImageView>(R.id.iv_search_coupon).setOnClickListener {
            mOnConfirmListener?.onConfirm()
            dismiss()
        }
    }

    override fun isCancelable() = false

    override fun isDimBehind() = true

    override fun initData() {
    }

    override fun getViewLayout() = R.layout.view_guide_search_coupon_first_component
}
