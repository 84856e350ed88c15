// Stand-in for AndroidAutoSize (me.jessyan.autosize, not served): its log, tag "AndroidAutoSize".
package me.jessyan.autosize.utils

import android.util.Log

object AutoSizeLog {
    @JvmStatic
    fun d(message: String) {
        Log.d("AndroidAutoSize", message)
    }
}
