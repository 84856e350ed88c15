/*
 * Holds the banner image of one page and sets its corner radius once, when the holder is built.
 * Each bind only loads the Picture's picture field into it, so a reused holder keeps its radius
 * and swaps the image.
 */
package cn.galderia.android.banner.adapter

import android.view.View
import cn.galderia.android.R
import com.garmeza.rskj.common.bean.Picture
import com.lxj.androidktx.core.load
import com.lxj.androidktx.widget.RoundCornerImageView
import com.zhpan.bannerview.BaseViewHolder

class ImagePicViewHolder(itemView: View, roundCorner: Int) : BaseViewHolder<Picture>(itemView) {

    private val imageView = findView<RoundCornerImageView>(R.id.banner_image).apply { setRadius(roundCorner) }

    override fun bindData(data: Picture, position: Int, pageSize: Int) {
        imageView.load(data.picture)
    }
}
