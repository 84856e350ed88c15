// Stand-in for AndroidAutoSize (me.jessyan.autosize, not served): told before and after a page (an activity, or a
// fragment when isCustomFragment) is adapted.
package me.jessyan.autosize

import android.app.Activity

@Suppress("ClassName")
interface onAdaptListener {
    fun onAdaptBefore(target: Any, activity: Activity)

    fun onAdaptAfter(target: Any, activity: Activity)
}
