// Stand-in for LoadSir (com.kingja.loadsir, not served here): the global set of state pages and register().
package com.kingja.loadsir.core

import com.kingja.loadsir.callback.Callback

class LoadSir private constructor() {
    private val callbacks = LinkedHashMap<Class<out Callback>, Callback>()
    private var defaultCallback: Class<out Callback>? = null

    /** Wraps [target] (a View, or an Activity's content) in a layout that can swap in the state pages. */
    fun <T> register(target: Any, onReloadListener: Callback.OnReloadListener?): LoadService<T> =
        LoadService<T>(target, callbacks.values.toList(), onReloadListener).also { service ->
            defaultCallback?.let { service.showCallback(it) }
        }

    class Builder internal constructor() {
        private val callbacks = mutableListOf<Callback>()
        private var defaultCallback: Class<out Callback>? = null

        fun addCallback(callback: Callback) = apply { callbacks += callback }

        fun setDefaultCallback(callback: Class<out Callback>) = apply { defaultCallback = callback }

        /** Adds these callbacks to the global set (the app calls it again to add one page). */
        fun commit() {
            callbacks.forEach { default.callbacks[it.javaClass] = it }
            defaultCallback?.let { default.defaultCallback = it }
        }
    }

    companion object {
        private val default = LoadSir()

        @JvmStatic
        fun getDefault(): LoadSir = default

        @JvmStatic
        fun beginBuilder(): Builder = Builder()
    }
}
