// Stand-in for AndroidKTX (com.lxj.androidktx, JitPack only): the members the app calls.
package com.lxj.androidktx.core

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Loads [url] (a URL, path, Uri, File, resource id...) with Glide.
 * [placeholder]/[error]: drawable resources, 0 = none; [isCircle]: circle crop;
 * [forceOriginalSize]: keep the picture's own size; [corner]: rounded corners in px;
 * [loadSucccess]: called with the loaded drawable.
 */
fun ImageView.load(
    url: Any?,
    placeholder: Int = 0,
    error: Int = 0,
    isCircle: Boolean = false,
    forceOriginalSize: Boolean = false,
    corner: Int = 0,
    loadSucccess: ((Drawable?) -> Unit)? = null
) {
    var request = Glide.with(this).load(url)
    if (placeholder != 0) request = request.placeholder(placeholder)
    if (error != 0) request = request.error(error)
    if (forceOriginalSize) request = request.override(Target.SIZE_ORIGINAL)
    val transforms = ArrayList<Transformation<Bitmap>>()
    if (scaleType == ImageView.ScaleType.CENTER_CROP) transforms.add(CenterCrop())
    if (isCircle) transforms.add(CircleCrop())
    if (corner > 0) transforms.add(RoundedCorners(corner))
    if (isCircle || corner > 0) request = request.transform(*transforms.toTypedArray())
    if (loadSucccess != null) {
        request = request.listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean) = false

            override fun onResourceReady(
                resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean
            ): Boolean {
                loadSucccess(resource)
                return false
            }
        })
    }
    request.into(this)
}
