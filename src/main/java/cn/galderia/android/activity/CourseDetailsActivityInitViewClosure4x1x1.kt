package cn.galderia.android.activity

import android.view.View

// Click listener that ignores clicks.
internal object CourseDetailsActivityInitViewClosure4x1x1 : View.OnClickListener {
    override fun onClick(view: View?) {}
}
