// Stand-in for XPopup (com.lxj.xpopup, not served here): a popup in the middle, at most 80% of the screen wide.
package com.lxj.xpopup.core

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window

open class CenterPopupView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BasePopupView(context, attrs) {

    internal override fun placeWindow(window: Window) {
        window.setGravity(Gravity.CENTER)
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val max = (resources.displayMetrics.widthPixels * 0.8f).toInt()
        val width = if (MeasureSpec.getSize(widthMeasureSpec) > max)
            MeasureSpec.makeMeasureSpec(max, MeasureSpec.getMode(widthMeasureSpec)) else widthMeasureSpec
        super.onMeasure(width, heightMeasureSpec)
    }
}
