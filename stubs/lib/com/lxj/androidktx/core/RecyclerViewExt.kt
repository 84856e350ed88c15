// Stand-in for AndroidKTX (com.lxj.androidktx, JitPack only): the members the app calls.
package com.lxj.androidktx.core

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.androidktx.adapter.SuperAdapter
import com.lxj.androidktx.adapter.SuperViewHolder

/** Vertical list, or a grid of [spanCount] columns when it is above 1. */
fun RecyclerView.vertical(spanCount: Int = 1): RecyclerView {
    layoutManager = if (spanCount > 1) GridLayoutManager(context, spanCount) else LinearLayoutManager(context)
    return this
}

fun RecyclerView.horizontal(): RecyclerView {
    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    return this
}

/** A 1px light grey line between items. */
fun RecyclerView.divider(): RecyclerView {
    val orientation = (layoutManager as? LinearLayoutManager)?.orientation ?: RecyclerView.VERTICAL
    val line = GradientDrawable().apply {
        setColor(0xFFDEDEDE.toInt())
        setSize(1, 1)
    }
    addItemDecoration(DividerItemDecoration(context, orientation).apply { setDrawable(line) })
    return this
}

/** Shows [data] (copied) with one [layoutId] per item, bound by [bind]. */
fun <T> RecyclerView.bindData(data: List<T>, layoutId: Int, bind: (SuperViewHolder?, T, Int) -> Unit): RecyclerView {
    if (layoutManager == null) vertical()
    adapter = SuperAdapter(ArrayList(data), layoutId, bind)
    return this
}

@Suppress("UNCHECKED_CAST")
private fun <T> RecyclerView.superAdapter(): SuperAdapter<T>? = adapter as? SuperAdapter<T>

/** Replaces the items. */
fun <T> RecyclerView.updateData(data: List<T>): RecyclerView {
    superAdapter<T>()?.run {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }
    return this
}

/** Appends the items (next page). */
fun <T> RecyclerView.addAllData(data: List<T>): RecyclerView {
    superAdapter<T>()?.run {
        val start = list.size
        list.addAll(data)
        notifyItemRangeInserted(start, data.size)
    }
    return this
}

fun <T> RecyclerView.addData(item: T): RecyclerView {
    superAdapter<T>()?.run {
        list.add(item)
        notifyItemInserted(list.size - 1)
    }
    return this
}

/** Item clicks of the adapter set by [bindData]: item, clicked view, position. */
fun <T> RecyclerView.itemClick(listener: (T, View, Int) -> Unit): RecyclerView {
    superAdapter<T>()?.onItemClick = listener
    return this
}
