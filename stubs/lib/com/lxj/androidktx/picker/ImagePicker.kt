// Stand-in for AndroidKTX (com.lxj.androidktx, JitPack only): the members the app calls.
package com.lxj.androidktx.picker

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import com.blankj.utilcode.util.Utils
import java.io.File

/** Picks pictures with the system picker; the result comes back in the caller's onActivityResult. */
object ImagePicker {

    private var appContext: Context? = null

    /** Opens the system picture picker for result with [requestCode]. */
    fun startPicker(activity: Activity, requestCode: Int) {
        appContext = activity.applicationContext
        val getContent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
        try {
            activity.startActivityForResult(getContent, requestCode)
        } catch (e: ActivityNotFoundException) {
            activity.startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode)
        }
    }

    /** File paths of the pictures in the picker's result [data] (content is copied to the app's cache); empty if none. */
    fun fetchResult(data: Intent?): ArrayList<String> {
        val uris = ArrayList<Uri>()
        data?.clipData?.let { clip -> for (i in 0 until clip.itemCount) clip.getItemAt(i).uri?.let { uris.add(it) } }
        if (uris.isEmpty()) data?.data?.let { uris.add(it) }
        return uris.mapNotNullTo(ArrayList()) { toPath(it) }
    }

    private fun toPath(uri: Uri): String? {
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        val context = appContext ?: Utils.getApp()
        val resolver = context.contentResolver
        return try {
            val dir = File(context.cacheDir, "picked").apply { mkdirs() }
            val file = File(dir, "${System.currentTimeMillis()}_${displayName(resolver, uri)}")
            val input = resolver.openInputStream(uri) ?: return null
            input.use { source -> file.outputStream().use { source.copyTo(it) } }
            file.absolutePath
        } catch (e: Exception) {
            null
        }
    }

    private fun displayName(resolver: ContentResolver, uri: Uri): String {
        val name = runCatching {
            resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { c ->
                if (c.moveToFirst() && !c.isNull(0)) c.getString(0) else null
            }
        }.getOrNull()
        if (!name.isNullOrBlank()) return name.replace('/', '_')
        val type = runCatching { resolver.getType(uri) }.getOrNull()
        val ext = type?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) } ?: "jpg"
        return "image.$ext"
    }
}
