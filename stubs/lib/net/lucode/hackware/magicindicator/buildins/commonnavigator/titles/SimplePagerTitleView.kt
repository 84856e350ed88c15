// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served here): a text title that takes
// selectedColor when its page is selected and normalColor otherwise.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

open class SimplePagerTitleView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    TextView(context, attrs), IPagerTitleView {

    /**
     * In this stub both colours start as the view's own text colour, while the library's start at
     * 0, which draws unset titles transparent.
     */
    var selectedColor: Int = currentTextColor
    var normalColor: Int = currentTextColor

    init {
        gravity = Gravity.CENTER
        val padding = (10 * resources.displayMetrics.density).toInt()
        setPadding(padding, 0, padding, 0)
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.END
    }

    override fun onSelected(index: Int, totalCount: Int) = setTextColor(selectedColor)

    override fun onDeselected(index: Int, totalCount: Int) = setTextColor(normalColor)

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}
}
