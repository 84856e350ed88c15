// Stand-in for AndroidKTX (com.lxj.androidktx, JitPack only): the members the app calls.
package com.lxj.androidktx.core

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.blankj.utilcode.util.Utils
import java.io.File

/** Writes the bitmap as a PNG file in the app's cache and returns its path. */
fun Bitmap.saveBitmap(context: Context): String {
    val dir = File(context.externalCacheDir ?: context.cacheDir, "bitmaps").apply { mkdirs() }
    val file = File(dir, "IMG_${System.currentTimeMillis()}.png")
    file.outputStream().use { compress(Bitmap.CompressFormat.PNG, 100, it) }
    return file.absolutePath
}

/** Adds the bitmap to the phone's picture album (MediaStore); returns its Uri, or null when that failed. */
fun Bitmap.saveToAlbum(): Uri? {
    val resolver = Utils.getApp().contentResolver
    val values = ContentValues().apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_${System.currentTimeMillis()}.png")
        put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        if (Build.VERSION.SDK_INT >= 29) put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
    }
    return try {
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        resolver.openOutputStream(uri)?.use { compress(Bitmap.CompressFormat.PNG, 100, it) } ?: return null
        uri
    } catch (e: Exception) {
        null
    }
}
