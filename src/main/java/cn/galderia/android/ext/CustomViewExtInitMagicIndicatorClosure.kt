package cn.galderia.android.ext

internal object CustomViewExtInitMagicIndicatorClosure : (Int) -> Unit {
    override fun invoke(p1: Int) {

    }
}
