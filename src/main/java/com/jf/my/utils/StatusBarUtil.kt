/*
 * Makes the window draw under a transparent or translucent status bar, choosing the mechanism by
 * API level, and lets content extend into display cutouts on API 28 and up.
 */
package com.jf.my.utils

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager

object StatusBarUtil {

    /**
     * 沉浸式状态栏，通过透明状态栏实现，并设置全屏模式
     *  可能会露出status bar
     */
    @JvmStatic
    fun makeStatusBarTransparent(window: Window?) {
        // A null window returns before any change, including the cutout setting.
        if (window == null)
            return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val decorView = window.decorView
                // On API 21 and up these flags let layout run under the status bar while keeping
                // insets stable.
                val option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                decorView.systemUiVisibility = option
                // statusBarColor only takes effect while the window draws system bar backgrounds,
                // so this flag is set before the colour.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = Color.TRANSPARENT
            } else {
                val attributes = window.attributes
                // API 19 and 20 have no statusBarColor, so the translucent flag is OR'd into the
                // existing flags without clearing the others.
                attributes.flags = attributes.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                window.attributes = attributes
            }
        }

        // Runs on every API level; below 28 enableCutoutDisplay changes nothing.
        enableCutoutDisplay(window)
    }

    /**
     * 让内容区域延伸到刘海屏的cutout区域
     */
    @JvmStatic
    fun enableCutoutDisplay(window: Window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val attributes = window.attributes
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            // Reassigning the attributes is what applies the changed cutout mode to the window.
            window.attributes = attributes
        }
    }
}
