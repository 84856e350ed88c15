package cn.galderia.android.activity

import me.valmetor.recorder.ui.RecorderPopup

internal class CourseActivityRecorderPopupClosure2(private val activity: CourseActivity) : () -> RecorderPopup {
    override fun invoke(): RecorderPopup {
        return RecorderPopup(activity, true, 60 * 60 * 1000, { activity.mViewModel.audio(it) })
    }
}
