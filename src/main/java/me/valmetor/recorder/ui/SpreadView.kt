/*
 * Ring that grows from the centre and fades as it grows, starting again from zero at the edge, for
 * as long as spread is true.
 */
package me.valmetor.recorder.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * 录音时向外扩散的圆环，[spread] 为 true 时不停重绘
 */
class SpreadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FFFF7300")
        style = Paint.Style.STROKE
        strokeWidth = 4f
    }
    private var radius = 0f

    var spread = false
        set(value) {
            field = value
            // Each change of spread restarts the ring from the centre.
            radius = 0f
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        if (!spread) return
        val max = minOf(width, height) / 2f
        // Each frame adds a thirtieth of the largest radius, so one cycle is about 30 frames,
        // roughly one second at 33 ms each.
        radius = if (radius >= max) 0f else radius + max / 30
        // Alpha falls from 255 at the centre to 0 at the edge. The lower bound of 1 avoids
        // dividing by zero before layout.
        paint.alpha = (255 * (1 - radius / max.coerceAtLeast(1f))).toInt()
        canvas.drawCircle(width / 2f, height / 2f, radius, paint)
        // Scheduling the next frame from onDraw keeps the animation running. Turning spread off
        // stops it, because the next draw returns early.
        postInvalidateDelayed(33)
    }
}
