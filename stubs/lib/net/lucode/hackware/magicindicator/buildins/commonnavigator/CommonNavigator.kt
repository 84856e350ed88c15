// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served here): a row of titles from the
// adapter (scrollable, or sharing the width equally in adjust mode) that follows the pager's page.
package net.lucode.hackware.magicindicator.buildins.commonnavigator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

import net.lucode.hackware.magicindicator.abs.IPagerNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class CommonNavigator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), IPagerNavigator {

    var adapter: CommonNavigatorAdapter? = null
        set(value) {
            if (field === value) return
            field?.observers?.remove(rebuild)
            field = value
            value?.observers?.add(rebuild)
            // This stub builds the titles as soon as an adapter is set, and again on each
            // isAdjustMode change, while the library's CommonNavigator builds them when it is
            // attached to its MagicIndicator.
            rebuild()
        }

    /** true: the titles share the width equally; false: they keep their own width and scroll. */
    var isAdjustMode: Boolean = false
        set(value) {
            field = value
            rebuild()
        }

    private val titles = mutableListOf<IPagerTitleView>()
    private var scrollView: HorizontalScrollView? = null
    private var selected = 0
    private var lastScroll = 0f

    private val rebuild: () -> Unit = {
        removeAllViews()
        titles.clear()
        scrollView = null
        adapter?.let { adapter ->
            val row = LinearLayout(context)
            for (i in 0 until adapter.getCount()) {
                val title = adapter.getTitleView(context, i)
                titles += title
                (title as? View)?.let {
                    row.addView(it, if (isAdjustMode) LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    else LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
                }
            }
            (adapter.getIndicator(context) as? View)?.let { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
            if (isAdjustMode) addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            else addView(HorizontalScrollView(context).apply {
                isHorizontalScrollBarEnabled = false
                isFillViewport = true
                addView(row, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
                scrollView = this
            }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            selected = selected.coerceIn(0, maxOf(0, titles.size - 1))
            onPageSelected(selected)
        }
    }

    override fun onPageSelected(position: Int) {
        if (position !in titles.indices) return
        selected = position
        titles.forEachIndexed { i, title ->
            if (i == position) title.onSelected(i, titles.size) else title.onDeselected(i, titles.size)
        }
        settle(position)
        (titles[position] as? View)?.let { title ->
            scrollView?.post { scrollView?.smoothScrollTo(title.left + title.width / 2 - (scrollView?.width ?: 0) / 2, 0) }
        }
    }

    /**
     * In this stub no page event reaches the indicator, because IPagerIndicator has no members
     * here, while the library's CommonNavigator passes each scroll, selection and state change on
     * to it.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (position !in titles.indices) return
        val now = position + positionOffset
        val leftToRight = now >= lastScroll
        lastScroll = now
        if (positionOffset == 0f || position + 1 >= titles.size) return settle(position)
        if (leftToRight) {
            titles[position].onLeave(position, titles.size, positionOffset, true)
            titles[position + 1].onEnter(position + 1, titles.size, positionOffset, true)
        } else {
            titles[position].onEnter(position, titles.size, 1 - positionOffset, false)
            titles[position + 1].onLeave(position + 1, titles.size, 1 - positionOffset, false)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        if (state == 0) settle(selected) // idle
    }

    /** The resting state: the title at [position] fully entered, the others fully left. */
    private fun settle(position: Int) {
        titles.forEachIndexed { i, title ->
            if (i == position) title.onEnter(i, titles.size, 1f, false) else title.onLeave(i, titles.size, 1f, false)
        }
    }
}
