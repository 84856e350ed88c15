// Stand-in for AndroidPicker (cn.qqtheme.framework, not served): a year/month/day picker, three
// NumberPickers kept inside the range; it reports zero-padded strings ("2015", "03", "07") as the library does.
package cn.qqtheme.framework.picker

import android.app.Activity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.NumberPicker
import cn.qqtheme.framework.popup.ConfirmPopup
import java.util.Calendar
import java.util.GregorianCalendar

class DatePicker(activity: Activity) : ConfirmPopup(activity) {

    interface OnYearMonthDayPickListener {
        fun onDatePicked(year: String, month: String, day: String)
    }

    interface OnWheelListener {
        fun onYearWheeled(index: Int, year: String)
        fun onMonthWheeled(index: Int, month: String)
        fun onDayWheeled(index: Int, day: String)
    }

    // year, month (1-12), day; the library's default range is 2010-01-01 .. 2020-12-31
    private val start = intArrayOf(2010, 1, 1)
    private val end = intArrayOf(2020, 12, 31)
    private val selected = intArrayOf(2010, 1, 1)
    private val wheels = arrayOfNulls<NumberPicker>(3)
    private var useWeight = false
    private var resetWhileWheel = true
    private var pickListener: OnYearMonthDayPickListener? = null
    private var wheelListener: OnWheelListener? = null

    val selectedYear: String get() = selected[0].toString()
    val selectedMonth: String get() = pad(selected[1])
    val selectedDay: String get() = pad(selected[2])

    fun setUseWeight(useWeight: Boolean) {
        this.useWeight = useWeight
    }

    fun setRangeStart(year: Int, month: Int, day: Int) = set(start, year, month, day)

    fun setRangeEnd(year: Int, month: Int, day: Int) = set(end, year, month, day)

    fun setSelectedItem(year: Int, month: Int, day: Int) = set(selected, year, month, day)

    /** Whether turning the year (month) wheel moves month and day (day) back to the first one. */
    fun setResetWhileWheel(resetWhileWheel: Boolean) {
        this.resetWhileWheel = resetWhileWheel
    }

    fun setOnDatePickListener(listener: OnYearMonthDayPickListener) {
        pickListener = listener
    }

    fun setOnWheelListener(listener: OnWheelListener) {
        wheelListener = listener
    }

    override fun makeCenterView(): View {
        val row = LinearLayout(context)
        for (level in 0..2) {
            val wheel = NumberPicker(context)
            wheel.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
            if (level > 0) wheel.setFormatter { pad(it) }
            wheel.setOnValueChangedListener { _, _, value -> onWheeled(level, value) }
            row.addView(wheel, if (useWeight) LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f) else LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
            wheels[level] = wheel
        }
        refresh()
        return row
    }

    override fun onSubmit() {
        pickListener?.onDatePicked(selectedYear, selectedMonth, selectedDay)
    }

    private fun set(target: IntArray, year: Int, month: Int, day: Int) {
        target[0] = year; target[1] = month; target[2] = day
        refresh()
    }

    private fun onWheeled(level: Int, value: Int) {
        selected[level] = value
        if (resetWhileWheel) for (i in level + 1..2) selected[i] = 0
        refresh()
        val index = value - (wheels[level]?.minValue ?: 0)
        when (level) {
            0 -> wheelListener?.onYearWheeled(index, selectedYear)
            1 -> wheelListener?.onMonthWheeled(index, selectedMonth)
            else -> wheelListener?.onDayWheeled(index, selectedDay)
        }
    }

    // Level by level: a level is bounded by the range's own value only while the levels above sit on the range's edge.
    private fun refresh() {
        var atStart = true
        var atEnd = true
        for (level in 0..2) {
            val min = if (atStart) start[level] else 1
            val max = maxOf(min, if (atEnd) end[level] else if (level == 1) 12 else daysIn(selected[0], selected[1]))
            selected[level] = selected[level].coerceIn(min, max)
            wheels[level]?.let {
                if (min > it.maxValue) { it.maxValue = max; it.minValue = min } else { it.minValue = min; it.maxValue = max }
                it.value = selected[level]
            }
            atStart = atStart && selected[level] == start[level]
            atEnd = atEnd && selected[level] == end[level]
        }
    }

    private fun daysIn(year: Int, month: Int) = GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH)

    private fun pad(value: Int) = if (value < 10) "0$value" else value.toString()
}
