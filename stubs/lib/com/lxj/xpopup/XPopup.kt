// Stand-in for XPopup (com.lxj.xpopup, not served here): the builder calls the app makes.
package com.lxj.xpopup

import android.content.Context

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.BottomListPopupView
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.OnSelectListener

object XPopup {

    class Builder(private val context: Context) {
        private var destroyOnDismiss = false
        private var darkTheme = false
        private var autoOpenSoftInput = false

        fun isDestroyOnDismiss(destroy: Boolean) = apply { destroyOnDismiss = destroy }

        fun isDarkTheme(dark: Boolean) = apply { darkTheme = dark }

        fun autoOpenSoftInput(open: Boolean) = apply { autoOpenSoftInput = open }

        fun asConfirm(title: CharSequence?, content: CharSequence?, confirmListener: OnConfirmListener?): BasePopupView =
            asCustom(ConfirmPopupView(context, title, content, confirmListener))

        fun asBottomList(title: CharSequence?, data: Array<String>, selectListener: OnSelectListener?): BasePopupView =
            asCustom(BottomListPopupView(context, title, data, selectListener))

        fun asCustom(popupView: BasePopupView): BasePopupView = popupView.also {
            it.destroyOnDismiss = destroyOnDismiss
            it.darkTheme = darkTheme
            it.autoOpenSoftInput = autoOpenSoftInput
        }
    }
}
