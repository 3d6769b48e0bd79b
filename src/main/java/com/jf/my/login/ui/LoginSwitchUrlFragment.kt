/*
 * Screen for choosing which server the app talks to. It shows preset "label---url" entries through
 * SwitchUrlAdapter. A typed base URL is saved under miyuan_BASE_URL after AppConfig.cachedBaseUrl
 * is emptied. A second field saves or clears the miyuan_FLUTTER_ID_KEY value, and clearing reuses
 * ClearUrlListener. The view accessors resolve on each use, so initView runs only from
 * onViewCreated.
 */
package com.jf.my.login.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.jf.my.App
import com.jf.my.Module.common.Fragment.BaseFragment
import com.jf.my.R
import com.jf.my.login.adapter.SwitchUrlAdapter
import com.jf.my.utils.AppConfig
import com.jf.my.utils.SharedPrefsUtils
import com.jf.my.utils.ToastUtils

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView

// Views of fragment_login_switch, looked up in the fragment's view under their layout ids.
private val LoginSwitchUrlFragment.ip_save: View get() = requireView().findViewById<View>(R.id.ip_save)!!
private val LoginSwitchUrlFragment.ip_et: EditText get() = requireView().findViewById<EditText>(R.id.ip_et)!!
private val LoginSwitchUrlFragment.ip_clean: View get() = requireView().findViewById<View>(R.id.ip_clean)!!
private val LoginSwitchUrlFragment.search: View get() = requireView().findViewById<View>(R.id.search)!!
private val LoginSwitchUrlFragment.search_et: EditText get() = requireView().findViewById<EditText>(R.id.search_et)!!
private val LoginSwitchUrlFragment.recyclerView: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.recyclerView)!!

class LoginSwitchUrlFragment : BaseFragment() {
    private var mView = null
    /**
     * Each entry joins a label and a URL with "---". The adapter receives the raw strings
     * unchanged.
     */
    val arrayOfString = arrayOf(
            "uat01---http://uat01.test.example",
            "uat02---http://uat02.test.example",
            "uat03---http://uat03.test.example",
            "product---https://api.service.example",
            "dev---http://dev01.test.example",
            "beta---http://beta.service.example",
            "uat01_9005---http://uat01.service.example:9005",
            "uat02_9005---http://uat02.service.example:9005",
            "uat03_9005---http://uat03.service.example:9005")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates through the fragment's own layoutInflater with a null parent, ignoring the
        // supplied inflater and container. As a result, the root's layout parameters aren't
        // resolved against the container.
        return layoutInflater.inflate(R.layout.fragment_login_switch, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come after the view is created, because every accessor used in initView calls
        // requireView.
        initView()
    }

    private fun initView() {
        ip_save.setOnClickListener {
            val context = App.getAppContext()
            // The field text is trimmed but not checked, so an empty field saves an empty value.
            val value = ip_et?.text?.trim()
            SharedPrefsUtils.saveValue(context, "miyuan_FLUTTER_ID_KEY", value)

        }
        ip_clean.setOnClickListener(ClearUrlListener)
        search.setOnClickListener {
            // The cache is emptied before the new base URL is stored, so it no longer holds the
            // previous choice. The toast text is read from the field a second time.
            AppConfig.cachedBaseUrl = ""
            val context = App.getAppContext()
            val value = search_et?.text?.trim()
            SharedPrefsUtils.saveValue(context, "miyuan_BASE_URL", value)
            ToastUtils.showSuccessToast(activity, "你选择了  " + search_et?.text?.trim())
        }
        val adapter = SwitchUrlAdapter(activity!!)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
        // The preset array is copied into a List for the adapter, and its order sets the display
        // order.
        adapter.setNewData(arrayOfString.toList())
    }
}
