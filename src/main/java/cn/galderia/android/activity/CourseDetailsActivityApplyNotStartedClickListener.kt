package cn.galderia.android.activity

import android.view.View

// Click listener that ignores clicks.
internal object CourseDetailsActivityApplyNotStartedClickListener : View.OnClickListener {
    /**
     * Set as the buy action while applications have not opened, so tapping the button has no
     * effect.
     */
    override fun onClick(view: View?) {}
}
