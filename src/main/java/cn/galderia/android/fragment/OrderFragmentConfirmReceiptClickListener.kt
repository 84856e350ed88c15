/*
 * Handles a course order's confirm-receipt click by showing a confirmation popup on the fragment's
 * activity.
 */
package cn.galderia.android.fragment

import android.view.View
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.garmeza.rskj.common.bean.CourseOrder

class OrderFragmentConfirmReceiptClickListener(private val binder: OrderFragmentCourseOrderItemBinder, private val courseOrder: CourseOrder) : (View) -> Unit {
    override fun invoke(it: View) {
        val fragment = binder.fragment
        XPopup.Builder(fragment.requireActivity())
            .asConfirm("提示","是否确认收货", OnConfirmListener {
                // Runs only when the user confirms. OrderFragment's observer then reloads page 1.
                fragment.mViewModel.memberOrderCourseFinish(courseOrder.id.toString())
            }).show()
    }

}
