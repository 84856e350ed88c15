// Stand-in for NineGridImageView (com.jaeger.ninegridimageview, the app's own modified module, not served): how the
// grid shows each item (onDisplayImage), makes its image views and reports clicks.
package com.jaeger.ninegridimageview

import android.content.Context
import android.widget.ImageView

abstract class NineGridImageViewAdapter<T> {
    abstract fun onDisplayImage(context: Context?, imageView: ImageView?, t: T?)

    open fun onItemImageClick(context: Context?, imageView: ImageView, index: Int, list: MutableList<T>) {}

    open fun generateImageView(context: Context): ImageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
}
