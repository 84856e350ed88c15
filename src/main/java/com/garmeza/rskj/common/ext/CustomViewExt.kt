/*
 * Sets up a DynamicNineGirdView to show a list of image URLs. An adapter loads each URL into a
 * rounded image view using the given corner, placeholder and size options, and setImagesData then
 * hands the list to the view. When the list holds one image, the loaded bitmap's width and height
 * are passed back so the view can size that single cell. Taps go to the optional callback with the
 * tapped index.
 */
package com.garmeza.rskj.common.ext

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.blankj.utilcode.util.SizeUtils
import com.jaeger.ninegridimageview.NineGridImageViewAdapter
import com.lxj.androidktx.core.load
import com.lxj.androidktx.widget.RoundCornerImageView
import com.garmeza.rskj.common.widget.DynamicNineGirdView

/**
 *动态布局适配器
 */
fun DynamicNineGirdView.setups(
    urls: MutableList<String>,
    forceOriginalSize: Boolean = true,
    corner: Int = SizeUtils.dp2px(6f),
    @DrawableRes placeholder: Int = 0,
    itemClick: ((Int) -> Unit)? = null
) {
    setAdapter(object : NineGridImageViewAdapter<String>() {
        override fun onDisplayImage(context: Context?, imageView: ImageView?, t: String?) {
            if (urls.size == 1) {
                imageView?.scaleType = ImageView.ScaleType.CENTER_CROP
                imageView?.adjustViewBounds = false
            }else{
                imageView?.scaleType = ImageView.ScaleType.CENTER_CROP
                imageView?.adjustViewBounds = false
            }
            imageView?.load(url = t, forceOriginalSize = forceOriginalSize, corner = corner, placeholder = placeholder,
                loadSucccess = { drawable: Drawable? ->
                    // 单张图片时按图片原始尺寸显示
                    if (urls.size == 1 && drawable is BitmapDrawable) {
                        // If the bitmap is missing, both width and height are passed as 0.
                        this@setups.setSingleImageSize(drawable.bitmap?.width?:0, drawable.bitmap?.height?:0)
                    }
            })
        }
        override fun onItemImageClick(
            context: Context?,
            imageView: ImageView,
            index: Int,
            list: MutableList<String>
        ) {
            // The library's own click handling runs first, and then itemClick receives the tapped
            // position.
            super.onItemImageClick(context, imageView, index, list)
            itemClick?.invoke(index)
        }
        override fun generateImageView(context: Context): ImageView {
            // Each cell is a RoundCornerImageView rounded with the same corner value that is
            // passed to load.
            return RoundCornerImageView(context).apply {
                setRadius(corner)
            }
        }
    })
    setImagesData(urls)
}
