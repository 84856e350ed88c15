/*
 * Routes the Pay result through parseState. The success case is handled by a
 * ConfirmOrderActivityMemberOrderGoodsPayCallback bound to the confirm activity.
 */
package cn.galderia.android.activity

import androidx.lifecycle.Observer
import com.garmeza.rskj.common.bean.Pay
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

class ConfirmOrderActivityMemberOrderGoodsPayObserver (val activity: ConfirmOrderActivity) : Observer<ResultState<Pay>> {
    override fun onChanged(it: ResultState<Pay>) {
        activity. parseState(it, ConfirmOrderActivityMemberOrderGoodsPayCallback(activity))
    }

}
