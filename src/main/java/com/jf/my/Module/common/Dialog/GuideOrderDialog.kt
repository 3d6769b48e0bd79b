/*
 * Shows a guide dialog over the supplied bitmap, with the title pushed below the status bar.
 * Tapping the try button stores a per-user flag, notifies the confirm listener and closes the
 * dialog. Every dismissal recycles the bitmap, so the caller must not draw that bitmap again
 * afterwards.
 */
package com.jf.my.Module.common.Dialog

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jf.my.R
import com.jf.my.user.UserLocalData
import com.jf.my.utils.DisplayUtils
import com.jf.my.utils.SharedPrefsUtils
import com.jf.my.utils.StatusBarUtil2
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class GuideOrderDialog(
    context: Context,
    bitmap: Bitmap
) : BaseDialog(context, R.style.BlurDialog) {
    private var guideBitmap: Bitmap? = bitmap

    override fun getViewLayout(): Int {
        return R.layout.view_guide_order_component
    }

    override fun initView() {
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        val lp = tvTitle.layoutParams as ConstraintLayout.LayoutParams
        // The margin is 46dp plus the status bar height, so the title sits below the status bar on
        // any device.
        lp.topMargin = DisplayUtils.dpToPx(mContext, 46f) + StatusBarUtil2.getStatusBarHeight(mContext)
        // Assigning the params back triggers a new layout pass that applies the changed margin.
        findViewById<TextView>(R.id.tv_title).layoutParams = lp
        findViewById<ImageView>(R.id.iv_guide).setImageBitmap(guideBitmap)
        findViewById<TextView>(R.id.tv_try).setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View) {
                // The key includes the user id, so each account on the device records separately
                // that it has seen this guide.
                SharedPrefsUtils.saveValue(
                    mContext,
                    "miyuan_isShowGuideWithOrder" + UserLocalData.getUser().id,
                    true
                )
                mOnConfirmListener?.onConfirm()
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
        setDismissCallback(object : OnDismissListener {
            override fun onDismiss() {
                // The isRecycled check keeps a second dismissal from recycling the bitmap twice.
                if (null != guideBitmap && !guideBitmap!!.isRecycled) {
                    guideBitmap!!.recycle()
                }
            }
        })
    }

    override fun isCancelable(): Boolean {
        return false
    }

    override fun isCancelableOnTouchOutside(): Boolean {
        return true
    }

    override fun initData() {}
}
