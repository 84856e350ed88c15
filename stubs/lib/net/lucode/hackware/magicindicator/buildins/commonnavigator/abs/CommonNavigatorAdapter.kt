// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served here): gives the CommonNavigator its titles.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs

import android.content.Context

abstract class CommonNavigatorAdapter {
    /**
     * The library's adapter notifies DataSetObservers added through registerDataSetObserver; this
     * stub keeps only this list of callbacks.
     */
    internal val observers = mutableListOf<() -> Unit>()

    abstract fun getCount(): Int

    abstract fun getTitleView(context: Context, index: Int): IPagerTitleView

    abstract fun getIndicator(context: Context): IPagerIndicator?

    fun notifyDataSetChanged() {
        observers.toList().forEach { it() }
    }
}
