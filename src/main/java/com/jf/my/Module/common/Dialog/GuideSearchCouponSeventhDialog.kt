/*
 * Shows a search-coupon guide step whose skip and try buttons both save the per-user search-coupon
 * flag. They differ only in what follows. Skip calls the optional cancel listener and then
 * cancelDialog, while try calls the optional confirm listener and then dismiss. Either way, this
 * guide is recorded as seen for the current user.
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

class GuideSearchCouponSeventhDialog(context: Context) : BaseDialog(context, R.style.BlurDialog) {
    override fun isCancelableOnTouchOutside(): Boolean {
        return false
    }

    override fun isCancelable(): Boolean {
        return true
    }

    override fun getViewLayout(): Int {
        return R.layout.view_guide_search_coupon_seventh_component
    }

    override fun initView() {
        val skipText = findViewById<TextView>(R.id.tv_skip)
        // Throws ClassCastException if the layout does not place tv_skip inside a
        // ConstraintLayout.
        val params: ConstraintLayout.LayoutParams = skipText.layoutParams as ConstraintLayout.LayoutParams
        // Keep the skip button below the status bar
        params.topMargin = DisplayUtils.dpToPx(mContext, 13f) + StatusBarUtil2.getStatusBarHeight(mContext)
        // Setting the params back applies the margin; e.g. dpToPx 39 px plus a 72 px status bar is
        // 111 px.
        findViewById<TextView>(R.id.tv_skip).layoutParams = params

        findViewById<TextView>(R.id.tv_skip).setOnClickListener {
            // The flag is saved before the cancel listener runs, so the listener already sees it
            // set.
            SharedPrefsUtils.saveValue(mContext, "miyuan_isShowGuideWithSearchCoupon" + UserLocalData.getUser().id, true)
            mOnCancelListener?.onCancel()
            cancelDialog()
        }

        findViewById<TextView>(R.id.tv_try).setOnClickListener {
            // The same key as skip, so finishing through try also stops this guide from being
            // treated as unseen.
            SharedPrefsUtils.saveValue(mContext, "miyuan_isShowGuideWithSearchCoupon" + UserLocalData.getUser().id, true)
            mOnConfirmListener?.onConfirm()
            dismiss()
        }
    }

    override fun initData() {
    }

}
