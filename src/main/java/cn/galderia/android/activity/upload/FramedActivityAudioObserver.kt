/*
 * Handles the audio upload result: on success it hides the loader, shows a toast and stores the
 * returned text as the activity's description; on error it only hides the loader.
 */
package cn.galderia.android.activity.upload

import androidx.lifecycle.Observer
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.network.AppException
import me.hgj.jetpackmvvm.state.ResultState

class FramedActivityAudioObserver constructor(private val activity: FramedActivity): Observer<ResultState<String>> {
    override fun onChanged(result: ResultState<String>) {
        activity.parseState(result, onSuccess = { text: String ->
            activity.dismissLoading()
            activity.showToast("录音上传成功")
            activity.description = text
        }, onError = { _: AppException ->
            activity.dismissLoading()
        })
    }
}
