/*
 * A function object of type (Pay) -> Unit that launches PayVM.wxPay with the given parameters
 * unless pay_type is "1".
 */
package cn.galderia.android.activity

import com.lxj.androidktx.pay.PayVM
import com.garmeza.rskj.common.bean.Pay

class ConfirmOrderActivityMemberOrderGoodsPayCallback(private val activity: ConfirmOrderActivity) :
    (Pay) -> Unit {
    override operator fun invoke(it: Pay) {
        // pay_type is read on each invocation, so the current choice applies rather than the one
        // at construction.
        if (activity.pay_type != "1"){
            PayVM.wxPay(
                activity,
                it.appid,
                it.partnerid,
                it.prepayid,
                it.noncestr,
                it.timestamp,
                it.`package`,
                it.sign
            )
        }
    }
}
