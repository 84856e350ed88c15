/*
 * After an audio upload succeeds, posts a member comment that carries the upload result string and
 * the recorder popup's current value, under the activity's current course and work.
 */
package cn.galderia.android.activity

import androidx.lifecycle.Observer
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

internal class CourseActivityAudioObserver(private val activity: CourseActivity) : Observer<ResultState<String>> {
    override fun onChanged(resultState: ResultState<String>) {
        // Only the success branch is given, so a failed upload posts no comment. If worksList is
        // null, the safe call makes toString produce the text "null" for both ids.
        activity.parseState(resultState, { result ->
            activity.mViewModel.memberCommentHandle(
                activity.worksList?.course_id.toString(),
                activity.worksList?.id.toString(),
                "2",
                result,
                activity.recorderPopup.mCurrent.toString()
            )
        })
    }
}
