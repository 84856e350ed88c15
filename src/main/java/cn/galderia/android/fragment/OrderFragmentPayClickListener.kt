/*
 * Handles the pay click for a course order by opening ConfirmOrderActivity from the binder's
 * fragment, passing type 0 with the order's id, course and courseware ids, pay type, amount, level
 * and course title, each as a string extra.
 */
package cn.galderia.android.fragment

import android.view.View
import cn.galderia.android.activity.ConfirmOrderActivity
import com.lxj.androidktx.core.startActivity
import com.garmeza.rskj.common.bean.CourseOrder

class OrderFragmentPayClickListener(private val binder: OrderFragmentCourseOrderItemBinder, private val courseOrder: CourseOrder) : View.OnClickListener {
    override fun onClick(v: View?) {
        binder.fragment.startActivity<ConfirmOrderActivity>("type" to 0, "courseware_id" to courseOrder.courseware_id.toString(), "course_id" to courseOrder.course_id.toString(), "orderId" to courseOrder.id.toString(), "pay_type" to courseOrder.pay_type.value.toString(), "pay_money" to courseOrder.pay_money.toString(), "level_id" to courseOrder.level_id.toString(), "name" to courseOrder.course.title.toString())
    }

}
