/*
 * Default page-selected action for initMagicIndicator; it does nothing.
 */
package cn.galderia.android.ext

internal object CustomViewExtInitMagicIndicatorPageSelectedCallback : (Int) -> Unit {
    override fun invoke(p1: Int) {

    }
}
