/*
 * Shows a date picker seeded from a yyyy-MM-dd string and passes the picked date back to the
 * listener as a yyyy-MM-dd string.
 */
package com.garmeza.rskj.common.widget

import android.app.Activity
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import java.text.SimpleDateFormat
import java.util.Date

class DataChoiceView {

    fun showDataChoiceView(activity: Activity,currentTime : String,listener:(String) -> Unit){
        MyTimePickerBuilder(activity, OnTimeSelectListener { date, v ->
            listener(getTime(date))
        }).useCommonStyle(currentTime).build().show()
    }


    private fun getTime(date: Date): String {//可根据需要自行截取数据显示
        // Same pattern useCommonStyle parses, so a result can seed the next call.
        val format =  SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }
}
