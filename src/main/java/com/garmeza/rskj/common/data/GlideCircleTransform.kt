/*
 * Turns a bitmap into a round image for Glide, with a dashed grey ring around it. Glide calls
 * transform, which crops the centred square of the source, paints it as a filled circle into a
 * pooled bitmap, and then strokes the ring over it. The ring width is 2 dp in pixels, set in init
 * from the system display density, and the requested output size is ignored.
 */
package com.garmeza.rskj.common.data

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Shader

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import java.security.MessageDigest

class GlideCircleTransform(context: Context?) : BitmapTransformation() {
    private val mBorderWidth: Float
    private val mBorderPaint: Paint?

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // circleCrop returns null only for a null source, so this assertion holds.
        return circleCrop(pool, toTransform)!!
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key is only the class name, so every instance shares the same cached results.
        messageDigest.update(javaClass.name.toByteArray())
    }

    private fun circleCrop(pool: BitmapPool, source: Bitmap?): Bitmap? {
        if (source == null) return null
        val size = Math.min(source.width, source.height).toFloat()
        // Example at density 2 with a 300x200 source: the border is 4, size is 200, width is 198,
        // and the offsets are x 51 and y 1.
        val width: Int = (size - mBorderWidth / 2).toInt()
        val x = ((source.width - width) / 2).toFloat()
        val y = ((source.height - width) / 2).toFloat()
        val squared = Bitmap.createBitmap(source, x.toInt(), y.toInt(), width, width)
        val result = pool[width, width, Bitmap.Config.ARGB_8888]
        val canvas = Canvas(result)
        val paint = Paint()
        paint.shader = BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.isAntiAlias = true
        // With width 198, r is 99 and both circles use radius 97, so the 4 px stroke spans 95 to
        // 99 and stays inside the bitmap.
        val r = width / 2f
        canvas.drawCircle(
            r,
            r,
            r - mBorderWidth / 2,
            paint
        ) //绘制
        if (mBorderPaint != null) {
            canvas.drawCircle(r, r, r - mBorderWidth / 2, mBorderPaint)
        }
        return result
    }

    init {
        val displayMetrics = Resources.getSystem().displayMetrics
        mBorderWidth = 2 * displayMetrics.density
        mBorderPaint = Paint()
        mBorderPaint.isDither = true
        mBorderPaint.isAntiAlias = true
        mBorderPaint.color = Color.parseColor("#FFBDBEBF")
        mBorderPaint.style = Paint.Style.STROKE
        mBorderPaint.pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 10f)
        mBorderPaint.strokeWidth = mBorderWidth
    }
}
