/*
 * Feeds Picture items to the banner view. Each page uses the item_banner layout, every holder it
 * creates gets the same corner radius, and binding is handed to ImagePicViewHolder.bindData.
 */
package cn.galderia.android.banner.adapter

import android.view.View
import cn.galderia.android.R
import com.garmeza.rskj.common.bean.Picture
import com.zhpan.bannerview.BaseBannerAdapter

/**
 * 课程、商品详情的轮播图，[roundCorner] 为圆角
 */
class ImagePicAdapter(private val roundCorner: Int) : BaseBannerAdapter<Picture, ImagePicViewHolder>() {

    override fun getLayoutId(viewType: Int): Int = R.layout.item_banner

    override fun createViewHolder(itemView: View, viewType: Int) = ImagePicViewHolder(itemView, roundCorner)

    override fun onBind(holder: ImagePicViewHolder, data: Picture, position: Int, pageSize: Int) =
        holder.bindData(data, position, pageSize)
}
