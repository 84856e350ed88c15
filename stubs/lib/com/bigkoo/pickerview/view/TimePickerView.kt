// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): a date picker in a bottom dialog. It inflates
// the layout given to setLayoutRes and fills its NumberPickers year, month, day, hour, min, second (found by id name;
// a missing one keeps the initial date's value) within the range; returnData() reports the picked date.
// As a click listener, a view tagged "submit" reports and closes, any other closes.
package com.bigkoo.pickerview.view

import android.app.Dialog
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import android.widget.NumberPicker
import com.bigkoo.pickerview.configure.PickerOptions
import java.util.Calendar
import java.util.GregorianCalendar

class TimePickerView(private val options: PickerOptions) : View.OnClickListener {
    private val dialog = Dialog(options.context)
    private val view: View = LayoutInflater.from(options.context).inflate(options.layoutRes, null)
    private val fields = intArrayOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND)
    private val start = values(options.startDate ?: GregorianCalendar(1900, 0, 1))
    private val end = values(options.endDate ?: GregorianCalendar(2100, 11, 31, 23, 59, 59))
    private val selected = values(options.date ?: Calendar.getInstance())
    private val wheels: List<NumberPicker?>

    init {
        options.customListener?.customLayout(view)
        val ids = listOf("year", "month", "day", "hour", "min", "second")
        wheels = ids.mapIndexed { level, name ->
            val id = options.context.resources.getIdentifier(name, "id", options.context.packageName)
            (if (id == 0) null else view.findViewById<View>(id) as? NumberPicker)?.apply {
                descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
                if (level > 0) setFormatter { pad(if (level == 1) it + 1 else it) }
                setOnValueChangedListener { _, _, value -> selected[level] = value; refresh() }
                if (options.textColorCenter != 0 && Build.VERSION.SDK_INT >= 29) textColor = options.textColorCenter
            }
        }
        // the library's default picks year, month and day
        for (level in 3..5) wheels[level]?.visibility = View.GONE
        refresh()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
    }

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()

    /** Reports the picked date to the OnTimeSelectListener. */
    fun returnData() {
        val date = GregorianCalendar(selected[0], selected[1], selected[2], selected[3], selected[4], selected[5]).time
        options.timeSelectListener.onTimeSelect(date, null)
    }

    override fun onClick(v: View) {
        if (v.tag == "submit") returnData()
        dismiss()
    }

    // Level by level: a level is bounded by the range's own value only while the levels above sit on the range's edge.
    private fun refresh() {
        var atStart = true
        var atEnd = true
        for (level in fields.indices) {
            val min = if (atStart) start[level] else if (level == 2) 1 else 0
            val max = maxOf(min, if (atEnd) end[level] else when (level) {
                1 -> 11
                2 -> GregorianCalendar(selected[0], selected[1], 1).getActualMaximum(Calendar.DAY_OF_MONTH)
                3 -> 23
                else -> 59
            })
            selected[level] = selected[level].coerceIn(min, max)
            wheels[level]?.let {
                if (min > it.maxValue) { it.maxValue = max; it.minValue = min } else { it.minValue = min; it.maxValue = max }
                it.wrapSelectorWheel = options.cyclic
                it.value = selected[level]
            }
            atStart = atStart && selected[level] == start[level]
            atEnd = atEnd && selected[level] == end[level]
        }
    }

    private fun values(calendar: Calendar) = IntArray(fields.size) { calendar.get(fields[it]) }

    private fun pad(value: Int) = if (value < 10) "0$value" else value.toString()
}
