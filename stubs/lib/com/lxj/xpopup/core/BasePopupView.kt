// Stand-in for XPopup (com.lxj.xpopup, not served here): a popup is this FrameLayout, holding the inflated
// getImplLayoutId(), shown as the content of a real android.app.Dialog.
package com.lxj.xpopup.core

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout

open class BasePopupView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    internal var destroyOnDismiss = false
    internal var darkTheme = false
    internal var autoOpenSoftInput = false
    private var dialog: Dialog? = null
    private var created = false

    /** The app reads both `isShow` and `isShow()`, as it could with the library's Java getter. */
    @get:JvmName("isShowing")
    val isShow: Boolean
        get() = dialog?.isShowing == true

    fun isShow(): Boolean = isShow

    protected open fun getImplLayoutId(): Int = 0

    protected open fun onCreate() {}

    protected open fun onShow() {}

    protected open fun onDismiss() {}

    /** Where and how wide the dialog window sits; set by the bottom and center kinds. */
    internal open fun placeWindow(window: Window) {}

    fun show(): BasePopupView {
        if (isShow) return this
        val dialog = dialog ?: Dialog(context).also { dialog ->
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            if (!created) {
                getImplLayoutId().takeIf { it != 0 }?.let { LayoutInflater.from(context).inflate(it, this, true) }
                created = true
                onCreate()
            }
            (parent as? ViewGroup)?.removeView(this)
            dialog.setContentView(this)
            dialog.setCanceledOnTouchOutside(true)
            dialog.window?.let {
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                placeWindow(it)
            }
            dialog.setOnDismissListener { dismissed() }
            this.dialog = dialog
        }
        if (autoOpenSoftInput) firstEditText(this)?.let { edit ->
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            edit.requestFocus()
            edit.post {
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(edit, 0)
            }
        }
        dialog.show()
        onShow()
        return this
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    private fun dismissed() {
        onDismiss()
        if (destroyOnDismiss) {
            dialog = null
            (parent as? ViewGroup)?.removeView(this)
            removeAllViews()
            created = false
        }
    }

    private fun firstEditText(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstEditText(view.getChildAt(it)) }
        else -> null
    }
}
