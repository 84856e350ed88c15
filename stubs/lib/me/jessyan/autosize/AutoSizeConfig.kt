// Stand-in for AndroidAutoSize (me.jessyan.autosize, not served): the configuration (flags and the adapt listener).
// init(application), which the library's own ContentProvider calls at start-up, watches the activities (and their
// fragments when isCustomFragment) and calls onAdaptBefore / onAdaptAfter around each one's creation. The density
// itself is left as the device has it: no design size (design_width_in_dp) is declared for this app.
package me.jessyan.autosize

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

class AutoSizeConfig private constructor() {
    var isUseDeviceSize = false
    var isExcludeFontScale = false
    var isCustomFragment = false
    var onAdaptListener: onAdaptListener? = null
    private var application: Application? = null

    fun init(application: Application): AutoSizeConfig {
        if (this.application != null) return this
        this.application = application
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                adapt(activity, activity)
                if (isCustomFragment && activity is FragmentActivity) {
                    activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                        override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) = adapt(f, activity)
                    }, true)
                }
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        return this
    }

    private fun adapt(target: Any, activity: Activity) {
        onAdaptListener?.onAdaptBefore(target, activity)
        onAdaptListener?.onAdaptAfter(target, activity)
    }

    companion object {
        private val instance = AutoSizeConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}
