// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): the settings a builder collects for its picker.
package com.bigkoo.pickerview.configure

import android.content.Context
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import java.util.Calendar

class PickerOptions(val context: Context, val timeSelectListener: OnTimeSelectListener) {
    var layoutRes = 0
    var customListener: CustomListener? = null
    var date: Calendar? = null
    var startDate: Calendar? = null
    var endDate: Calendar? = null
    var cyclic = false
    var textColorCenter = 0
    var textContentConfirm: String? = null
    var textContentCancel: String? = null
    /** In sp. */
    var textSizeTitle = 18
}
