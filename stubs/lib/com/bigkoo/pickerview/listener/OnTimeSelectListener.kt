// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): receives the picked date; v is the view the
// picker was shown for (none here).
package com.bigkoo.pickerview.listener

import android.view.View
import java.util.Date

fun interface OnTimeSelectListener {
    fun onTimeSelect(date: Date, v: View?)
}
