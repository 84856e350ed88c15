// Stand-in for jarlen's photoedit (cn.jarlen.photoedit, a source module, not served): adjusts a photo's brightness
// through a ColorMatrix, applied pixel row by pixel row to a copy; the original bitmap is left as it is.
package cn.jarlen.photoedit.enhance

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ColorMatrix

class PhotoEnhance(private val bitmap: Bitmap) {
    @Suppress("PropertyName")
    val Enhance_Brightness = 1

    /** 0..255; 128 keeps the photo's own brightness, 0 is black, 255 about twice as bright. */
    var brightness = 128

    /** A copy of the photo with the given enhancement; an unknown type gives a plain copy. */
    fun handleImage(type: Int): Bitmap {
        val matrix = ColorMatrix()
        if (type == Enhance_Brightness) {
            val scale = brightness / 128f
            matrix.setScale(scale, scale, scale, 1f)
        }
        val m = matrix.array
        fun channel(row: Int, r: Int, g: Int, b: Int, a: Int) =
            (m[row * 5] * r + m[row * 5 + 1] * g + m[row * 5 + 2] * b + m[row * 5 + 3] * a + m[row * 5 + 4]).toInt().coerceIn(0, 255)
        val width = bitmap.width
        val result = Bitmap.createBitmap(width, bitmap.height, Bitmap.Config.ARGB_8888)
        val line = IntArray(width)
        for (y in 0 until bitmap.height) {
            bitmap.getPixels(line, 0, width, 0, y, width, 1)
            for (x in 0 until width) {
                val c = line[x]
                val r = Color.red(c); val g = Color.green(c); val b = Color.blue(c); val a = Color.alpha(c)
                line[x] = Color.argb(channel(3, r, g, b, a), channel(0, r, g, b, a), channel(1, r, g, b, a), channel(2, r, g, b, a))
            }
            result.setPixels(line, 0, width, 0, y, width, 1)
        }
        return result
    }
}
