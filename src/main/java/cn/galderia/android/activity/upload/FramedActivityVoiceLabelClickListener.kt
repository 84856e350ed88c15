package cn.galderia.android.activity.upload

import android.view.View

// Swallows clicks so they do not reach views underneath.
object FramedActivityVoiceLabelClickListener: View.OnClickListener {
    /**
     * Setting any listener makes the view clickable, and that is what consumes the touch.
     */
    override fun onClick(v: View?) {
    }
}
