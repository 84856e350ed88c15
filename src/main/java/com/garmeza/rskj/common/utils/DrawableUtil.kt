/*
 * Loads images with Glide as center-cropped circles, sharing one RequestOptions instance between
 * this loader and any caller of getOptions. getDrawableGlide waits for the Glide result and sets
 * the drawable's bounds to its minimum size so it can be drawn directly. It returns null if the
 * load fails or the wait is interrupted.
 */
package com.garmeza.rskj.common.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions

import java.util.concurrent.ExecutionException

object DrawableUtil {

    /**
     * Order matters: the image is first cropped to fill its target, then clipped to a circle.
     */
    private val options = RequestOptions().apply {
        transforms(CenterCrop(), CircleCrop())
    }

    fun getOptions(): RequestOptions {
        return options
    }

    // Loads synchronously via Glide, so callers must not run this on the main thread
    suspend fun getDrawableGlide(mContext: Context, url: String): Drawable? {
        var imgCurrent: Drawable? = null
        try {
            Log.e("LLLLL", "获取用户头像中")
            imgCurrent = Glide.with(mContext).asDrawable().load(url).apply(getOptions())
                .submit().get()
            imgCurrent!!.setBounds(
                0,
                0,
                imgCurrent.minimumWidth,
                imgCurrent.minimumHeight
            )
        } catch (e: ExecutionException) {
            e.printStackTrace()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        return imgCurrent
    }
}
