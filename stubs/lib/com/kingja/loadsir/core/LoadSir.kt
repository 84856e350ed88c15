// Stand-in for LoadSir (com.kingja.loadsir, not served here): the global set of state pages and register().
package com.kingja.loadsir.core

import com.kingja.loadsir.callback.Callback

class LoadSir private constructor() {
    private var builder = Builder()

    /** Wraps [target] (a View, or an Activity's content) in a layout that can swap in the state pages. */
    fun <T> register(target: Any, onReloadListener: Callback.OnReloadListener?): LoadService<T> =
        LoadService<T>(target, builder.callbacks.toList(), onReloadListener).also { service ->
            builder.defaultCallback?.let { service.showCallback(it) }
        }

    class Builder internal constructor() {
        internal val callbacks = mutableListOf<Callback>()
        internal var defaultCallback: Class<out Callback>? = null

        fun addCallback(callback: Callback) = apply { callbacks += callback }

        fun setDefaultCallback(callback: Class<out Callback>) = apply { defaultCallback = callback }

        /** Makes this builder the global set: its pages and default replace those committed before. */
        fun commit() {
            default.builder = this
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
