/*
 * Sets a few global options on the AutoSize configuration singleton and attaches an adapt listener
 * that only writes debug logs, so it is meant to run once before any screen is adapted.
 */
package com.garmeza.rskj.common.helper

import android.app.Activity
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.onAdaptListener
import me.jessyan.autosize.utils.AutoSizeLog
import java.util.Locale

object AutoSizeHelper {

    //AutoSize config initialize.
    fun init() {
        AutoSizeConfig.getInstance().isUseDeviceSize = true
        AutoSizeConfig.getInstance().isExcludeFontScale = true
        AutoSizeConfig.getInstance().isCustomFragment = true
        // Both callbacks only log the adapted target's class name, formatted with Locale.ENGLISH
        // so the text does not depend on the device locale.
        AutoSizeConfig.getInstance().onAdaptListener = object : onAdaptListener {
            override fun onAdaptBefore(target: Any, activity: Activity) {
                AutoSizeLog.d(String.format(Locale.ENGLISH, "%s onAdaptBefore!", target.javaClass.name))
            }

            override fun onAdaptAfter(target: Any, activity: Activity) {
                AutoSizeLog.d(String.format(Locale.ENGLISH, "%s onAdaptAfter!", target.javaClass.name))
            }
        }
    }
}
