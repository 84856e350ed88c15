// Stand-in for Tencent MMKV: its native libmmkv.so can't load on the JVM, so each id is kept
// in a SharedPreferences file of the same name, which persists like MMKV's own files.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(private val preferences: SharedPreferences) {

    fun encode(key: String, value: String?): Boolean = preferences.edit().putString(key, value).commit()

    fun encode(key: String, value: Boolean): Boolean = preferences.edit().putBoolean(key, value).commit()

    fun decodeString(key: String): String? = preferences.getString(key, null)

    fun decodeBool(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    companion object {
        private lateinit var context: Context

        @JvmStatic
        fun initialize(context: Context): String {
            this.context = context.applicationContext
            return context.filesDir.absolutePath + "/mmkv"
        }

        @JvmStatic
        fun mmkvWithID(mmapID: String) = MMKV(context.getSharedPreferences("mmkv_$mmapID", Context.MODE_PRIVATE))
    }
}
