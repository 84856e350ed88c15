// Stand-in for XPopup (com.lxj.xpopup, not served here): the popup of asBottomList, built in code.
package com.lxj.xpopup.impl

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.interfaces.OnSelectListener

internal class BottomListPopupView(
    context: Context,
    private val title: CharSequence?,
    private val data: Array<String>,
    private val selectListener: OnSelectListener?
) : BottomPopupView(context) {

    override fun onCreate() {
        val dp = resources.displayMetrics.density
        val textColor = if (darkTheme) Color.WHITE else Color.parseColor("#333333")
        fun row(value: CharSequence) = TextView(context).apply {
            text = value
            textSize = 16f
            setTextColor(textColor)
            gravity = Gravity.CENTER
            minHeight = (50 * dp).toInt()
        }
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        if (!title.isNullOrEmpty()) list.addView(row(title).apply { typeface = Typeface.DEFAULT_BOLD })
        data.forEachIndexed { position, text ->
            list.addView(row(text).apply {
                setOnClickListener {
                    selectListener?.onSelect(position, text)
                    dismiss()
                }
            })
        }
        addView(ScrollView(context).apply {
            setBackgroundColor(if (darkTheme) Color.parseColor("#333333") else Color.WHITE)
            addView(list)
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }
}
