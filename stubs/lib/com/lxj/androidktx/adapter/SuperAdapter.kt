// Stand-in for AndroidKTX (com.lxj.androidktx, JitPack only): the members the app calls.
package com.lxj.androidktx.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** One-layout adapter: inflates [layoutId] per item and hands holder, item and position to [bind]. */
class SuperAdapter<T>(
    val list: MutableList<T>,
    private val layoutId: Int,
    private val bind: (SuperViewHolder?, T, Int) -> Unit
) : RecyclerView.Adapter<SuperViewHolder>() {

    var onItemClick: ((T, View, Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuperViewHolder {
        val holder = SuperViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
        holder.itemView.setOnClickListener { v ->
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onItemClick?.invoke(list[position], v, position)
        }
        return holder
    }

    override fun onBindViewHolder(holder: SuperViewHolder, position: Int) = bind(holder, list[position], position)

    override fun getItemCount() = list.size
}
