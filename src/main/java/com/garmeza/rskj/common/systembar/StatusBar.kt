/*
 * Shows or hides the status bar through the window's FLAG_FULLSCREEN, then picks dark or default
 * status bar icons. Assigning systemUiVisibility replaces the earlier flags, so with isDarkFont
 * false the other visibility flags are cleared as well.
 */
package com.garmeza.rskj.common.systembar

import android.app.Activity
import android.view.View
import android.view.WindowManager

/**
 * 描述　:状态栏：[isShow] 为 false 时全屏隐藏状态栏，[isDarkFont] 为 true 时状态栏文字为深色
 */
fun setAppStatusBar(activity: Activity, isShow: Boolean, isDarkFont: Boolean) {
    val window = activity.window
    if (isShow) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    } else {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }
    window.decorView.systemUiVisibility = if (isDarkFont) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else View.SYSTEM_UI_FLAG_VISIBLE
}
