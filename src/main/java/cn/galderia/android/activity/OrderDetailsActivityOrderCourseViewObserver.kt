/*
 * Fills the order details screen from a course-order result each time one is observed. parseState
 * passes the CourseOrder to the block, which writes the order number, course title, description,
 * price and status text into the activity's views. It also decides whether the two finish buttons
 * show, and sets the logistics button. The finish buttons ask the activity's view model to finish
 * the order by its id. The logistics button opens LogisticsDetailsActivity with the order's
 * shipping data.
 */
package cn.galderia.android.activity

import android.widget.TextView
import androidx.lifecycle.Observer
import cn.galderia.android.R
import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.startActivity
import com.lxj.androidktx.core.visible
import com.lxj.androidktx.widget.ShapeTextView
import com.garmeza.rskj.common.bean.CourseOrder
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import me.hgj.jetpackmvvm.state.ResultState

/**
 * Every view and the view model are reached through the held activity on each update, so its
 * layout must already be set when a value arrives.
 */
class OrderDetailsActivityOrderCourseViewObserver(val activity: OrderDetailsActivity) :
    Observer<ResultState<CourseOrder>> {
    override fun onChanged(value: ResultState<CourseOrder>) {
        activity.parseState(value, { result ->
            activity.findViewById<TextView>(R.id.mTVNo).text = "订单号：${result.order_no}"

            // The same order number goes to a second area of the screen.
            activity.findViewById<TextView>(R.id.mTV3No).text = "订单号：${result.order_no}"
            activity.findViewById<TextView>(R.id.textView67).text = result.course.title
            activity.findViewById<TextView>(R.id.mTVMoney).text = "¥${result.pay_money}"

            activity.findViewById<TextView>(R.id.mTV1Title).text =  result.course.title.toString()

            // Status codes: 0 awaiting shipment, 1 awaiting receipt, 2 received
            when (result.order_status.value) {
                0 -> activity.findViewById<TextView>(R.id.mTVState).text =
                    "待发货"

                1 -> activity.findViewById<TextView>(R.id.mTVState).text =
                    "待签收"

                2 -> activity.findViewById<TextView>(R.id.mTVState).text =
                    "已签收"
            }

            // mTVState1 gets the same mapping as mTVState; a status outside 0 to 2 leaves both
            // texts as they were.
            when (result.order_status.value) {
                0 -> activity.findViewById<TextView>(R.id.mTVState1).text =
                    "待发货"

                1 -> activity.findViewById<TextView>(R.id.mTVState1).text =
                    "待签收"

                2 -> activity.findViewById<TextView>(R.id.mTVState1).text =
                    "已签收"
            }

            // Only status 1 shows the finish buttons, and any other status hides both, so a later
            // update never leaves a button from an earlier status.
            if (result.order_status.value == 1) {
                activity.findViewById<ShapeTextView>(R.id.mTVSubmit2).visible()
                activity.findViewById<ShapeTextView>(R.id.mTVSubmit2).clickNoRepeat {
                    // Both buttons send the same request, with the numeric order id passed as a
                    // string.
                    activity.mViewModel.memberOrderCourseFinish(result.id.toString())
                }
                activity.findViewById<ShapeTextView>(R.id.mTVSubmit3).visible()
                activity.findViewById<ShapeTextView>(R.id.mTVSubmit3).clickNoRepeat {
                    activity.mViewModel.memberOrderCourseFinish(result.id.toString())
                }
            } else {
                activity.findViewById<ShapeTextView>(R.id.mTVSubmit2).gone()
                activity.findViewById<ShapeTextView>(R.id.mTVSubmit3).gone()
            }


            activity.findViewById<TextView>(R.id.mTV3Money).text = "¥${result.pay_money}"


            activity.findViewById<TextView>(R.id.textView78).text = result.course.description.toString()
            activity.findViewById<TextView>(R.id.textView367).text = result.course.title.toString()
            // The listener captures this result, and a later update replaces it with one for the
            // newer result.
            activity.findViewById<ShapeTextView>(R.id.mTVSubmit).setOnClickListener {
                // Without logistics data, the button only shows a toast and nothing is opened.
                if (result.logistics == null) {
                    activity.showToast("提示暂无物流信息")
                    return@setOnClickListener
                }
                // The address is province, city and region text plus the street, joined by single
                // spaces.
                activity.startActivity<LogisticsDetailsActivity>(
                    "express_no" to result.logistics?.logistics_no,
                    "company_code" to result.logistics?.company_code,
                    "company_name" to result.logistics?.company_name,
                    "address" to "${result.address.province_id.text} ${result.address.city_id.text} ${result.address.region_id.text} ${result.address.address}")
            }
        }
        )
    }
}
