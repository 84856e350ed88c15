/*
 * Feeds Advertising items to the banner view with the item_banner layout. It gives each new
 * ImageResourceViewHolder the corner radius passed here, and each page's binding goes to that
 * holder's bindData.
 */
package cn.galderia.android.banner.adapter

import android.view.View
import cn.galderia.android.R
import com.garmeza.rskj.common.bean.Advertising
import com.zhpan.bannerview.BaseBannerAdapter

/**
 * 首页广告轮播，[roundCorner] 为圆角
 */
class ImageResourceAdapter(private val roundCorner: Int) : BaseBannerAdapter<Advertising, ImageResourceViewHolder>() {

    override fun getLayoutId(viewType: Int): Int = R.layout.item_banner

    override fun createViewHolder(itemView: View, viewType: Int) = ImageResourceViewHolder(itemView, roundCorner)

    override fun onBind(holder: ImageResourceViewHolder, data: Advertising, position: Int, pageSize: Int) =
        holder.bindData(data, position, pageSize)
}
