/*
 * Persists the logged-in user, a login flag, first-run and top flags, and search history in MMKV
 * key-value stores. The user is stored as Gson JSON in the "app" store, and setUser writes the
 * login flag alongside it, so the two stay in step when both are set through it. Token and id are
 * re-read by decoding that JSON on every call. Search history lives in a separate "cache" store as
 * a JSON string array that callers serialize before saving.
 */
package com.garmeza.rskj.common.utils

import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garmeza.rskj.common.bean.login.Login
import com.tencent.mmkv.MMKV

import java.lang.reflect.Type
import java.util.ArrayList

object CacheUtil {
    private const val TAG = "app"
    private const val CACHE_HISTORY = "history"

    private const val USER_INFO = "user"

    fun getUser(): Login? {
        val msg = MMKV.mmkvWithID(TAG).decodeString(USER_INFO)
        // An empty string, as written by setUser(null), reads back as no user rather than as a
        // Gson parse.
        return if (TextUtils.isEmpty(msg)) {
            null
        } else {
            Gson().fromJson(msg, Login::class.java)
        }
    }

    fun getUserToken(): String {
        return getUser()?.token ?: ""
    }

    fun getUserId(): Int {
        return getUser()?.user_info?.id ?: 0
    }

    fun setUser(userResponse: Login?) {
        val mmkv = MMKV.mmkvWithID(TAG)
        if (userResponse == null) {
            mmkv.encode(USER_INFO, "")
            setIsLogin(false)
        } else {
            mmkv.encode(USER_INFO, Gson().toJson(userResponse))
            setIsLogin(true)
        }
    }

    private const val IS_LOGIN = "login"

    fun isLogin(): Boolean {
        return MMKV.mmkvWithID(TAG).decodeBool(IS_LOGIN, false)
    }

    fun setIsLogin(isLogin: Boolean) {
        MMKV.mmkvWithID(TAG).encode(IS_LOGIN, isLogin)
    }

    private const val IS_FIRST = "first"

    fun isFirst(): Boolean {
        // Defaults to true until a value is stored, so a fresh install counts as a first run.
        return MMKV.mmkvWithID(TAG).decodeBool(IS_FIRST, true)
    }

    fun setFirst(first: Boolean): Boolean {
        return MMKV.mmkvWithID(TAG).encode(IS_FIRST, first)
    }

    private const val IS_NEED_TOP = "top"

    fun isNeedTop(): Boolean {
        return MMKV.mmkvWithID(TAG).decodeBool(IS_NEED_TOP, true)
    }

    fun setIsNeedTop(isNeedTop: Boolean): Boolean {
        return MMKV.mmkvWithID(TAG).encode(IS_NEED_TOP, isNeedTop)
    }

    fun getSearchHistoryData(): ArrayList<String> {
        val json: String? = MMKV.mmkvWithID("cache").decodeString(CACHE_HISTORY)
        if (!json.isNullOrEmpty()) {
            val listType: Type = object : TypeToken<ArrayList<String>>() {}.type
            // The TypeToken carries the ArrayList<String> type, which Gson needs to build a list
            // of strings from the array.
            return Gson().fromJson<Any>(json, listType) as ArrayList<String>
        }
        return ArrayList()
    }

    fun setSearchHistoryData(searchResponseStr: String) {
        MMKV.mmkvWithID("cache").encode(CACHE_HISTORY, searchResponseStr)
    }
}
