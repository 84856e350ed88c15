/*
 * Handles a tap on a work's like button: it first stores the work id in the fragment's zanId, so
 * the status reply that follows memberApprovalHandle can find the matching row.
 */
package cn.galderia.android.fragment.works

import android.view.View
import com.garmeza.rskj.common.bean.WorksList

internal class WorksItemFragmentApprovalClickListener(
    private val binder: WorksItemFragmentWorkItemBinder,
    private val works: WorksList
) : (View) -> Unit {
    override fun invoke(it: View) {
        binder.fragment.zanId = works.id
        binder.fragment.mViewModel.memberApprovalHandle(
            works.course_id,
            works.id
        )
    }
}
