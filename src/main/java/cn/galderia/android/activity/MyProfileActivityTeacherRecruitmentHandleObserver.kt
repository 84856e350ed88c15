/*
 * When the recruitment save request succeeds, shows a success toast and closes the activity, the
 * same as on the management path.
 */
package cn.galderia.android.activity

import androidx.lifecycle.Observer
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

internal class MyProfileActivityTeacherRecruitmentHandleObserver(private val host: MyProfileActivity) :
    Observer<ResultState<Any>> {
    override fun onChanged(it: ResultState<Any>) {
        // Whatever the response holds, only the fact that the save succeeded is used here.
        host.parseState(it, { _ ->
            host.showToast("保存成功")
            host.finish()
        })
    }
}
