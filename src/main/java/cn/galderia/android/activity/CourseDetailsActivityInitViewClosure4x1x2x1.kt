package cn.galderia.android.activity

// Callback that ignores the value it receives.
internal object CourseDetailsActivityInitViewClosure4x1x2x1 : (Int) -> Unit {
    override fun invoke(value: Int) {}
}
