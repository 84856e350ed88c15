// Stand-in for XPopup (com.lxj.xpopup, not served here): a popup at the bottom, full width.
package com.lxj.xpopup.core

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window

open class BottomPopupView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BasePopupView(context, attrs) {

    internal override fun placeWindow(window: Window) {
        window.setGravity(Gravity.BOTTOM)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
