package cn.galderia.android.activity.upload

import android.view.View

// Swallows clicks so they do not reach views underneath.
object FramedActivityInitViewClosure7: View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
