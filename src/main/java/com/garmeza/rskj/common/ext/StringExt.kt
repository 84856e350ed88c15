package com.garmeza.rskj.common.ext

import android.util.Base64

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.regex.Pattern

/**
 * Unicode转成中文编码
 */
fun String.byUnicode(): String {
    var str = ""
    if (this.isEmpty()) {
        return str
    }
    try {
        val sb = StringBuffer()
        var i: Int
        var pos = 0
        var source: String
        var pos2: Int
        try {
            source = this.replace("\\\\", "\\")
        } catch (e: Exception) {
            e.printStackTrace()
            source = this
        }
        val maxLen = source.length
        while (pos < maxLen) {
            i = source[pos].toInt()
            // 92 is the code for a backslash. A backslash within the last five characters cannot
            // start a full six-character escape, so it is copied as is.
            if (i != 92 || pos >= maxLen - 5) {
                sb.append(source[pos])
            } else {
                pos2 = pos + 1
                if (source[pos2] != 'u' && source[pos2] != 'U') {
                    sb.append(source[pos])
                } else {
                    try {
                        i = Integer.parseInt(source.substring(pos + 2, pos + 6), 16)
                        sb.append(i.toChar())
                        pos = pos + 5
                    } catch (e: NumberFormatException) {
                        // When the hex is invalid, only the backslash is copied, and the
                        // characters after it are handled one by one.
                        sb.append(source[pos])
                    }

                }
            }
            pos = pos + 1
        }
        str = sb.toString()
    } catch (e2: Exception) {
        e2.printStackTrace()
    }

    return str
}

/**
 * 转为Unicode
 */
fun String.toUnicode(): String {
    var str = ""
    if (this.isEmpty()) {
        return str
    }
    try {
        val sb = StringBuffer()
        val maxLen = this.length
        var pos = 0
        while (pos < maxLen) {
            sb.append("\\u" + Integer.toHexString(this[pos].toInt()).padStart(4, '0'))
            pos++
        }
        str = sb.toString()
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return str
}

/**
 * 编码base64
 */
fun CharSequence.toBase64(): String {
    // The text is encoded as UTF-8 bytes, and NO_WRAP keeps the result on one line.
    return Base64.encodeToString(this.toString().toByteArray(), Base64.NO_WRAP)
}

/**
 * 解码base64
 */
fun CharSequence.byBase64(): String {
    return try {
        var result = this.toString()
        if (result.isBase64()) {
            result = Base64.decode(result.toByteArray(), Base64.NO_WRAP).toString(Charsets.UTF_8)
        }
        result
    } catch (e: Exception) {
        this.toString()
    }
}

/**
 * 判断是否为base64
 */
private fun String.isBase64(): Boolean {
    return Pattern.matches(
        "^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{4}|[A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)$",
        this
    )
}

/**
 * base64转file
 */
fun base64ToFile(base64: String?): File? {
    if (base64 == null || "" == base64) {
        return null
    }
    // java.util.Base64 throws on invalid input here, before any file is created.
    val decode = java.util.Base64.getDecoder().decode(base64)
    var os: FileOutputStream? = null
    var file: File? = null
    try {
        // On a write failure, the temp file is deleted and null is returned.
        os = FileOutputStream(File.createTempFile("tmp", null).also { file = it })
        os.write(decode)
    } catch (e: IOException) {
        e.printStackTrace()
        file?.delete()
        file = null
    } finally {
        try {
            os?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    return file
}
