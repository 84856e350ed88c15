// Stand-in for AndroidPicker (cn.qqtheme.framework, not served): a picker of one option out of a list, one NumberPicker.
package cn.qqtheme.framework.picker

import android.app.Activity
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.widget.NumberPicker
import cn.qqtheme.framework.popup.ConfirmPopup

class OptionPicker(activity: Activity, private val items: Array<String>) : ConfirmPopup(activity) {

    interface OnOptionPickListener {
        fun onOptionPicked(index: Int, item: String)
    }

    private var wheel: NumberPicker? = null
    private var cycle = true
    private var textSize = 0
    private var listener: OnOptionPickListener? = null

    var selectedIndex = 0
        private set
    val selectedItem: String get() = items[selectedIndex]

    /** The library's divider length; NumberPicker draws its own dividers, so this has no effect here. */
    fun setDividerRatio(ratio: Float) {}

    /** The library's shade over the wheel's edges; NumberPicker fades its edges itself, so this has no effect here. */
    fun setShadowColor(color: Int, alpha: Int) {}

    fun setSelectedIndex(index: Int) {
        selectedIndex = index.coerceIn(0, maxOf(0, items.size - 1))
        wheel?.value = selectedIndex
    }

    fun setCycleDisable(cycleDisable: Boolean) {
        cycle = !cycleDisable
    }

    /** In sp. */
    fun setTextSize(size: Int) {
        textSize = size
    }

    fun setOnOptionPickListener(listener: OnOptionPickListener) {
        this.listener = listener
    }

    override fun makeCenterView(): View = NumberPicker(context).also {
        it.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        it.minValue = 0
        it.maxValue = maxOf(0, items.size - 1)
        it.displayedValues = items
        it.wrapSelectorWheel = cycle
        it.value = selectedIndex
        if (textSize > 0 && Build.VERSION.SDK_INT >= 29) {
            it.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat(), context.resources.displayMetrics)
        }
        it.setOnValueChangedListener { _, _, value -> selectedIndex = value }
        wheel = it
    }

    override fun onSubmit() {
        if (items.isNotEmpty()) listener?.onOptionPicked(selectedIndex, selectedItem)
    }
}
