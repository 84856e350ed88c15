// Stand-in for AndroidKTX (com.lxj.androidktx, JitPack only): the members the app calls.
package com.lxj.androidktx.core

import android.util.Log

/** Debug log of [msg] under [tag], written on behalf of [source]. */
fun logd(source: Any?, tag: String, msg: String) {
    Log.d(tag, if (source == null) msg else "${source.javaClass.simpleName}: $msg")
}
