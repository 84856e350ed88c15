/*
 * Toggle drawn as a rounded track with a round knob, using one track colour when on and another
 * when off. A click flips isChecked, redraws, then tells the listener. setChecked alone changes
 * the state and redraws without notifying.
 */
package com.garmeza.rskj.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * 描述　:滑动开关，点击切换
 */
class SwitchButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface SlideButtonOnCheckedListener {
        fun onCheckedChangeListener(isChecked: Boolean)
    }

    var isChecked = false
        private set

    private var listener: SlideButtonOnCheckedListener? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        setOnClickListener {
            // The state changes before the callback, so the listener sees the new value.
            setChecked(!isChecked)
            listener?.onCheckedChangeListener(isChecked)
        }
    }

    fun setChecked(checked: Boolean) {
        isChecked = checked
        invalidate()
    }

    fun setOnCheckedListener(listener: SlideButtonOnCheckedListener) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        // Half the height serves as the corner radius, the knob's centre offset and its vertical
        // centre.
        val r = height / 2f
        paint.color = if (isChecked) Color.parseColor("#FFFF7300") else Color.parseColor("#FFE5E5E5")
        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), r, r, paint)
        paint.color = Color.WHITE
        // Off puts the knob r from the left edge, on puts it r from the right, and r - 2 leaves a
        // thin rim of track. Example: a 100×40 view gives r = 20 and a checked knob centred at x =
        // 80.
        canvas.drawCircle(if (isChecked) width - r else r, r, r - 2, paint)
    }
}
