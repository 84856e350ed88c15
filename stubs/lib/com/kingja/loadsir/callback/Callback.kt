// Stand-in for LoadSir (com.kingja.loadsir, not served here): a state page (loading, error, empty...) given by a layout id.
package com.kingja.loadsir.callback

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class Callback {

    fun interface OnReloadListener {
        fun onReload(v: View)
    }

    abstract fun onCreateView(): Int

    /** true: the click on this page is handled here and no reload is asked for. */
    open fun onReloadEvent(context: Context?, view: View?): Boolean = false

    internal fun createView(parent: ViewGroup, onReloadListener: OnReloadListener?): View =
        LayoutInflater.from(parent.context).inflate(onCreateView(), parent, false).also { view ->
            view.setOnClickListener { if (!onReloadEvent(view.context, view)) onReloadListener?.onReload(it) }
        }
}
