// Stand-in for AndroidKTX (com.lxj.androidktx, JitPack only): the members the app calls.
package com.lxj.androidktx.core

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Formats these epoch milliseconds with [format]. */
fun Long.toDateString(format: String): String = SimpleDateFormat(format, Locale.getDefault()).format(Date(this))

@JvmName("toDateStringOf")
fun toDateString(time: Long, format: String): String = time.toDateString(format)

/**
 * A date of the API (epoch seconds or milliseconds, or "yyyy-MM-dd[ HH:mm:ss]") shown with [format];
 * text that is no date is returned as it is.
 */
fun String.toDateString(format: String = "yyyy-MM-dd"): String {
    val text = trim()
    val millis = when {
        text.isEmpty() -> null
        text.all { it.isDigit() } -> text.toLong().let { if (text.length <= 10) it * 1000 else it }
        else -> listOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd")
            .firstNotNullOfOrNull { pattern -> text.toDateMills(pattern).takeIf { it != 0L } }
    }
    return millis?.toDateString(format) ?: this
}

/** Parses this date with [format] into epoch milliseconds; 0 when it doesn't match. */
fun String.toDateMills(format: String): Long =
    try {
        SimpleDateFormat(format, Locale.getDefault()).parse(trim())?.time ?: 0L
    } catch (e: ParseException) {
        0L
    }
