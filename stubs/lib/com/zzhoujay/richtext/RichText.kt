// Stand-in for RichText (com.zzhoujay.richtext, not served): only its set-up is used, the cache directory for the
// images of rich text (context.cacheDir/_rt) and the debug switch, which logs it.
package com.zzhoujay.richtext

import android.content.Context
import android.util.Log
import java.io.File

class RichText private constructor() {
    companion object {
        @JvmField
        var debugMode = false

        @JvmStatic
        fun initCacheDir(context: Context) {
            val dir = File(context.cacheDir, "_rt")
            if (!dir.isDirectory && !dir.mkdirs()) Log.w("RichText", "cannot create the cache dir $dir")
            else if (debugMode) Log.d("RichText", "cache dir $dir")
        }
    }
}
