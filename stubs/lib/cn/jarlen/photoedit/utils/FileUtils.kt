// Stand-in for jarlen's photoedit (cn.jarlen.photoedit, a source module, not served): writes a bitmap to a file,
// PNG for a .png path, JPEG otherwise.
package cn.jarlen.photoedit.utils

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

object FileUtils {
    /** quality 0..100 (JPEG); false when there is no path or the bitmap could not be written. */
    @JvmStatic
    fun writeImage(bitmap: Bitmap, destPath: String?, quality: Int): Boolean {
        val file = File(destPath ?: return false)
        file.parentFile?.mkdirs()
        val format = if (file.extension.equals("png", true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        return FileOutputStream(file).use { bitmap.compress(format, quality, it) }
    }
}
