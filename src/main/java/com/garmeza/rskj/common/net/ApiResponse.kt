/*
 * Wraps a server reply of status, message and data for the network base layer. Only status 200
 * counts as success.
 */
package com.garmeza.rskj.common.net

import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 描述　:服务器返回数据的基类 {status, message, data}，status 200 为成功
 */
data class ApiResponse<T>(val status: Int, val message: String, val data: T) : BaseResponse<T>() {

    override fun isSucces() = status == 200

    override fun getResponseData() = data

    override fun getResponseCode() = status

    override fun getResponseMsg() = message
}
