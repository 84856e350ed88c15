/*
 * RecyclerView adapter that shows each selected LocalMedia as a centre-cropped ImageView. It draws
 * from a list the caller passes in or replaces through list.
 */
package com.garmeza.rskj.common.widget.picture

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.androidktx.core.load

/**
 * 已选图片的九宫格
 */
class GridImageAdapter(var list: MutableList<LocalMedia> = mutableListOf()) : RecyclerView.Adapter<SupSimpleViewHolder>() {

    fun getData(): List<LocalMedia> = list

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SupSimpleViewHolder(ImageView(parent.context).apply {
        // Each item is a quarter of the parent's width tall. For example, 1080 px gives 270 px.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.width / 4)
        scaleType = ImageView.ScaleType.CENTER_CROP
    })

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: SupSimpleViewHolder, position: Int) {
        val media = list[position]
        (holder.view as ImageView).load(if (media.isCompressed) media.compressPath else media.path)
    }
}
