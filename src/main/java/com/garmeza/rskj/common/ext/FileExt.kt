/*
 * Reads a whole file into memory and returns it as a Base64 string using Base64.DEFAULT. Returns
 * null when the file is missing or the read fails, and closes the stream in every case.
 */
package com.garmeza.rskj.common.ext

import android.util.Base64

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

/**
 * 文件转base64
 */
fun File.toBase64() : String? {
    var inputStream: FileInputStream? = null
    try {
        inputStream = FileInputStream(this)
        val data = ByteArray(inputStream.available())
        inputStream.read(data)
        return Base64.encodeToString(data, Base64.DEFAULT)
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
    } catch (e: IOException) {
        e.printStackTrace()
    } finally {
        if (inputStream != null) {
            try {
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
    // Reached only after an exception has been caught and logged.
    return null
}
