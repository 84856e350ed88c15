/*
 * Reads the response body as a string and parses it into BaseModel to check its status. For some
 * codes it shows a toast or posts an event string on the LiveEventBus "key" channel. It then
 * deserializes the same string with the given TypeAdapter and requires the whole document to be
 * consumed. The string is reused because the body can be read only once.
 */
package com.garmeza.rskj.common.net.convert

import android.util.Log

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken
import com.jeremyliao.liveeventbus.LiveEventBus

import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets

import okhttp3.ResponseBody

import retrofit2.Converter

/**
 * 描述　:统一状态码处理 状态码 和 结果集
 */
public class MyGsonResponseBodyConverter<T>(
    private val gson: Gson,
    private val adapter: TypeAdapter<T>
) :
    Converter<ResponseBody, T> {
    @Throws(IOException::class)
    override fun convert(value: ResponseBody): T {


        val response = value.string()
        Log.i("response:", response)
        val baseResponse: BaseModel = gson.fromJson(response, BaseModel::class.java)
        // Codes 200, 9003, 90094 and 2001 show no toast. For example, status -100 shows its
        // message and then posts "logout".
        if (baseResponse.status != 200 && baseResponse.status != 9003 && baseResponse.status != 90094 && baseResponse.status != 2001) {
            ToastUtils.showShort(baseResponse.message)
        }

        if (baseResponse.status == -100 || baseResponse.status == -101 ||baseResponse.status == -102||baseResponse.status == -103) {
            LiveEventBus.get<String>("key").post("logout")
        }

        if (baseResponse.status == 9003) {
            LiveEventBus.get<String>("key").post("register")
        }

        if (baseResponse.status == 2001) {
            LiveEventBus.get<String>("key").post("register")
        }

        if (baseResponse.status == 90094) {
            LiveEventBus.get<String>("key").post("90094")
        }


        //将返回值在转为json
        val type = value.contentType()
        // Falls back to UTF-8 when the body has no content type or no charset.
        val charset = type?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
        val inputStream = ByteArrayInputStream(response.toByteArray(charset))
        val reader = InputStreamReader(inputStream, charset)
        val jsonReader = gson.newJsonReader(reader)
        value.use {
            val result = adapter.read(jsonReader)
            // Trailing data after the first value, such as "{}{}", raises JsonIOException.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw JsonIOException("JSON document was not fully consumed.")
            }
            return result
        }
    }
}
