// Stand-in for BottomNavigationViewEx (com.ittianyu.bottomnavigationviewex, not served here): a bottom bar with one
// item (icon + title, view id = menu item id) per item of the inflated menu; selecting one checks it.
package com.ittianyu.bottomnavigationviewex

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.MenuRes
import androidx.appcompat.view.menu.MenuBuilder

class BottomNavigationViewEx @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    fun interface OnNavigationItemSelectedListener {
        /** false: the item is not checked. */
        fun onNavigationItemSelected(item: MenuItem): Boolean
    }

    val menu: Menu = MenuBuilder(context)

    /** Tints the icons by the item's state (android.R.attr.state_checked); null: the icons' own colours. */
    var itemIconTintList: ColorStateList? = defaultColors()
        set(value) {
            field = value
            refresh()
        }

    var itemTextColor: ColorStateList? = defaultColors()
        set(value) {
            field = value
            refresh()
        }

    /** The index of the checked item; setting it selects that item like a click. */
    var currentItem: Int
        get() = items().indexOfFirst { it.checked }
        set(value) = select(value)

    private var listener: OnNavigationItemSelectedListener? = null
    private var animation = true
    private var shiftingMode = false
    private var itemShiftingMode = false
    private var textVisible = true

    init {
        orientation = HORIZONTAL
    }

    fun inflateMenu(@MenuRes menuRes: Int) {
        menu.clear()
        MenuInflater(context).inflate(menuRes, menu)
        removeAllViews()
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            item.isCheckable = true
            addView(ItemView(context).apply {
                id = item.itemId
                icon.setImageDrawable(item.icon)
                title.text = item.title
                checked = i == 0
                setOnClickListener { select(i) }
            }, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        menu.takeIf { it.size() > 0 }?.getItem(0)?.isChecked = true
        refresh()
    }

    fun setOnNavigationItemSelectedListener(listener: OnNavigationItemSelectedListener?) {
        this.listener = listener
    }

    /** true: the checked item's title is larger than the others. */
    fun enableAnimation(enable: Boolean) = apply { animation = enable; refresh() }

    /** true: the checked item is wider than the others. */
    fun enableShiftingMode(enable: Boolean) = apply { shiftingMode = enable; refresh() }

    /** true: only the checked item shows its title. */
    fun enableItemShiftingMode(enable: Boolean) = apply { itemShiftingMode = enable; refresh() }

    fun setTextVisibility(visibility: Boolean) = apply { textVisible = visibility; refresh() }

    private fun select(index: Int) {
        if (index !in 0 until menu.size()) return
        val item = menu.getItem(index)
        if (listener?.onNavigationItemSelected(item) == false) return
        items().forEachIndexed { i, view -> view.checked = i == index }
        for (i in 0 until menu.size()) menu.getItem(i).isChecked = i == index
        refresh()
    }

    private fun items() = (0 until childCount).mapNotNull { getChildAt(it) as? ItemView }

    private fun refresh() = items().forEach { view ->
        view.icon.imageTintList = itemIconTintList
        view.title.setTextColor(itemTextColor ?: ColorStateList.valueOf(Color.GRAY))
        view.title.textSize = if (animation && view.checked) 14f else 12f
        view.title.visibility = if (textVisible && (!itemShiftingMode || view.checked)) View.VISIBLE else View.GONE
        view.layoutParams = (view.layoutParams as LayoutParams).apply { weight = if (shiftingMode && view.checked) 1.5f else 1f }
    }

    private fun defaultColors(): ColorStateList {
        val a = context.obtainStyledAttributes(intArrayOf(android.R.attr.colorPrimary))
        val checked = a.getColor(0, Color.BLACK)
        a.recycle()
        return ColorStateList(arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()), intArrayOf(checked, Color.GRAY))
    }

    /** One item; it and its icon and title carry state_checked while checked, so the colour lists apply. */
    private class ItemView(context: Context) : LinearLayout(context) {
        val icon = ImageView(context).apply { isDuplicateParentStateEnabled = true }
        val title = TextView(context).apply {
            isDuplicateParentStateEnabled = true
            gravity = Gravity.CENTER
            maxLines = 1
        }
        var checked = false
            set(value) {
                field = value
                refreshDrawableState()
            }

        init {
            orientation = VERTICAL
            gravity = Gravity.CENTER
            val size = (24 * resources.displayMetrics.density).toInt()
            addView(icon, LayoutParams(size, size))
            addView(title, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }

        override fun onCreateDrawableState(extraSpace: Int): IntArray {
            val state = super.onCreateDrawableState(extraSpace + 1)
            return if (checked) mergeDrawableStates(state, intArrayOf(android.R.attr.state_checked)) else state
        }
    }
}
