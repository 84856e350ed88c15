/*
 * Fills one course row's text views from a CourseData. One shared stateless object draws every row
 * of the nested course lists.
 */
package cn.galderia.android.fragment.home

import android.widget.TextView

import com.lxj.androidktx.adapter.SuperViewHolder
import com.lxj.androidktx.core.toDateString
import com.garmeza.rskj.common.bean.CourseData

import cn.galderia.android.R

object CourseItemBinder : ((SuperViewHolder?, CourseData, Int) -> Unit) {
    override fun invoke(viewHolder: SuperViewHolder?, course: CourseData, position: Int) {

        // If viewHolder is null, every line here does nothing. If a view id is not found, only
        // that field is skipped. A null semester gives the text "null", because toString() is
        // called on the null result.
        viewHolder?.getView<TextView>(R.id.mTVSemester)?.let { it.text = course.semester?.text.toString()}
        viewHolder?.getView<TextView>(R.id.mTVTitle)?.let { it.text = course.title.toString()}
        // Builds the subtitle from the start time formatted by toDateString, then "开课", a middle
        // dot, and the present value.
        viewHolder?.getView<TextView>(R.id.mTVContent)?.let { it.text = "${course.apply_start_time.toDateString()}开课 · ${course.present}" }
        viewHolder?.getView<TextView>(R.id.mTVCurrentMoney)?.let { it.text = course.real_price.toString()}
        viewHolder?.getView<TextView>(R.id.mTVLineMoney)?.let { it.text = course.line_price.toString()}
        // Shows the sold count after the fixed prefix "本期已售".
        viewHolder?.getView<TextView>(R.id.mTVSale)?.let { it.text = "本期已售 ${course.buy_total}" }
        viewHolder?.getView<TextView>(R.id.mTVAction)?.let { it.text = course.description.toString()}

    }
}
