/*
 * On success, passes the returned string and the activity to PayVM.aliPay. The string serves as
 * the Alipay payment order info.
 */
package cn.galderia.android.activity

import androidx.lifecycle.Observer
import com.lxj.androidktx.pay.PayVM
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

class ConfirmOrderActivityMemberOrderGoodsPayStringObserver (val activity: ConfirmOrderActivity) : Observer<ResultState<String>> {
    override fun onChanged(it: ResultState<String>) {
        activity. parseState(it, {
            PayVM.aliPay(it, activity)
        })
    }

}
