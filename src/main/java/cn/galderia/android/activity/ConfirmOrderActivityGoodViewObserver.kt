/*
 * Shows the price of a loaded good on the confirm-order screen and wires its submit button. Type 1
 * shows the lollipop total and type 2 the cash amount. On submit, once an address is chosen, it
 * either creates a new goods order or changes an existing one through the activity's view model.
 */
package cn.galderia.android.activity

import android.widget.TextView
import androidx.lifecycle.Observer
import cn.galderia.android.R
import com.garmeza.rskj.common.bean.Good
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import me.hgj.jetpackmvvm.state.ResultState

class ConfirmOrderActivityGoodViewObserver(val activity: ConfirmOrderActivity) : Observer<ResultState<Good>> {
    override fun onChanged(it: ResultState<Good>) {
        // The lambda runs with the parsed good only for a successful result.
        activity.parseState(
            it, { good ->
                if (activity.type == 1) {
                    // Both price views show the same amount; any type other than 1 or 2 leaves
                    // them unchanged.
                    activity.findViewById<TextView>(R.id.textView26).text =
                        good.lollipop_total.toString()
                    activity.findViewById<TextView>(R.id.mTVBottomMoney).text =
                        good.lollipop_total.toString()
                }else if (activity.type == 2) {
                    activity.findViewById<TextView>(R.id.textView26).text =
                        good.cash_money.toString()
                    activity.findViewById<TextView>(R.id.mTVBottomMoney).text =
                        good.cash_money.toString()
                }
                // The handler is registered on each success, so its closure sends the prices of
                // the good currently shown.
                activity.findViewById<TextView>(R.id.mTVSubmit).clickNoRepeat {
                    // An empty id and the literal "null" both mean no address; "null" is what
                    // Kotlin's toString() gives for a null id.
                    if (activity.address_id != "" && activity.address_id != "null"){
                        // An empty orderId means no order exists yet, so one is created; otherwise
                        // the existing order is changed.
                        if (activity.orderId == ""){
                            if (activity.type == 1) {
                                // Lollipop orders send a blank cash amount and always use pay type
                                // "1", ignoring pay_type.
                                activity.mViewModel.memberOrderGoodsHandle(
                                    activity.id,
                                    activity.address_id,
                                    activity.type,
                                    good.lollipop_total.toString(),
                                    "",
                                    "1"
                                )
                            } else if (activity.type == 2) {
                                activity.mViewModel.memberOrderGoodsHandle(
                                    activity.id,
                                    activity.address_id,
                                    activity.type,
                                    "",
                                    good.cash_money.toString(),
                                    activity.pay_type
                                )
                            }
                        }else{
                            // No price is sent here; only the address and the payment choice
                            // change.
                            activity.mViewModel.memberOrderGoodsChange(activity.orderId,activity.address_id,activity.pay_type)
                        }
                    }else{
                        // Asks the user to pick an address first.
                        activity.showToast("请选择地址")
                    }
                }

            })
    }
}
