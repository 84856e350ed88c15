package cn.galderia.android.activity

import android.view.View

internal object CourseActivityInitViewClosure : (View) -> Unit {
    override fun invoke(it: View) {
    }
}
