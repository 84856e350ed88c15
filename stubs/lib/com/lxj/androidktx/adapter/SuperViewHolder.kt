// Stand-in for AndroidKTX (com.lxj.androidktx, JitPack only): the members the app calls.
package com.lxj.androidktx.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Holder of one item view of a [SuperAdapter]. */
class SuperViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun <T : View> getView(id: Int): T? = itemView.findViewById(id)

    fun setText(id: Int, text: CharSequence?): SuperViewHolder {
        getView<TextView>(id)?.text = text
        return this
    }
}
