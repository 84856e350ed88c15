package cn.galderia.android.ext

internal object CustomViewExtBindViewPager2Closure : (Int) -> Unit {
    override fun invoke(p1: Int) {

    }
}
