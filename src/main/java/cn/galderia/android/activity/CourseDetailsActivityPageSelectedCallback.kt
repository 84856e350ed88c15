package cn.galderia.android.activity

// Callback that ignores the value it receives.
internal object CourseDetailsActivityPageSelectedCallback : (Int) -> Unit {
    /**
     * Tab changes need no extra handling.
     */
    override fun invoke(value: Int) {}
}
