// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): collects a date picker's settings (in the
// private field mPickerOptions, which the app reads by reflection) and builds the TimePickerView.
package com.bigkoo.pickerview.builder

import android.content.Context
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import java.util.Calendar

open class TimePickerBuilder(context: Context, listener: OnTimeSelectListener) {
    private val mPickerOptions = PickerOptions(context, listener)

    /** The picker's layout; it holds NumberPickers with the ids year, month, day, hour, min and second. */
    fun setLayoutRes(res: Int, listener: CustomListener): TimePickerBuilder {
        mPickerOptions.layoutRes = res
        mPickerOptions.customListener = listener
        return this
    }

    fun setRangDate(startDate: Calendar?, endDate: Calendar?): TimePickerBuilder {
        mPickerOptions.startDate = startDate
        mPickerOptions.endDate = endDate
        return this
    }

    fun setDate(date: Calendar?): TimePickerBuilder {
        mPickerOptions.date = date
        return this
    }

    fun isCyclic(cyclic: Boolean): TimePickerBuilder {
        mPickerOptions.cyclic = cyclic
        return this
    }

    /** The text colour of the wheels (NumberPicker has one colour for all its rows; Android 10 and later). */
    fun setTextColorCenter(color: Int): TimePickerBuilder {
        mPickerOptions.textColorCenter = color
        return this
    }

    /** The library's colour of the rows off centre: NumberPicker draws every row in one colour, see setTextColorCenter. */
    fun setTextColorOut(color: Int): TimePickerBuilder = this

    /** The library's divider colour: NumberPicker takes its divider from the theme. */
    fun setDividerColor(color: Int): TimePickerBuilder = this

    /** The library's number of rows shown: NumberPicker always shows three. */
    fun setItemVisibleCount(count: Int): TimePickerBuilder = this

    /** The library's row spacing: NumberPicker spaces its rows itself. */
    fun setLineSpacingMultiplier(multiplier: Float): TimePickerBuilder = this

    open fun build() = TimePickerView(mPickerOptions)
}
