/*
 * Search-coupon guide step where tapping the image notifies confirm and dismisses, without writing
 * any preference flag.
 */
package com.jf.my.Module.common.Dialog

import android.content.Context
import android.widget.ImageView
import com.jf.my.R

class GuideSearchCouponFifthDialog(context: Context) :
    BaseDialog(context, R.style.BlurDialog) {
    override fun initView() {
        findViewById<ImageView>(R.id.iv_search_coupon).setOnClickListener {
            mOnConfirmListener?.onConfirm()
            dismiss()
        }
    }

    /**
     * Not cancelable, so the image tap is the only exit wired.
     */
    override fun isCancelable() = false

    override fun isDimBehind() = true

    override fun initData() {
    }

    override fun getViewLayout() = R.layout.view_guide_search_coupon_fifth_component
}
