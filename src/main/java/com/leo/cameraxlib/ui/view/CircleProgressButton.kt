/*
 * Round record button drawn as a filled disc inside a coloured ring. The ring grows clockwise from
 * the top as progress rises.
 */
package com.leo.cameraxlib.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * 拍照/录像按钮：白色圆，录像时外圈显示进度 [progress]（0..100）
 */
class CircleProgressButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val ring = RectF()

    var progress = 0
        set(value) {
            // Out-of-range values are clamped: for example, 150 is stored as 100, so the arc never
            // goes past a full circle.
            field = value.coerceIn(0, 100)
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        val r = minOf(width, height) / 2f
        paint.style = Paint.Style.FILL
        paint.color = Color.WHITE
        canvas.drawCircle(width / 2f, height / 2f, r * 0.7f, paint)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = r * 0.15f
        paint.color = Color.parseColor("#FF07C160")
        // The ring sits at 0.85 r, and its 0.15 r stroke spans 0.775 r to 0.925 r, leaving a gap
        // outside the 0.7 r disc.
        ring.set(width / 2f - r * 0.85f, height / 2f - r * 0.85f, width / 2f + r * 0.85f, height / 2f + r * 0.85f)
        // The sweep is progress × 3.6 degrees, starting at -90, the top. Example: 50 gives 180
        // degrees, half a ring.
        canvas.drawArc(ring, -90f, progress * 3.6f, false, paint)
    }
}
