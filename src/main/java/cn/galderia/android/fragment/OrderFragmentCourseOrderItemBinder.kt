/*
 * Fills one course-order row of the order list from a CourseOrder and is called by the list
 * adapter as a three-argument function with the holder, the order and its position. Every view
 * lookup is null-safe on the holder. Each status check sets both of its outcomes, so a reused row
 * never keeps the previous order's button or link.
 */
package cn.galderia.android.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import cn.galderia.android.R
import cn.galderia.android.activity.OrderDetailsActivity
import com.lxj.androidktx.adapter.SuperViewHolder
import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.toBundle
import com.lxj.androidktx.core.visible
import com.lxj.androidktx.widget.ShapeTextView
import com.garmeza.rskj.common.bean.CourseOrder
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

// Binds a course order row of the order list.
class OrderFragmentCourseOrderItemBinder(val fragment: OrderFragment) :
    Function3<SuperViewHolder?, CourseOrder, Int, Unit> {
    override fun invoke(holder: SuperViewHolder?, s: CourseOrder, i: Int) {
        holder?.getView<TextView>(R.id.tv_order_no)?.text = "订单号：${s.order_no}"
        holder?.getView<TextView>(R.id.tv_name)?.text = s.course.title
        holder?.getView<TextView>(R.id.tv_price)?.text = "￥" + s.pay_money

        // Only order_status 1 shows tv_look. Its click is passed through clickNoRepeat to a
        // listener that is given this binder and the order.
        if (s.order_status.value == 1) {
            holder?.getView<View>(R.id.tv_look)?.visible()
            holder?.getView<View>(R.id.tv_look)?.clickNoRepeat(action = OrderFragmentConfirmReceiptClickListener(this, s))
        } else {
            holder?.getView<View>(R.id.tv_look)?.gone()
        }

        // When pay_status is 0, tv_link shows the status text and its click goes to a pay
        // listener. Any other value relabels the link and opens order details with the fragment's
        // type and the order id.
        if (s.pay_status.value == 0) {
            holder?.getView<ShapeTextView>(R.id.tv_link)?.text = s.pay_status.text
            holder?.getView<ShapeTextView>(R.id.tv_link)?.setOnClickListener(OrderFragmentPayClickListener(this, s))
        } else {
            holder?.getView<ShapeTextView>(R.id.tv_link)?.text = "订单详情"
            holder?.getView<ShapeTextView>(R.id.tv_link)?.setOnClickListener {
                val intent = Intent(fragment.activity, OrderDetailsActivity::class.java)
                intent.putExtras(arrayOf<Pair<String, Any?>>(Pair("type", fragment.type), Pair("id", s.id)).toBundle()!!)
                fragment.startActivity(intent)
            }
        }
    }
}
