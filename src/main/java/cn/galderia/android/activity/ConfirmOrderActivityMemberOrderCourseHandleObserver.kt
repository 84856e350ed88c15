/*
 * Handles the result of creating a course order: on success it requests payment for the returned
 * order id. The Alipay request or the generic pay request is chosen by the activity's pay_type.
 */
package cn.galderia.android.activity

import androidx.lifecycle.Observer
import com.garmeza.rskj.common.bean.MemberOrderCourseHandle
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

class ConfirmOrderActivityMemberOrderCourseHandleObserver (val activity: ConfirmOrderActivity) : Observer<ResultState<MemberOrderCourseHandle>> {
    override fun onChanged(it: ResultState<MemberOrderCourseHandle>) {
        activity. parseState(it, {
            // pay_type "1" pays the created order through Alipay
            if (activity.pay_type == "1") {
                activity.mViewModel.memberOrderCoursePayAli(it.id.toString())
            }else {
                // Any pay_type value other than "1" goes to the generic pay request, still using
                // the created order's id as text.
                activity.mViewModel.memberOrderCoursePay(it.id.toString())
            }
        })
    }

}
