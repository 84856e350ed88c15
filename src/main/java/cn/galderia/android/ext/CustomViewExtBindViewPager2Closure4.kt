package cn.galderia.android.ext

internal object CustomViewExtBindViewPager2Closure4 : (Int) -> Unit {
    override fun invoke(p1: Int) {

    }
}
