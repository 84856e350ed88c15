// Stand-in for AndroidKTX (com.lxj.androidktx, JitPack only): the members the app calls.
package com.lxj.androidktx.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.TextView

/** TextView whose background is filled with [mSolid]; a shape background keeps its form and only changes colour. */
class ShapeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {

    var mSolid: Int = Color.TRANSPARENT
        @JvmName("changeSolid") set(value) {
            field = value
            val shape = background as? GradientDrawable
            background = (shape?.mutate() as? GradientDrawable ?: GradientDrawable()).apply { setColor(value) }
        }

    fun setMSolid(color: Int) {
        mSolid = color
    }
}
