/*
 * Stores the teacher's role title when it arrives, then uses that title to decide which archive
 * the view model loads next.
 */
package cn.galderia.android.activity

import androidx.lifecycle.Observer
import com.garmeza.rskj.common.bean.TeacherIdentity
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

internal class MyProfileActivityMemberRoleInfoObserver(private val host: MyProfileActivity) :
    Observer<ResultState<TeacherIdentity>> {
    override fun onChanged(it: ResultState<TeacherIdentity>) {
        host.parseState(it, { result ->
            host.memberRoleInfo = result.title
            // Only an exact match with this title loads the management archive, and any other
            // title loads the recruitment archive.
            if (result.title == "管理老师") host.mViewModel.teacherManagementArchive()
            else host.mViewModel.teacherRecruitmentArchive()
        })
    }
}
