// Stand-in for LoadSir (com.kingja.loadsir, not served here): the layout put in the target's place, which shows
// either the target (SuccessCallback) or one of the state pages.
package com.kingja.loadsir.core

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.callback.SuccessCallback

class LoadService<T> internal constructor(
    target: Any,
    callbacks: List<Callback>,
    private val onReloadListener: Callback.OnReloadListener?
) {
    private val callbacks = callbacks.associateBy { it.javaClass }
    private val views = HashMap<Class<out Callback>, View>()
    private val content: View = when (target) {
        is View -> target
        is Activity -> target.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        else -> throw IllegalArgumentException("LoadSir can register a View or an Activity, not $target")
    }

    /** The layout in the target's place; put it in a parent yourself when the target had none. */
    val loadLayout: FrameLayout = FrameLayout(content.context)

    init {
        val parent = content.parent as? ViewGroup
        val index = parent?.indexOfChild(content) ?: 0
        val params = content.layoutParams
        parent?.removeView(content)
        loadLayout.addView(content, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        if (parent != null) {
            if (params != null) parent.addView(loadLayout, index, params) else parent.addView(loadLayout, index)
        }
    }

    fun showSuccess() = showCallback(SuccessCallback::class.java)

    fun showCallback(callback: Class<out Callback>) {
        val shown = if (callback == SuccessCallback::class.java) content else views.getOrPut(callback) {
            val page = callbacks[callback] ?: throw IllegalArgumentException("${callback.simpleName} was not added to LoadSir")
            page.createView(loadLayout, onReloadListener).also { loadLayout.addView(it) }
        }
        for (i in 0 until loadLayout.childCount) loadLayout.getChildAt(i).let { it.visibility = if (it === shown) View.VISIBLE else View.GONE }
    }
}
