/*
 * Single-step guide overlay whose try button records a per-user flag under its own preference key,
 * notifies confirm and dismisses. Before any click, initView offsets the guide image below the
 * status bar.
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
 * @Description 代运营 和 代理升级
 */
class GuideCommissionerUpgradeDialog(
    context: Context
) : BaseDialog(context, R.style.BlurDialog) {
    override fun initView() {
        findViewById<ImageView>(R.id.iv_guide).apply {
            val lp = layoutParams as ConstraintLayout.LayoutParams
            // Top margin is 13dp plus the status bar height, the same rule as the skip buttons of
            // the other guides.
            lp.topMargin = DisplayUtils.dpToPx(mContext, 13f) + StatusBarUtil2.getStatusBarHeight(
                mContext
            )
            layoutParams = lp
        }

        findViewById<TextView>(R.id.tv_try).setOnClickListener {
            SharedPrefsUtils.saveValue(
                mContext,
                "miyuan_isShowGuideWithMineAndOperator${UserLocalData.getUser().id}",
                true
            )
            mOnConfirmListener?.onConfirm()
            dismiss()
        }
    }

    /**
     * It can't be cancelled and no skip button is wired, so try is its only exit in this code.
     */
    override fun isCancelable() = false

    override fun isDimBehind() = true

    override fun initData() {
    }

    override fun getViewLayout() = R.layout.view_guide_commissioner_upgrade
}
