/*
 * Builds the library time picker with a custom layout and a shared style. The init block registers
 * the layout, and its callback stores the view. build() then wires that view's buttons and title
 * to the finished picker. Call useCommonStyle before build() so range, selected date and colours
 * reach the options the picker is built from.
 */
package com.garmeza.rskj.common.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.garmeza.rskj.common.R
import java.text.SimpleDateFormat
import java.util.Calendar

class MyTimePickerBuilder(context: Context, listener: OnTimeSelectListener) :
    TimePickerBuilder(context, listener) {

    private var customView: View? = null

    init {
        setLayoutRes(R.layout.layout_pickview,object : CustomListener{
            override fun customLayout(v: View?) {
                customView = v
            }
        })
    }

    override fun build(): TimePickerView {
        val timePickerView= super.build()
        customView?.let { view ->
            initCustomView(view, timePickerView)
        }
        return timePickerView
    }

    fun useCommonStyle(string : String): MyTimePickerBuilder {
        // Text in another format makes parse throw ParseException.
        val date = SimpleDateFormat("yyyy-MM-dd").parse(string)

        val calendar = Calendar.getInstance()
        calendar.time = date
        //起始时间：100 年前
        val startDate = Calendar.getInstance()
        // Both bounds are relative to today, so the window spans 84 years and ends 16 years before
        // now.
        startDate.add(Calendar.YEAR, -100)
        //终止时间：16 年前
        val endDate = Calendar.getInstance()
        endDate.add(Calendar.YEAR, -16)
        //设置日期范围
        this.setRangDate(startDate, endDate)
        this.setDate(calendar)//初始化选中日期
        this.setItemVisibleCount(5)
            .setLineSpacingMultiplier(3.0f)
            .setDividerColor(Color.parseColor("#1A000000"))
            .setTextColorCenter(Color.parseColor("#FF54E8C0"))
            .setTextColorOut(Color.parseColor("#FF7F7F7F"))
            .setItemVisibleCount(5)
            .isCyclic(true)
            .setLineSpacingMultiplier(3.0f)
        return this
    }

    /**
     * 设置自定义布局
     *
     * @param v
     */
    private fun initCustomView(v: View, timePickerView: TimePickerView) {
        val view = v.findViewById<View>(R.id.tvTitle) as TextView
        val btnSubmit = v.findViewById<View>(R.id.btnSubmit_c) as Button
        val btnCancel = v.findViewById<View>(R.id.btnCancel_c) as Button
        // The picker's click handler tells the two buttons apart by these tags.
        btnSubmit.tag = "submit"
        btnCancel.tag = "cancel"
        btnSubmit.setOnClickListener(timePickerView)
        btnCancel.setOnClickListener(timePickerView)

        //反射获取PickerOptions对象，获取相关属性
        val builderClass = javaClass.superclass?:return
        try {
            val optionsField = builderClass.getDeclaredField("mPickerOptions")
            optionsField.isAccessible = true
            val options: PickerOptions = optionsField.get(this@MyTimePickerBuilder) as? PickerOptions
                ?: throw NullPointerException("null cannot be cast to non-null type com.bigkoo.pickerview.configure.PickerOptions")

            // An empty confirm or cancel text falls back to the library's default string resource.
            btnSubmit.text =
                if (TextUtils.isEmpty(options.textContentConfirm)) (options.context.resources.getString(R.string.pickerview_submit)) else options.textContentConfirm
            btnCancel.text =
                if (TextUtils.isEmpty(options.textContentCancel)) (options.context.resources.getString(R.string.pickerview_cancel)) else options.textContentCancel
            view.textSize = options.textSizeTitle.toFloat()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
