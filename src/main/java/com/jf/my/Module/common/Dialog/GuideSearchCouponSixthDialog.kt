/*
 * Shows a search-coupon guide step where skip and a tappable image lead different ways. Skip
 * stores the per-user search-coupon flag, reports cancel and closes with cancelDialog. The image
 * click reports confirm and calls dismiss without touching the flag, so the listener can move on
 * while the guide is still recorded as unseen.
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

class GuideSearchCouponSixthDialog(context: Context) : BaseDialog(context, R.style.BlurDialog) {
    override fun isCancelableOnTouchOutside(): Boolean {
        return false
    }

    override fun isCancelable(): Boolean {
        return true
    }

    override fun getViewLayout(): Int {
        return R.layout.view_guide_search_coupon_sixth_component
    }

    override fun initView() {
        val skipText = findViewById<TextView>(R.id.tv_skip)
        // The cast requires tv_skip's parent to be a ConstraintLayout and throws
        // ClassCastException otherwise.
        val params: ConstraintLayout.LayoutParams = skipText.layoutParams as ConstraintLayout.LayoutParams
        // Keep the skip button below the status bar
        params.topMargin = DisplayUtils.dpToPx(mContext, 13f) + StatusBarUtil2.getStatusBarHeight(mContext)
        // Reassigning the params triggers a relayout; a dpToPx result of 39 px plus a 72 px status
        // bar gives a 111 px margin.
        findViewById<TextView>(R.id.tv_skip).layoutParams = params

        findViewById<TextView>(R.id.tv_skip).setOnClickListener {
            // The per-user key is the search-coupon prefix plus UserLocalData.getUser().id.
            SharedPrefsUtils.saveValue(mContext, "miyuan_isShowGuideWithSearchCoupon" + UserLocalData.getUser().id, true)
            mOnCancelListener?.onCancel()
            cancelDialog()
        }

        findViewById<ImageView>(R.id.iv_search_coupon).setOnClickListener {
            mOnConfirmListener?.onConfirm()
            dismiss()
        }
    }

    override fun initData() {
    }
}
