/*
 * Starts payment for an existing order once its change succeeds. Type 0 uses the course payment
 * calls and any other type uses the goods ones. pay_type "1" picks the Ali request and any other
 * value the plain payment request.
 */
package cn.galderia.android.activity

import androidx.lifecycle.Observer
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

class ConfirmOrderActivityMemberOrderCourseChangeObserver(val activity: ConfirmOrderActivity) : Observer<ResultState<Any>> {
    override fun onChanged(it: ResultState<Any>) {
        activity.parseState(
            it, {
                // The change result itself is ignored, so the order id comes from
                // activity.orderId.
                if (activity.type == 0) {
                    if (activity.pay_type == "1") {
                        activity.mViewModel.memberOrderCoursePayAli(activity.orderId.toString())
                    } else {
                        activity.mViewModel.memberOrderCoursePay(activity.orderId.toString())
                    }
                } else {
                    if (activity.pay_type == "1") {
                        activity.mViewModel.memberOrderGoodsPayAli(activity.orderId.toString())
                    } else {
                        activity.mViewModel.memberOrderGoodsPay(activity.orderId.toString())
                    }
                }
            })
    }
}
