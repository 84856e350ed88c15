/*
 * Handles a successful goods exchange. It shows a toast, opens PaySuccessActivity with the
 * activity's type under "type", then finishes the confirm screen.
 */
package cn.galderia.android.activity

import androidx.lifecycle.Observer
import com.lxj.androidktx.core.startActivity
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

class ConfirmOrderActivityMemberOrderGoodsPayLollipopObserver (val activity: ConfirmOrderActivity) : Observer<ResultState<Any>> {
    override fun onChanged(it: ResultState<Any>) {
        activity. parseState(it, {
            activity.showToast("兑换成功")
            activity.startActivity<PaySuccessActivity>(bundle = arrayOf("type" to activity.type))
            activity.finish()
        })
    }

}
