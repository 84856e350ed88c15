// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm, JitPack only): view helpers the app calls.
package me.hgj.jetpackmvvm.ext.view

import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/** Ignores a click that comes within [interval] ms of the last one handled. */
fun View.clickNoRepeat(interval: Long = 500, action: (view: View) -> Unit) {
    var lastClickTime: Long? = null
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (lastClickTime.let { last -> last == null || now - last >= interval }) {
            lastClickTime = now
            action(it)
        }
    }
}
