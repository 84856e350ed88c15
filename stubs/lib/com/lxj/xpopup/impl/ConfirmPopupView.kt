// Stand-in for XPopup (com.lxj.xpopup, not served here): the popup of asConfirm, built in code.
package com.lxj.xpopup.impl

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnConfirmListener

internal class ConfirmPopupView(
    context: Context,
    private val title: CharSequence?,
    private val content: CharSequence?,
    private val confirmListener: OnConfirmListener?
) : CenterPopupView(context) {

    override fun onCreate() {
        val dp = resources.displayMetrics.density
        val textColor = if (darkTheme) Color.WHITE else Color.parseColor("#333333")
        fun text(value: CharSequence?, size: Float) = TextView(context).apply {
            text = value
            textSize = size
            setTextColor(textColor)
            gravity = Gravity.CENTER
            setPadding((16 * dp).toInt(), (12 * dp).toInt(), (16 * dp).toInt(), 0)
            visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        fun button(label: String, color: Int, onClick: () -> Unit) = TextView(context).apply {
            text = label
            textSize = 16f
            setTextColor(color)
            gravity = Gravity.CENTER
            setPadding(0, (14 * dp).toInt(), 0, (14 * dp).toInt())
            setOnClickListener { onClick() }
        }
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            background = GradientDrawable().apply {
                setColor(if (darkTheme) Color.parseColor("#333333") else Color.WHITE)
                cornerRadius = 10 * dp
            }
            addView(text(title, 18f).apply { typeface = Typeface.DEFAULT_BOLD })
            addView(text(content, 15f))
            addView(LinearLayout(context).apply {
                setPadding(0, (12 * dp).toInt(), 0, 0)
                addView(button("取消", Color.GRAY) { dismiss() }, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
                addView(button("确定", Color.parseColor("#1E88E5")) {
                    confirmListener?.onConfirm()
                    dismiss()
                }, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            })
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }
}
