/*
 * Receives payment parameters for an order. Unless pay_type is "1", it passes them to PayVM.wxPay,
 * which starts the payment. For pay_type "1" the result is dropped, because that route goes
 * through PayVM.aliPay instead.
 */
package cn.galderia.android.activity

import androidx.lifecycle.Observer
import com.lxj.androidktx.pay.PayVM
import com.garmeza.rskj.common.bean.Pay
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

class ConfirmOrderActivityMemberOrderCoursePayObserver(val activity: ConfirmOrderActivity) : Observer<ResultState<Pay>> {
    override fun onChanged(it: ResultState<Pay>) {
        activity.parseState(
            it, { pay ->
                if (activity.pay_type != "1"){
                    PayVM.wxPay(
                        activity,
                        pay.appid,
                        pay.partnerid,
                        pay.prepayid,
                        pay.noncestr,
                        pay.timestamp,
                        pay.`package`,
                        pay.sign
                    )
                }

            })
    }
}
