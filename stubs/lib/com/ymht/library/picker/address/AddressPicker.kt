// Stand-in for the ymht address picker (com.ymht.library.picker.address, a source module, not served): a bottom dialog
// with a tab per level (province, city, district) over a list of the current level; the lists come from the app.
// This stand-in ends at the district level: the street level needs a street list, which no caller provides.
package com.ymht.library.picker.address

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

class AddressPicker(activity: Activity) : Dialog(activity) {
    private var listener: OnAddressPickerListener? = null
    private val lists = arrayOf<List<String>>(emptyList(), emptyList(), emptyList())
    private val picked = arrayOf("", "", "")
    private var level = 0
    private val tabs = List(3) { i -> TextView(activity).apply { setOnClickListener { backTo(i) } } }
    private val adapter = ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1)

    fun setOpenStreet(openStreet: Boolean) {
        if (openStreet) throw UnsupportedOperationException("the street level is not provided by this stand-in")
    }

    fun setOnAddressPickerListener(listener: OnAddressPickerListener) {
        this.listener = listener
    }

    fun provinceSuccess(list: List<String>) = loaded(0, list)

    fun citySuccess(list: List<String>) = loaded(1, list)

    fun districtSuccess(list: List<String>) = loaded(2, list)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        val bar = LinearLayout(context)
        for (tab in tabs) bar.addView(tab.apply { setPadding(padding, padding, padding, padding) })
        val listView = ListView(context)
        listView.adapter = adapter
        listView.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ -> onPicked(position) }
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setBackgroundColor(Color.WHITE) }
        root.addView(bar, MATCH_PARENT, WRAP_CONTENT)
        root.addView(listView, MATCH_PARENT, (360 * context.resources.displayMetrics.density).toInt())
        setContentView(root)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
        showLevel(0)
    }

    override fun onStart() {
        super.onStart()
        if (lists[0].isEmpty()) listener?.onProvinceStart()
    }

    private fun loaded(level: Int, list: List<String>) {
        lists[level] = ArrayList(list)
        if (level == this.level) showLevel(level)
    }

    private fun onPicked(position: Int) {
        val current = level
        picked[current] = lists[current][position]
        if (current < 2) {
            lists[current + 1] = emptyList()
            showLevel(current + 1)
            if (current == 0) listener?.onCityStart(position) else listener?.onDistrictStart(position)
        } else {
            listener?.onStreetStart(position)
            listener?.onEnsure(-1, picked[0], picked[1], picked[2], "")
            dismiss()
        }
    }

    // Going back to a level forgets what was picked below it.
    private fun backTo(level: Int) {
        if (level >= this.level) return
        for (i in level..2) picked[i] = ""
        showLevel(level)
    }

    private fun showLevel(level: Int) {
        for (i in level + 1..2) lists[i] = emptyList()
        this.level = level
        for (i in tabs.indices) {
            tabs[i].text = if (i < level) picked[i] else if (i == level) "请选择" else ""
            tabs[i].setTextColor(if (i == level) Color.parseColor("#FF7300") else Color.BLACK)
        }
        adapter.clear()
        adapter.addAll(lists[level])
    }
}
