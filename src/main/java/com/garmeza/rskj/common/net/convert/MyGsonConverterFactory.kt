/*
 * Retrofit converter factory that writes request bodies with the stock Gson converter. Every
 * response body is parsed through MyGsonResponseBodyConverter, which gets the Gson instance and
 * the adapter for the declared return type.
 */
package com.garmeza.rskj.common.net.convert

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 描述　:请求体转为json，返回结果交给 MyGsonResponseBodyConverter 统一处理状态码
 */
class MyGsonConverterFactory(private val gson: Gson) : Converter.Factory() {

    /**
     * Built from the same Gson, so requests and responses share one configuration.
     */
    private val requestFactory = GsonConverterFactory.create(gson)

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // This never returns null, so the factory takes every response type. Any factory added
        // after it is never asked for response bodies.
        @Suppress("UNCHECKED_CAST")
        return MyGsonResponseBodyConverter(gson, gson.getAdapter(TypeToken.get(type)) as TypeAdapter<Any>)
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? =
        requestFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
}
