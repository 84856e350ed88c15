/*
 * Measures and empties the app's internal and external cache directories. Both public functions
 * work on the list from cacheDirs, which leaves out the external directory when it is null.
 * Cleaning deletes each directory's contents but keeps the directories themselves.
 */
package cn.galderia.android.util

import android.content.Context
import java.io.File
import java.util.Locale

/**
 * 缓存大小与清除（内部和外部缓存目录）
 */
object DataClearUtil {

    fun getTotalCacheSize(context: Context): String {
        val size = cacheDirs(context).sumOf { sizeOf(it) }
        return formatSize(size)
    }

    fun cleanAllCache(context: Context) {
        cacheDirs(context).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
    }

    private fun cacheDirs(context: Context) = listOfNotNull(context.cacheDir, context.externalCacheDir)

    /**
     * Walks directories recursively and adds up file lengths. A directory that cannot be listed
     * counts as 0.
     */
    private fun sizeOf(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { sizeOf(it) } ?: 0 else file.length()

    private fun formatSize(size: Long): String {
        val kb = size / 1024.0
        return when {
            // Example: 1,572,864 bytes is 1536 KB, which is not under 1024, so it prints "1.50MB".
            // Anything under 1024 bytes prints "0K".
            kb < 1 -> "0K"
            kb < 1024 -> String.format(Locale.CHINA, "%.2fKB", kb)
            kb < 1024 * 1024 -> String.format(Locale.CHINA, "%.2fMB", kb / 1024)
            else -> String.format(Locale.CHINA, "%.2fGB", kb / 1024 / 1024)
        }
    }
}
