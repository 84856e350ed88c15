/*
 * Ignores every page index it is called with.
 */
package cn.galderia.android.ext

internal object CustomViewExtBindViewPager2NoOpCallback : (Int) -> Unit {
    override fun invoke(p1: Int) {

    }
}
