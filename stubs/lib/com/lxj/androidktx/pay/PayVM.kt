// Stand-in for AndroidKTX (com.lxj.androidktx, JitPack only): the members the app calls.
// Billing stand-in: there is no Alipay/WeChat Pay SDK here, so nothing is ever paid.
package com.lxj.androidktx.pay

import android.app.Activity
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData

/** Outcome of an Alipay payment; resultStatus "9000" means paid. */
class AliPayResult(val resultStatus: String, val memo: String) {
    fun isSuccess() = resultStatus == "9000"
}

/**
 * Pays nothing. aliPay answers "unpaid" (a not-successful [AliPayResult]); wxPay answers nothing.
 * A test may set [answerPaid] to have both answer "paid" instead.
 */
object PayVM {

    /** Test switch: true = answer "paid". Default false (unpaid). */
    var answerPaid = false

    /** Observers get only the answers given after they started observing (no stale payment answers). */
    val aliPayData = UnPeekLiveData<AliPayResult>()

    /** Gets true when a WeChat payment is paid. */
    val wxPayData = UnPeekLiveData<Boolean>()

    @Suppress("UNUSED_PARAMETER")
    fun aliPay(orderInfo: String, activity: Activity) {
        aliPayData.postValue(if (answerPaid) AliPayResult("9000", "支付成功") else AliPayResult("6001", "未支付"))
    }

    @Suppress("UNUSED_PARAMETER")
    fun wxPay(
        activity: Activity, appId: String, partnerId: String, prepayId: String,
        nonceStr: String, timeStamp: String, packageValue: String, sign: String
    ) {
        if (answerPaid) wxPayData.postValue(true)
    }
}
