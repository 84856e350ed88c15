/*
 * Pays for a newly created goods order, using the id returned by the create call.
 */
package cn.galderia.android.activity

import androidx.lifecycle.Observer
import com.garmeza.rskj.common.bean.MemberOrderCourseHandle
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

class ConfirmOrderActivityMemberOrderGoodsHandleObserver(val activity: ConfirmOrderActivity) :
    Observer<ResultState<MemberOrderCourseHandle>> {
    override fun onChanged(it: ResultState<MemberOrderCourseHandle>) {
        activity.parseState(
            it, { data ->
                if (activity.type == 1) {
                    activity.mViewModel.memberOrderGoodsPayLollipop(data.id.toString())
                } else if (activity.pay_type == "1") {
                    activity.mViewModel.memberOrderGoodsPayAli(data.id.toString())
                } else {
                    activity.mViewModel.memberOrderGoodsPay(data.id.toString())
                }
            })
    }
}
