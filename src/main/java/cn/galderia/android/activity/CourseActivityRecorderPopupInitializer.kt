/*
 * Builds the activity's RecorderPopup, which passes each recording result on to the view model's
 * audio call.
 */
package cn.galderia.android.activity

import me.valmetor.recorder.ui.RecorderPopup

internal class CourseActivityRecorderPopupInitializer(private val activity: CourseActivity) : () -> RecorderPopup {
    override fun invoke(): RecorderPopup {
        // 60 * 60 * 1000 evaluates to 3,600,000.
        return RecorderPopup(activity, true, 60 * 60 * 1000, { activity.mViewModel.audio(it) })
    }
}
