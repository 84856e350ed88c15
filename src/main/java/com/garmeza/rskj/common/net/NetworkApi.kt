/*
 * Builds the Retrofit ApiService once, on first use. It points at the server.url system property
 * when that is set, and at ApiService.SERVER_URL otherwise.
 */
package com.garmeza.rskj.common.net

import com.garmeza.rskj.common.net.convert.MyGsonConverterFactory
import com.garmeza.rskj.common.utils.CacheUtil
import com.google.gson.Gson

import okhttp3.OkHttpClient

import retrofit2.Retrofit

/**
 * 描述　:网络请求，地址可由系统属性 server.url 指定（测试时指向本机的服务）
 */
val apiService: ApiService by lazy {
    Retrofit.Builder()
        .baseUrl(System.getProperty("server.url") ?: ApiService.SERVER_URL)
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder()
                .header("Authorization", "Bearer " + CacheUtil.getUserToken())
                .build())
        }.build())
        .addConverterFactory(MyGsonConverterFactory(Gson()))
        .build()
        .create(ApiService::class.java)
}
