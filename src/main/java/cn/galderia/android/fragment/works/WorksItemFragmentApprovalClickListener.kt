package cn.galderia.android.fragment.works

import android.view.View
import com.garmeza.rskj.common.bean.WorksList

internal class WorksItemFragmentApprovalClickListener(
    private val closure: WorksItemFragmentWorkItemBinder,
    private val s: WorksList
) : (View) -> Unit {
    override fun invoke(it: View) {
        closure.fragment.zanId = s.id
        closure.fragment.mViewModel.memberApprovalHandle(
            s.course_id,
            s.id
        )
    }
}
