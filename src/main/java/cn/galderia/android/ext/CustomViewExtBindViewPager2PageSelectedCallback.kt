/*
 * Default page-selected action for bindViewPager2: it ignores the position.
 */
package cn.galderia.android.ext

internal object CustomViewExtBindViewPager2PageSelectedCallback : (Int) -> Unit {
    override fun invoke(p1: Int) {

    }
}
