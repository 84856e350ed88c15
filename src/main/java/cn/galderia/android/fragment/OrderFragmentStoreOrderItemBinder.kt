/*
 * Fills one store-order row from a StoreOrder, using the same receipt and link rules as the
 * course-order binder plus an exchange-type price. Receipt confirmation happens inline: a confirm
 * dialog calls the fragment's view model with the order id. The exchange type decides whether the
 * price shows a lollipop total with an icon or a paid amount. Unpaid orders pass goods and payment
 * fields to the confirm-order screen, and all others go to order details.
 */
package cn.galderia.android.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import cn.galderia.android.R
import cn.galderia.android.activity.ConfirmOrderActivity
import cn.galderia.android.activity.OrderDetailsActivity
import com.lxj.androidktx.adapter.SuperViewHolder
import com.lxj.androidktx.core.dp2px
import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.sizeDrawable
import com.lxj.androidktx.core.toBundle
import com.lxj.androidktx.core.visible
import com.lxj.androidktx.widget.ShapeTextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.garmeza.rskj.common.bean.StoreOrder
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

// Binds a store order row of the order list.
class OrderFragmentStoreOrderItemBinder(val fragment: OrderFragment) :
    Function3<SuperViewHolder?, StoreOrder, Int, Unit> {
    override fun invoke(holder: SuperViewHolder?, s: StoreOrder, i: Int) {
        holder?.getView<TextView>(R.id.tv_order_no)?.text = "订单号：${s.order_no}"
        holder?.getView<TextView>(R.id.tv_name)?.text = s.goods.title
        if (s.order_status.value == 1) {
            holder?.getView<View>(R.id.tv_look)?.visible()
            // Only order_status 1 shows tv_look. clickNoRepeat filters rapid repeat taps, so one
            // tap builds one dialog.
            holder?.getView<View>(R.id.tv_look)?.clickNoRepeat {
                XPopup.Builder(fragment.requireActivity())
                    .asConfirm("提示", "是否确认收货", object : OnConfirmListener {
                        override fun onConfirm() {
                            // Runs only after the user confirms in the dialog. The numeric id is
                            // converted to a string for the view model call.
                            fragment.mViewModel.memberOrderGoodsFinish(s.id.toString())
                        }
                    })
                    .show()
            }
        } else {
            holder?.getView<View>(R.id.tv_look)?.gone()
        }
        // Type 1 shows lollipop_total with the icon sized at 16dp. Type 2 shows "￥" plus pay_money
        // and sets the same drawable to size 0, so a reused row does not keep a type 1 icon. Any
        // other value leaves both price views as they were.
        when (s.exchange_type.value) {
            1 -> {
                holder?.getView<TextView>(R.id.tv_price)?.text = s.lollipop_total.toString()
                holder?.getView<TextView>(R.id.tv_t1)?.text = "棒棒糖兑换数量："
                holder?.getView<TextView>(R.id.tv_price)
                    ?.sizeDrawable(fragment.dp2px(16f), R.drawable.icon_my_lollipop)
            }
            2 -> {
                holder?.getView<TextView>(R.id.tv_price)?.text = "￥" + s.pay_money
                holder?.getView<TextView>(R.id.tv_t1)?.text = "实付款："
                holder?.getView<TextView>(R.id.tv_price)
                    ?.sizeDrawable(fragment.dp2px(0f), R.drawable.icon_my_lollipop)
            }
        }
        // For an unpaid order, the extras carry a fixed type 2, goods_id under "id", the order id
        // as a string under "orderId", the pay type value as a string, and the goods title.
        if (s.pay_status.value == 0) {
            holder?.getView<ShapeTextView>(R.id.tv_link)?.text = s.pay_status.text
            holder?.getView<ShapeTextView>(R.id.tv_link)?.setOnClickListener {
                val intent = Intent(fragment.activity, ConfirmOrderActivity::class.java)
                intent.putExtras(
                    arrayOf<Pair<String, Any?>>(
                        Pair("type", 2),
                        Pair("id", s.goods_id),
                        Pair("orderId", s.id.toString()),
                        Pair("pay_type", s.pay_type.value.toString()),
                        Pair("name", s.goods.title),
                    ).toBundle()!!
                )
                fragment.startActivity(intent)
            }
        } else {
            holder?.getView<ShapeTextView>(R.id.tv_link)?.text = "订单详情"
            // For any other pay status, the details screen gets the fragment's type and the
            // numeric order id under "id", unlike the string "orderId" sent above.
            holder?.getView<ShapeTextView>(R.id.tv_link)?.setOnClickListener {
                val intent = Intent(fragment.activity, OrderDetailsActivity::class.java)
                intent.putExtras(arrayOf<Pair<String, Any?>>(Pair("type", fragment.type), Pair("id", s.id)).toBundle()!!)
                fragment.startActivity(intent)
            }
        }
    }
}
