/*
 * Builds the activity's recorder popup; each path the popup reports shows a loader and is passed
 * to the view model's audio upload.
 */
package cn.galderia.android.activity.upload

import me.valmetor.recorder.ui.RecorderPopup

class FramedActivityRecorderPopupInitializer(private val activity: FramedActivity): () -> RecorderPopup {
    override fun invoke(): RecorderPopup {
        return RecorderPopup(activity, true, 60_000) { path: String ->
            activity.showLoading("录音上传中")
            activity.mViewModel.audio(path)
        }
    }
}
