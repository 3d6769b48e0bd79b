/*
 * Click listener kept as a single shared object: any tap stores an empty string under the
 * miyuan_FLUTTER_ID_KEY preference.
 */
package com.jf.my.login.ui

import android.view.View

import com.jf.my.App
import com.jf.my.utils.SharedPrefsUtils

internal object ClearUrlListener : View.OnClickListener {
    override fun onClick(v: View?) {
        SharedPrefsUtils.saveValue(App.getAppContext(), "miyuan_FLUTTER_ID_KEY", "")
    }
}
