// Stand-in for AndroidKTX (com.lxj.androidktx, JitPack only): the members the app calls.
package com.lxj.androidktx.core

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.click(action: (View) -> Unit) = setOnClickListener { action(it) }

/** Sets the margins (px); Int.MAX_VALUE leaves that margin as it is. */
fun View.margin(leftMargin: Int, topMargin: Int, rightMargin: Int, bottomMargin: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    if (leftMargin != Int.MAX_VALUE) params.leftMargin = leftMargin
    if (topMargin != Int.MAX_VALUE) params.topMargin = topMargin
    if (rightMargin != Int.MAX_VALUE) params.rightMargin = rightMargin
    if (bottomMargin != Int.MAX_VALUE) params.bottomMargin = bottomMargin
    layoutParams = params
}

/** Puts drawable [leftDrawable] at the left of the text, [size] x [size] px (0 hides it). */
fun TextView.sizeDrawable(size: Int, leftDrawable: Int): TextView {
    val left = ContextCompat.getDrawable(context, leftDrawable)?.mutate()?.apply { setBounds(0, 0, size, size) }
    val old = compoundDrawables
    setCompoundDrawables(left, old[1], old[2], old[3])
    return this
}

/** Draws the view into a bitmap; a view not laid out yet is measured at its wanted size first. */
fun View.toBitmap(): Bitmap {
    if (width <= 0 || height <= 0) {
        val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        measure(unspecified, unspecified)
        layout(0, 0, measuredWidth, measuredHeight)
    }
    val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    draw(Canvas(bitmap))
    return bitmap
}
