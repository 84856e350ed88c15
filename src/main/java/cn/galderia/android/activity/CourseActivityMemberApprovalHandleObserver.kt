/*
 * Once a like or unlike action succeeds, asks the view model again for the approval status of
 * activity.id. It does not use the returned string.
 */
package cn.galderia.android.activity

import androidx.lifecycle.Observer
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

internal class CourseActivityMemberApprovalHandleObserver(private val activity: CourseActivity) : Observer<ResultState<String>> {
    override fun onChanged(resultState: ResultState<String>) {
        activity.parseState(resultState, { result ->
            activity.mViewModel.memberApprovalStatus(activity.id)
        })
    }
}
