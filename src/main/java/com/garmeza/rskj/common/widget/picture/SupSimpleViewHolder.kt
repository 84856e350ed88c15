package com.garmeza.rskj.common.widget.picture

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 只持有一个 View 的 ViewHolder
 */
class SupSimpleViewHolder(val view: View) : RecyclerView.ViewHolder(view)
