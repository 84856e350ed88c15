// Stand-in for AndroidPicker (cn.qqtheme.framework, not served): the dialog of its pickers, a bar with
// 取消 / title / 确定 above the wheels; 确定 closes it and hands the selection to the picker's listener.
package cn.qqtheme.framework.popup

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView

abstract class ConfirmPopup(activity: Activity) : Dialog(activity) {
    private val titleView = TextView(activity).apply { gravity = Gravity.CENTER; setTextColor(Color.BLACK) }
    private var topPadding = 0

    fun setTitleText(text: CharSequence) {
        titleView.text = text
    }

    fun setTopPadding(padding: Int) {
        topPadding = padding
    }

    /** The wheels, built when the dialog is first shown. */
    protected abstract fun makeCenterView(): View

    /** 确定 was pressed: report the selection. */
    protected abstract fun onSubmit()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val bar = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        bar.addView(button("取消") { dismiss() })
        bar.addView(titleView, LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f))
        bar.addView(button("确定") { dismiss(); onSubmit() })
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setBackgroundColor(Color.WHITE) }
        root.addView(bar, MATCH_PARENT, WRAP_CONTENT)
        root.addView(makeCenterView().apply { setPadding(0, topPadding, 0, 0) }, MATCH_PARENT, WRAP_CONTENT)
        setContentView(root)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
    }

    private fun button(text: String, onClick: () -> Unit) = TextView(context).apply {
        this.text = text
        setTextColor(Color.parseColor("#FF7300"))
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        setOnClickListener { onClick() }
    }
}
