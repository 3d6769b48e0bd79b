/*
 * Lists base-URL choices as text rows; tapping a row clears AppConfig.urlSwitchTag, stores the URL
 * part of the entry under the "miyuan_BASE_URL" shared-preferences key and shows the whole entry
 * in a toast.
 */
package com.jf.my.login.adapter

import android.app.Activity
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jf.my.App
import com.jf.my.R
import com.jf.my.utils.AppConfig
import com.jf.my.utils.SharedPrefsUtils
import com.jf.my.utils.ToastUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class SwitchUrlAdapter(
    var activity : Activity
) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_login_switch) {
    public override fun convert(holder: BaseViewHolder, item: String) {
        bindUrl(holder, item)
    }
    protected fun bindUrl(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_url, item)
        helper.getView<TextView>(R.id.tv_url).setOnClickListener { view ->
            AppConfig.urlSwitchTag = ""
            val strings = item.split("---").toTypedArray()
            val url = strings[1]
            SharedPrefsUtils.saveValue(App.getInstance(), "miyuan_BASE_URL", url)
            ToastUtils.showMessage(activity, "你选择了  $item")
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
